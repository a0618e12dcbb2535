// Stand-in for the ad SDK's app helpers.
package com.tendcloud.wd.admix.utils;

import android.content.Context;
import android.os.Process;

public class AppUtils {
    public static void exitGameProcess(Context context) {
        Process.killProcess(Process.myPid());
    }
}
