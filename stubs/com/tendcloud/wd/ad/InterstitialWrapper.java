// Stand-in for the host framework's interstitial ad wrapper.
package com.tendcloud.wd.ad;

public interface InterstitialWrapper extends AdWrapper {
}
