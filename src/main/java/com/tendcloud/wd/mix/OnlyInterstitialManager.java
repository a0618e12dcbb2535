/*
 * Gives the host an OnlyInterstitialWrapper backed by BaseAdManager; its builder fixes the kind
 * "only_interstitial" that is passed to MixAdSDK.loadAd.
 */
package com.tendcloud.wd.mix;

import com.tendcloud.wd.ad.OnlyInterstitialWrapper;

public class OnlyInterstitialManager extends BaseAdManager implements OnlyInterstitialWrapper {

    public static class Builder extends BaseAdManager.Builder<Builder> {
        public OnlyInterstitialWrapper build() {
            return build(new OnlyInterstitialManager(), "only_interstitial");
        }
    }
}
