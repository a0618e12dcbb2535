/*
 * Gives the host a RewardWrapper backed by BaseAdManager, which loads and shows MixAdSDK's
 * "reward_video" ad kind.
 */
package com.tendcloud.wd.mix;

import com.tendcloud.wd.ad.RewardWrapper;

public class RewardVideoManager extends BaseAdManager implements RewardWrapper {

    public static class Builder extends BaseAdManager.Builder<Builder> {
        public RewardWrapper build() {
            return build(new RewardVideoManager(), "reward_video");
        }
    }
}
