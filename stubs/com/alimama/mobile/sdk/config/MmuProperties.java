// Stand-in for the Alimama ad SDK's ad slot: what each kind of slot does when MmuSdk fills it.
package com.alimama.mobile.sdk.config;

public abstract class MmuProperties {
    public enum ACCT { VIEW }

    // The stand-in keeps no account or refresh setting.
    public void setAcct(ACCT acct) {
    }

    public void setManualRefresh(boolean manualRefresh) {
    }

    abstract void fill();
}
