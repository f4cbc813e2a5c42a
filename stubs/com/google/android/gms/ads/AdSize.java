// Stand-in for the AdMob SDK's banner sizes: the one size that Zuma asks for, full width.
package com.google.android.gms.ads;

public enum AdSize {
    /**
     * Fixed at 100 px, unlike AdMob, where a smart banner's height depends on the screen.
     */
    SMART_BANNER(100);

    final int heightPixels;

    AdSize(int heightPixels) {
        this.heightPixels = heightPixels;
    }
}
