// Stand-in for the mobile-ads SDK's ad request (the SDK is not rebuilt).
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
