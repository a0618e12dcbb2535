// Stand-in for the ad SDK: no network; each ad is a placeholder box naming its kind, with a close button.
package com.tendcloud.wd.admix;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tendcloud.wd.admix.listener.SDKInitListener;
import com.tendcloud.wd.listener.WDListener;

public class MixAdSDK {
    private static final String TAG = "MixAdSDK";
    private static final MixAdSDK INSTANCE = new MixAdSDK();
    private Application mApp;
    private String mAppName;
    private String mUniqueId;

    public static MixAdSDK getInstance() {
        return INSTANCE;
    }

    public void initSDK(Application app, String appName, boolean debug) {
        mApp = app;
        mAppName = appName;
        mUniqueId = null;
        Log.i(TAG, "initSDK " + appName + " debug=" + debug);
    }

    public void initAdData(String uniqueId, SDKInitListener listener) {
        if (mApp == null) {
            listener.onFailed("initSDK has not run");
        } else if (uniqueId == null || uniqueId.isEmpty()) {
            listener.onFailed("no uniqueId");
        } else {
            mUniqueId = uniqueId;
            listener.onSuccess();
        }
    }

    public void reportData() {
        Log.i(TAG, "reportData app=" + mAppName + " uniqueId=" + mUniqueId);
    }

    /** An ad of the given kind, or null and the reason to listener before initAdData succeeded. */
    public View loadAd(Context context, String kind, String codeId, String openId, int param, WDListener listener) {
        if (mUniqueId == null) {
            listener.onShowMsg(false, -1, "MixAdSDK is not initialised");
            return null;
        }
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(Color.HSVToColor(new float[]{(kind.hashCode() & 0xffff) % 360, 0.7f, 0.5f}));
        TextView word = new TextView(context);
        word.setText(kind + " ad");
        word.setTextColor(Color.WHITE);
        word.setGravity(Gravity.CENTER);
        ad.addView(word);
        Button close = new Button(context);
        close.setText("Close");
        ad.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        ad.setOnClickListener(v -> listener.onShowMsg(true, -1, "onClick"));
        close.setOnClickListener(v -> {
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
            if (kind.equals("reward_video")) {
                listener.onShowMsg(true, -1, "onReward");
            }
            listener.onShowMsg(true, -1, "onClose");
        });
        return ad;
    }
}
