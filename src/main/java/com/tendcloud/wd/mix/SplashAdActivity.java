package com.tendcloud.wd.mix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tendcloud.wd.admix.MixAdSDK;
import com.tendcloud.wd.listener.WDListener;

/**
 * Shows MixAdSDK's splash ad over the whole screen until the ad is closed or fails.
 */
public class SplashAdActivity extends Activity implements WDListener {

    /** Opens the splash over the running game, the only kind of splash there is. */
    public static void start(Activity activity, boolean hotStart) {
        activity.startActivity(new Intent(activity, SplashAdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // A null view leaves the screen empty; only onShowMsg finishes the activity.
        View ad = MixAdSDK.getInstance().loadAd(this, "splash", null, null, 0, this);
        if (ad != null) {
            // Added without params, the ad takes FrameLayout's default and fills the window.
            container.addView(ad);
        }
    }

    @Override
    public void onShowMsg(boolean success, int code, String event) {
        // Any failure, or the close event, ends the splash; clicks and other successes keep it
        // open.
        if (!success || TextUtils.equals("onClose", event)) {
            finish();
        }
    }
}
