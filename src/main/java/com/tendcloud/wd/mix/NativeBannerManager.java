/*
 * Gives the host a BannerWrapper backed by BaseAdManager for MixAdSDK's "native_banner" kind,
 * placed by the builder's gravity.
 */
package com.tendcloud.wd.mix;

import com.tendcloud.wd.ad.BannerWrapper;

public class NativeBannerManager extends BaseAdManager implements BannerWrapper {

    public static class Builder extends BaseAdManager.Builder<Builder> {
        public BannerWrapper build() {
            return build(new NativeBannerManager(), "native_banner");
        }
    }
}
