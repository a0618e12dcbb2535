package com.tendcloud.wd.mix.delegate;

import android.app.Activity;
import android.app.Application;

import com.tendcloud.wd.mix.utils.JavaUtils;

/**
 * A third-party SDK that WdSDKWrapper drives beside the ad SDK; a delegate overrides the hooks it needs.
 */
public abstract class BaseThirdDelegate {

    public void init(Application application, boolean isDebug) {
    }

    public void initSDK() {
    }

    /**
     * Each hook receives the activity on every call; no reference to it is kept here.
     */
    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onQuitGame(Activity activity) {
    }

    /** The permissions this SDK needs, or null for none. */
    public abstract String[] getPermissions();

    /** The base list plus this delegate's permissions, without repeats. */
    public String[] allPermissions(String[] base) {
        // A null from getPermissions goes to JavaUtils.distinctArrays unchecked here.
        return JavaUtils.distinctArrays(base, getPermissions());
    }
}
