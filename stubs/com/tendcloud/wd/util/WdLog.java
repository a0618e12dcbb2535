// Stand-in for the host framework's log.
package com.tendcloud.wd.util;

import android.util.Log;

public class WdLog {
    private static final String TAG = "WdLog";

    public static void loge(String msg) {
        Log.e(TAG, msg);
    }

    public static void loge(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
