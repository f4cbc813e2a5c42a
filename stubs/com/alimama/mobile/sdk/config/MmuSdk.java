// Stand-in for the Alimama ad SDK's entry point: no network; each slot handed to it is filled at
// once.
package com.alimama.mobile.sdk.config;

public class MmuSdk {
    public static void attach(MmuProperties properties) {
        properties.fill();
    }
}
