// Stand-in for the Alimama ad SDK's interstitial slot: filling it reports the end of init; its
// controller loads and shows the ad. Mask and click-through settings are not kept.
package com.alimama.mobile.sdk.config;

import android.app.Activity;

import com.alimama.listener.MMUInterstitialListener;

public class InsertProperties extends MmuProperties {
    private final InsertController<MMUInterstitialListener> controller = new InsertController<>();

    public InsertProperties(Activity activity, String slotId) {
    }

    public void setShowMask(boolean showMask) {
    }

    public void setCanThrough(boolean canThrough) {
    }

    public void setMMUInterstitialListener(MMUInterstitialListener listener) {
        controller.listener = listener;
    }

    public InsertController<MMUInterstitialListener> getController() {
        return controller;
    }

    @Override
    void fill() {
        controller.listener.onInitFinish();
    }
}
