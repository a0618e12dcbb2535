// Stand-in for the host framework's ad listener.
package com.tendcloud.wd.listener;

public interface WDListener {
    void onShowMsg(boolean success, int code, String msg);
}
