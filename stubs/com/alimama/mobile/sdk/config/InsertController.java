// Stand-in for the Alimama ad SDK's interstitial controller: no network; a load is ready at once,
// and a ready ad can be shown once.
package com.alimama.mobile.sdk.config;

import com.alimama.listener.MMUInterstitialListener;

public class InsertController<T extends MMUInterstitialListener> {
    T listener;
    private boolean ready;

    public void loadAd() {
        ready = true;
        listener.onInterstitialReadyed();
    }

    public void show(boolean flag) {
        if (ready) {
            ready = false;
            listener.onShowInterstitialScreen();
        }
    }
}
