// Stand-in for the host framework's utilities.
package com.tendcloud.wd.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;

import com.tendcloud.wd.ad.AdWrapper;

import java.util.Map;

public class WdUtils {
    public static String getMETA_Data(Context context, String key) {
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String value = data == null ? null : data.getString(key);
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Position 1 is the top, any other the bottom. */
    public static int getGravity(int position) {
        return (position == 1 ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
    }

    public static void onClean(Activity activity, Map<String, ? extends AdWrapper> map) {
        for (AdWrapper wrapper : map.values()) {
            wrapper.destroy();
        }
        map.clear();
    }
}
