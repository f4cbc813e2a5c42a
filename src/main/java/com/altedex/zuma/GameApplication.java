/*
 * Keeps the Application object in a static field once onCreate has run, and forwards each ad slot
 * to MmuSdk, whose attach is what fills it.
 */
package com.altedex.zuma;

import android.app.Application;

import com.alimama.mobile.sdk.config.MmuProperties;
import com.alimama.mobile.sdk.config.MmuSdk;

public class GameApplication extends Application {
    static GameApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        // Android creates the application from the manifest before any activity, so the ad
        // methods of Zuma always find it here.
        instance = this;
    }

    /**
     * Gives null until onCreate has stored the instance.
     */
    static GameApplication getInstance() {
        return instance;
    }

    /**
     * Hands an Alimama ad slot to the SDK, which fills it and reports to the slot's listener.
     */
    void attach(MmuProperties properties) {
        MmuSdk.attach(properties);
    }
}
