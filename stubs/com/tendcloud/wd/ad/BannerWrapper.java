// Stand-in for the host framework's banner ad wrapper.
package com.tendcloud.wd.ad;

public interface BannerWrapper extends AdWrapper {
}
