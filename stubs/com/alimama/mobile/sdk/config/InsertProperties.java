// Stand-in for the Alimama ad SDK's interstitial slot: filling it reports the slot as ready for
// its controller. Mask, click-through and refresh settings are not kept.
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

    public void setManualRefresh(boolean manualRefresh) {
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
