// Stand-in for the host framework's runtime permission helper.
package com.tendcloud.wd.grant;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {
    private static final PermissionsManager INSTANCE = new PermissionsManager();
    private PermissionsResultAction mAction;

    public interface PermissionsResultAction {
        void onGranted();

        void onDenied(String permission);
    }

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        mAction = action;
        if (missing.isEmpty()) {
            notifyPermissionsChange(new String[0], new int[0]);
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        if (mAction == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                mAction.onDenied(permissions[i]);
                return;
            }
        }
        mAction.onGranted();
    }
}
