// Stand-in for the Alimama ad SDK's banner slot: filling it adds one solid teal bar to its layout
// and reports the ad as received. The stretch setting is not kept.
package com.alimama.mobile.sdk.config;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.alimama.listener.MMUListener;

public class BannerProperties extends MmuProperties {
    private final ViewGroup layout;
    private MMUListener listener;

    public BannerProperties(Activity activity, String slotId, ViewGroup layout) {
        this.layout = layout;
    }

    public void setStretch(boolean stretch) {
    }

    public void setMMUListener(MMUListener listener) {
        this.listener = listener;
    }

    @Override
    void fill() {
        listener.onInitFinish();
        listener.onRequestAd();
        View banner = new View(layout.getContext());
        banner.setBackgroundColor(Color.rgb(0, 150, 136));
        layout.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        listener.onReceiveAd(layout);
    }
}
