// Stand-in for com.google.android.gms.ads.AdSize (play-services-ads, not usable from Maven Central).
package com.google.android.gms.ads;

public class AdSize {
    /** A size that follows the width of its container. */
    public static final AdSize FLUID = new AdSize(-3, -4);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return this == FLUID ? "fluid" : width + "x" + height + "_as";
    }
}
