// Stand-in for what the host framework's ad wrappers have in common.
package com.tendcloud.wd.ad;

import com.tendcloud.wd.listener.WDListener;

public interface AdWrapper {
    void setAdListener(WDListener listener);

    void initAD();

    void showAD();

    void destroy();
}
