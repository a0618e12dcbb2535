// Stand-in for the ad SDK's init callback.
package com.tendcloud.wd.admix.listener;

public interface SDKInitListener {
    void onSuccess();

    void onFailed(String reason);
}
