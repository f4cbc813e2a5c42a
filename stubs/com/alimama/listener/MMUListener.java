// Stand-in for the Alimama ad SDK's banner listener: the events that Zuma listens to.
package com.alimama.listener;

import android.view.ViewGroup;

public interface MMUListener {
    void onRequestAd();

    void onReceiveAd(ViewGroup adView);

    void onInitFinish();

    void onFailedReceiveAd();

    boolean onCloseAd();

    void onClickAd();
}
