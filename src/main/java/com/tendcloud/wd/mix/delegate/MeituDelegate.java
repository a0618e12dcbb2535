/*
 * Connects the Meitu game SDK to the lifecycle hooks of BaseThirdDelegate. init reads the app id,
 * key and screen orientation from manifest meta-data, builds the SDK config and initialises the
 * SDK for the application. The activity hooks then call into that SDK. The first onResume starts a
 * login, onQuitGame shows the SDK's exit dialog and ends the process on confirm, and onDestroy
 * passes the activity on to the SDK.
 */
package com.tendcloud.wd.mix.delegate;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.meitu.library.gamecenter.MTOnlineGameSDK;
import com.meitu.library.gamecenter.MTOnlineGameSDKConfig;
import com.meitu.library.gamecenter.callback.IExitGameCallback;
import com.meitu.library.gamecenter.callback.ISDKResponse;
import com.tendcloud.wd.admix.utils.AppUtils;
import com.tendcloud.wd.util.WdLog;
import com.tendcloud.wd.util.WdUtils;

public class MeituDelegate extends BaseThirdDelegate {
    /**
     * Set on the first onResume and never cleared, so login is started at most once per delegate
     * instance.
     */
    private boolean mShowLogin = false;

    public MeituDelegate(){
        WdLog.loge("----MeituDelegate");
    }

    @Override
    public void init(Application application, boolean isDebug) {
        WdLog.loge("Meitu---init---debug:" + isDebug);
        String mtAppId = WdUtils.getMETA_Data(application, "mt_appId");
        String mtAppKey = WdUtils.getMETA_Data(application, "mt_appKey");
        String screenMode = WdUtils.getMETA_Data(application, "mt_isPortrait");
        // A value with no '=' is rejected, and init returns before the SDK is initialised.
        if(!mtAppId.contains("=")){
            WdLog.loge("mt_appId 格式错误，必须以'id='开头");
            return;
        }
        // Keeps everything after the first '=', e.g. "id=12=3" becomes "12=3".
        mtAppId = mtAppId.substring(mtAppId.indexOf("=") + 1);

        WdLog.loge("mtAppId:" + mtAppId);
        MTOnlineGameSDKConfig config = new MTOnlineGameSDKConfig(mtAppId, mtAppKey);
        config.setDebugMode(false);
        // Only the exact string "true" selects portrait; every other value falls back to
        // landscape.
        if(TextUtils.equals("true", screenMode)){
            config.setScreenOrientation(MTOnlineGameSDKConfig.MTScreenOrientation.PORTRAIT);
        }else{
            config.setScreenOrientation(MTOnlineGameSDKConfig.MTScreenOrientation.LANDSCAPE);
        }
        MTOnlineGameSDK.initApplication(application, config);
    }

    @Override
    public void onResume(final Activity activity) {
        WdLog.loge("Meitu---onResume---mShowLogin:" + mShowLogin);
        if(!mShowLogin){
            mShowLogin = true;
            // The flag is set before calling login, so later resumes skip it whatever the response
            // code is.
            MTOnlineGameSDK.login(activity, new ISDKResponse<Void>() {
                @Override
                public void onResponse(int code, String message, Void data) {

                }
            });
        }
    }

    @Override
    public void onDestroy(final Activity activity) {
        WdLog.loge("Meitu---onDestroy");
        MTOnlineGameSDK.onDestroy(activity);
    }

    @Override
    public void onQuitGame(final Activity activity) {
        WdLog.loge("Meitu---onQuitGame");
        // On confirm the whole game process is ended through the application context; on cancel
        // nothing happens and the game keeps running.
        MTOnlineGameSDK.exitGame(activity, new IExitGameCallback() {
            @Override
            public void onExitGameConfirm() {
                AppUtils.exitGameProcess(activity.getApplicationContext());
            }

            @Override
            public void onExitGameCancel() {

            }
        });
    }

    @Override
    public String[] getPermissions() {
        WdLog.loge("Meitu---getPermissions");
        // Declares no extra permissions; callers receive null rather than an empty array.
        return null;
    }
}
