// Stand-in for the host framework's base class of an ad plug-in.
package com.tendcloud.wd.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tendcloud.wd.ad.BannerWrapper;
import com.tendcloud.wd.ad.InterstitialWrapper;
import com.tendcloud.wd.ad.OnlyInterstitialWrapper;
import com.tendcloud.wd.ad.RewardWrapper;
import com.tendcloud.wd.grant.PermissionsManager;
import com.tendcloud.wd.listener.WDListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class WdWrapper {
    public WeakReference<Context> mContext;
    public WeakReference<Activity> mActivity;
    public WDListener _Listener;
    public boolean hasInitAdSDK;
    public PermissionsManager.PermissionsResultAction mPermission;
    // The wrappers the host got, by code id.
    public final Map<String, BannerWrapper> mBMap = new HashMap<>();
    public final Map<String, BannerWrapper> mNBMap = new HashMap<>();
    public final Map<String, InterstitialWrapper> mIMap = new HashMap<>();
    public final Map<String, OnlyInterstitialWrapper> mOMap = new HashMap<>();
    public final Map<String, InterstitialWrapper> mNIMap = new HashMap<>();
    public final Map<String, RewardWrapper> mRMap = new HashMap<>();
    public final Map<String, RewardWrapper> mFMap = new HashMap<>();

    public void init(Application app, boolean isDebug) {
        mContext = new WeakReference<Context>(app);
    }

    /** The host hands over the game's activity and its listener, and asks for the permissions. */
    public void setActivity(Activity activity, WDListener listener) {
        mActivity = new WeakReference<>(activity);
        _Listener = listener;
        getPermissions(activity);
    }

    public abstract void initSDK();

    protected abstract void getPermissions(Activity activity);

    public abstract String[] getPermissionsArrays();

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract InterstitialWrapper getInterstitialWrapper(Activity context, String codeId, String openId, int posID, int intervalTime, WDListener adListener);

    public abstract OnlyInterstitialWrapper getOnlyInterstitialWrapper(Activity context, String codeId, String openId, int posID, int intervalTime);

    public abstract OnlyInterstitialWrapper getOnlyNativeInterstitialWrapper(Activity context, String codeId, String openId, int posID, int intervalTime);

    public abstract InterstitialWrapper getNativeInterstitialWrapper(Activity context, String codeId, String openId, int posID, int intervalTime, WDListener adListener);

    public abstract BannerWrapper getBannerWrapper(Activity context, String codeId, String openId, int gravity, int intervalTime, WDListener adListener);

    public abstract BannerWrapper getNativeBannerWrapper(Activity context, String codeId, String openId, int gravity, int intervalTime, WDListener adListener);

    public abstract RewardWrapper getRewardWrapper(Activity context, String codeId, String openId, int posID, int intervalTime, WDListener adListener);

    public abstract RewardWrapper getFullScreenVideoWrapper(Activity context, String codeId, String openId, int posID, int intervalTime, WDListener adListener);

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onQuitGame(Activity activity);

    public abstract void onBannerDestroy(Activity activity);

    public abstract void onNativeBannerDestroy(Activity activity);

    public abstract void onNativeInterstitialAdDestroy(Activity activity);

    public abstract void onNativeInterstitialAd2Destroy(Activity activity);

    public abstract void onFullScreenVideoDestroy(Activity activity);

    public abstract void onInterstitialAdDestroy(Activity activity);

    public abstract void onInterstitialAd2Destroy(Activity activity);

    public abstract void onRewardDestroy(Activity activity);

    public abstract void showSplash();
}
