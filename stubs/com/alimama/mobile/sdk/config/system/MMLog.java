// Stand-in for the Alimama ad SDK's log: each line goes to Android's log under the tag MMLog.
package com.alimama.mobile.sdk.config.system;

import android.util.Log;

public class MMLog {
    public static void i(String msg) {
        Log.i("MMLog", msg);
    }
}
