// Stand-in for the host framework's reward ad wrapper.
package com.tendcloud.wd.ad;

public interface RewardWrapper extends AdWrapper {
}
