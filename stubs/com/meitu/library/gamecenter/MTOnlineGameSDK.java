// Stand-in for the game-centre sign-in SDK: no account service; login answers at once, exitGame asks in a dialog.
package com.meitu.library.gamecenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.util.Log;

import com.meitu.library.gamecenter.callback.IExitGameCallback;
import com.meitu.library.gamecenter.callback.ISDKResponse;

public class MTOnlineGameSDK {
    private static final String TAG = "MTOnlineGameSDK";
    private static MTOnlineGameSDKConfig sConfig;
    private static AlertDialog sExitDialog;

    public static void initApplication(Application application, MTOnlineGameSDKConfig config) {
        sConfig = config;
        Log.i(TAG, "initApplication id=" + config.appId + " key=" + config.appKey + " " + config.orientation);
    }

    public static void login(Activity activity, ISDKResponse<Void> response) {
        if (sConfig == null) {
            response.onResponse(-1, "initApplication has not run", null);
            return;
        }
        Log.i(TAG, "login " + sConfig.appId);
        response.onResponse(0, "login", null);
    }

    public static void exitGame(Activity activity, IExitGameCallback callback) {
        sExitDialog = new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitGameConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitGameCancel())
                .show();
    }

    public static void onDestroy(Activity activity) {
        if (sExitDialog != null) {
            sExitDialog.dismiss();
        }
        sExitDialog = null;
    }
}
