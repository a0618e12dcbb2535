/*
 * Gives the host an InterstitialWrapper backed by BaseAdManager, which loads and shows MixAdSDK's
 * "interstitial" ad kind.
 */
package com.tendcloud.wd.mix;

import com.tendcloud.wd.ad.InterstitialWrapper;

public class InterstitialManager extends BaseAdManager implements InterstitialWrapper {

    public static class Builder extends BaseAdManager.Builder<Builder> {
        public InterstitialWrapper build() {
            return build(new InterstitialManager(), "interstitial");
        }
    }
}
