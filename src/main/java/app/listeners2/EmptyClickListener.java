package app.listeners2;

import android.view.View;

import oc.o1_2;

/**
 * A click only reads VideoGalleryFragment.loadJob into a local.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        o1_2 job = VideoGalleryFragment.loadJob;
    }
}
