// Stand-in for the host framework's only-interstitial ad wrapper.
package com.tendcloud.wd.ad;

public interface OnlyInterstitialWrapper extends AdWrapper {
}
