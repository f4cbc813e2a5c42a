// Stand-in for the AdMob SDK's ad listener: the one event that Zuma listens to.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
