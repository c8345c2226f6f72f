// Stand-in for the mobile-ads SDK's internals (its dependency-injection graph); the SDK is not rebuilt.
package com.googlecode.mp4parser.authoring.builder;

public class a_2 {
    public static Object g;
    public a_2(Object... a) {}
}
