// Stand-in for the Alimama ad SDK's interstitial listener: the events that Zuma listens to.
package com.alimama.listener;

public interface MMUInterstitialListener {
    void onInitFinish();

    void onShowInterstitialScreen();

    void onInterstitialFailed();

    boolean onInterstitialClickCloseButton();

    void onInterstitialClickAd();

    void onInterstitialCloseAd(boolean isClickClose);

    void onInterstitialReadyed();

    boolean onInterstitialStaleDated();
}
