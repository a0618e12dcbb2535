/*
 * Connects the host app's lifecycle and ad requests to the mixed ad SDK and to an optional
 * third-party delegate that is chosen from manifest metadata. init reads "mix_third" to pick a
 * delegate through DelegateFactory, then starts MixAdSDK with the app name and debug flag from
 * metadata. initSDK later needs the "mix_uniqueId" entry to load ad data, and it reports the
 * outcome through the inherited _Listener. Each get*Wrapper method configures a manager builder
 * and returns the built wrapper, and lifecycle callbacks go to the delegate whenever init has
 * created one.
 */
package com.tendcloud.wd.mix;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tendcloud.wd.ad.BannerWrapper;
import com.tendcloud.wd.ad.InterstitialWrapper;
import com.tendcloud.wd.ad.OnlyInterstitialWrapper;
import com.tendcloud.wd.ad.RewardWrapper;
import com.tendcloud.wd.admix.MixAdSDK;
import com.tendcloud.wd.admix.listener.SDKInitListener;
import com.tendcloud.wd.base.WdWrapper;
import com.tendcloud.wd.grant.PermissionsManager;
import com.tendcloud.wd.listener.WDListener;
import com.tendcloud.wd.mix.delegate.BaseThirdDelegate;
import com.tendcloud.wd.mix.delegate.DelegateFactory;
import com.tendcloud.wd.util.WdLog;
import com.tendcloud.wd.util.WdUtils;

public class WdSDKWrapper extends WdWrapper {

    /**
     * Stays null when "mix_third" is empty or missing, or when the factory gives back null for its
     * value. Every use checks for null, so without a delegate the wrapper runs on MixAdSDK alone.
     */
    private BaseThirdDelegate mThirdDelegate;

    @Override
    public void init(Application app, boolean isDebug) {
        // The base init runs before any metadata is read through mContext.
        super.init(app, isDebug);
        String thirdSdk = WdUtils.getMETA_Data(mContext.get(), "mix_third");
        WdLog.loge("thirdSdk:" + thirdSdk);
        if (!TextUtils.isEmpty(thirdSdk)) {
            // A delegate is created only for a non-empty "mix_third" value.
            mThirdDelegate = DelegateFactory.createDelegate(thirdSdk);
        }
        if (mThirdDelegate != null) {
            // The delegate is initialized before MixAdSDK, so the third-party SDK is set up first.
            mThirdDelegate.init(app, isDebug);
        }

        String appName = WdUtils.getMETA_Data(mContext.get(), "mix_appName");
        String debug = WdUtils.getMETA_Data(mContext.get(), "mix_debug");
        // Debug is on only when "mix_debug" is exactly "true". For example "TRUE" or a missing
        // entry gives false, and the isDebug argument has no effect on this flag.
        MixAdSDK.getInstance().initSDK(app, appName, TextUtils.equals("true", debug));
    }

    @Override
    public void initSDK() {
        // The delegate's initSDK runs before the uniqueId check, so it runs even when ad data
        // setup later fails.
        if (mThirdDelegate != null) {
            mThirdDelegate.initSDK();
        }

        try {
            // Metadata is read through mActivity here, whereas init reads it through mContext.
            String uniqueId = WdUtils.getMETA_Data(mActivity.get(), "mix_uniqueId");
            if (!TextUtils.isEmpty(uniqueId)) {
                //初始化广告SDK
                MixAdSDK.getInstance().initAdData(uniqueId, new SDKInitListener() {
                    @Override
                    public void onSuccess() {
                        // Only the success path sets hasInitAdSDK. A failure leaves it as it was.
                        hasInitAdSDK = true;
                        if (_Listener != null) {
                            _Listener.onShowMsg(true, -1, "onSuccess");
                        }
                    }

                    @Override
                    public void onFailed(String str) {
                        if (_Listener != null) {
                            _Listener.onShowMsg(false, -1, str);
                        }
                    }
                });
                //上报数据
                MixAdSDK.getInstance().reportData();
            } else {
                // A missing uniqueId is reported as a failure with code -1, and no ad data is
                // requested.
                if (_Listener != null) {
                    _Listener.onShowMsg(false, -1, "请检查AndroidManifest.xml文件中的mix_uniqueId标签元素");
                }
                WdLog.loge("请检查AndroidManifest.xml文件中的mix_uniqueId标签元素");
            }
        } catch (Throwable t) {
            if (_Listener != null) {
                _Listener.onShowMsg(false, -1, t.getMessage());
            }
            WdLog.loge("WdManager-initSDK", t);
        }
    }

    @Override
    protected void getPermissions(Activity activity) {
        //检查app的权限
        try {
            WdLog.loge("WdSDKWrapper--getPermissions");
            // Requests the set from getPermissionsArrays, so any delegate permissions are
            // included. A failure is only logged and is not rethrown.
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, getPermissionsArrays(), mPermission);
        } catch (Exception e) {
            WdLog.loge("getPermissions", e);
        }
    }

    @Override
    public String[] getPermissionsArrays() {
        // Five permissions are always requested, whether or not a delegate exists.
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // The delegate's allPermissions decides the final array, but only when its getPermissions
        // is non-null. Otherwise the five base entries are returned.
        if (mThirdDelegate != null && mThirdDelegate.getPermissions() != null) {
            return mThirdDelegate.allPermissions(permissions);
        }
        return permissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode is not checked, so the results of every request are passed to
        // PermissionsManager.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public InterstitialWrapper getInterstitialWrapper(Activity context, String codeId, String openId, int posID, int intervalTime, WDListener adListener) {
        // intervalTime goes to setLimit and posID goes to setParam. The same mapping is used by
        // the other full-screen builders below.
        InterstitialManager.Builder builder = new InterstitialManager.Builder().setContext(context).setAdId(codeId)
                .setLimit(intervalTime).setParam(posID);
        // openId is optional. When it is empty the builder is left without one and only a log line
        // is written.
        if (!TextUtils.isEmpty(openId)) {
            builder.setOpenId(openId);
        } else {
            WdLog.loge("请设置openId");
        }
        InterstitialWrapper wrapper = builder.build();
        // The listener is attached before initAD is called, so anything initAD reports can reach
        // it.
        wrapper.setAdListener(adListener);
        wrapper.initAD();
        return wrapper;
    }

    @Override
    public OnlyInterstitialWrapper getOnlyInterstitialWrapper(Activity context, String codeId, String openId, int posID, int intervalTime) {
        OnlyInterstitialManager.Builder builder = new OnlyInterstitialManager.Builder().setContext(context).setAdId(codeId)
                .setLimit(intervalTime).setParam(posID);
        if (!TextUtils.isEmpty(openId)) {
            builder.setOpenId(openId);
        } else {
            WdLog.loge("请设置openId");
        }
        // Unlike getInterstitialWrapper, no listener is set and initAD is not called before the
        // wrapper is returned.
        return builder.build();
    }

    @Override
    public OnlyInterstitialWrapper getOnlyNativeInterstitialWrapper(Activity context, String codeId, String openId, int posID, int intervalTime) {
        return null;
    }

    @Override
    public InterstitialWrapper getNativeInterstitialWrapper(Activity context, String codeId, String openId, int posID, int intervalTime, WDListener adListener) {
        // Follows the same build, listener and initAD order as getInterstitialWrapper, using the
        // native interstitial manager.
        NativeInterstitialManager.Builder builder = new NativeInterstitialManager.Builder().setContext(context).setAdId(codeId)
                .setLimit(intervalTime).setParam(posID);
        if (!TextUtils.isEmpty(openId)) {
            builder.setOpenId(openId);
        } else {
            WdLog.loge("请设置openId");
        }
        InterstitialWrapper wrapper = builder.build();
        wrapper.setAdListener(adListener);
        wrapper.initAD();
        return wrapper;
    }

    @Override
    public BannerWrapper getBannerWrapper(Activity context, String codeId, String openId, int gravity, int intervalTime, WDListener adListener) {
        BannerManager.Builder builder = new BannerManager.Builder().setContext(context).setAdId(codeId)
                .setLimit(intervalTime).setGravity(WdUtils.getGravity(gravity));
        if (!TextUtils.isEmpty(openId)) {
            builder.setOpenId(openId);
        } else {
            WdLog.loge("请设置openId");
        }
        BannerWrapper wrapper = builder.build();
        wrapper.setAdListener(adListener);
        wrapper.initAD();
        return wrapper;
    }

    @Override
    public BannerWrapper getNativeBannerWrapper(Activity context, String codeId, String openId, int gravity, int intervalTime, WDListener adListener) {
        // Same steps as getBannerWrapper, with the native banner manager.
        NativeBannerManager.Builder builder = new NativeBannerManager.Builder().setContext(context).setAdId(codeId)
                .setLimit(intervalTime).setGravity(WdUtils.getGravity(gravity));
        if (!TextUtils.isEmpty(openId)) {
            builder.setOpenId(openId);
        } else {
            WdLog.loge("请设置openId");
        }
        BannerWrapper wrapper = builder.build();
        wrapper.setAdListener(adListener);
        wrapper.initAD();
        return wrapper;
    }

    @Override
    public RewardWrapper getRewardWrapper(Activity context, String codeId, String openId, int posID, int intervalTime, WDListener adListener) {
        // Same pattern as the interstitial builders: limit from intervalTime, param from posID,
        // then listener and initAD.
        RewardVideoManager.Builder builder = new RewardVideoManager.Builder().setContext(context)
                .setAdId(codeId).setLimit(intervalTime).setParam(posID);
        if (!TextUtils.isEmpty(openId)) {
            builder.setOpenId(openId);
        } else {
            WdLog.loge("请设置openId");
        }
        RewardWrapper wrapper = builder.build();
        wrapper.setAdListener(adListener);
        wrapper.initAD();
        return wrapper;
    }

    @Override
    public RewardWrapper getFullScreenVideoWrapper(Activity context, String codeId, String openId, int posID, int intervalTime, WDListener adListener) {
        // Full-screen video is returned as a RewardWrapper and is built through FullVideoManager
        // with the same steps as the reward video.
        FullVideoManager.Builder builder = new FullVideoManager.Builder().setContext(context)
                .setAdId(codeId).setLimit(intervalTime).setParam(posID);
        if (!TextUtils.isEmpty(openId)) {
            builder.setOpenId(openId);
        } else {
            WdLog.loge("请设置openId");
        }
        RewardWrapper wrapper = builder.build();
        wrapper.setAdListener(adListener);
        wrapper.initAD();
        return wrapper;
    }

    @Override
    public void onCreate(Activity activity) {
        if (mThirdDelegate != null) {
            // Each lifecycle callback is forwarded only to the delegate. Without one these
            // callbacks do nothing.
            mThirdDelegate.onCreate(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        if (mThirdDelegate != null) {
            mThirdDelegate.onStart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (mThirdDelegate != null) {
            mThirdDelegate.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (mThirdDelegate != null) {
            mThirdDelegate.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (mThirdDelegate != null) {
            mThirdDelegate.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // The delegate is destroyed first, then seven ad maps are cleaned. Each cleanup catches
        // its own Exception, so one failing cleanup does not stop the ones after it.
        if (mThirdDelegate != null) {
            mThirdDelegate.onDestroy(activity);
        }
        onBannerDestroy(activity);
        onInterstitialAdDestroy(activity);
        // This cleanup clears mOMap, the map used for the second interstitial type.
        onInterstitialAd2Destroy(activity);
        onRewardDestroy(activity);
        onFullScreenVideoDestroy(activity);
        onNativeBannerDestroy(activity);
        onNativeInterstitialAdDestroy(activity);
    }

    @Override
    public void onQuitGame(Activity activity) {
        if (mThirdDelegate != null) {
            mThirdDelegate.onQuitGame(activity);
        }
    }

    @Override
    public void onBannerDestroy(Activity activity) {
        try {
            // WdUtils.onClean receives the activity together with the banner map. Any exception is
            // logged and swallowed.
            WdUtils.onClean(activity,mBMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mBMap",e);
        }
    }

    @Override
    public void onNativeBannerDestroy(Activity activity) {
        try {
            WdUtils.onClean(activity,mNBMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mNBMap",e);
        }
    }

    @Override
    public void onNativeInterstitialAdDestroy(Activity activity) {
        try {
            WdUtils.onClean(activity,mNIMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mNIMap",e);
        }
    }

    @Override
    public void onNativeInterstitialAd2Destroy(Activity activity) {

    }

    @Override
    public void onFullScreenVideoDestroy(Activity activity) {
        try {
            WdUtils.onClean(activity,mFMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mFMap",e);
        }
    }

    @Override
    public void onInterstitialAdDestroy(Activity activity) {
        try {
            WdUtils.onClean(activity,mIMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mIMap",e);
        }
    }

    @Override
    public void onInterstitialAd2Destroy(Activity activity) {
        try {
            WdUtils.onClean(activity,mOMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mOMap",e);
        }
    }

    @Override
    public void onRewardDestroy(Activity activity) {
        try {
            WdUtils.onClean(activity,mRMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mRMap",e);
        }
    }

    @Override
    public void showSplash() {
        // The splash screen is launched from mActivity with the flag set to true.
        SplashAdActivity.start(mActivity.get(),true);
    }
}
