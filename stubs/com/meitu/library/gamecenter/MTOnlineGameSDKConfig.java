// Stand-in for the game-centre sign-in SDK's settings.
package com.meitu.library.gamecenter;

public class MTOnlineGameSDKConfig {
    public enum MTScreenOrientation { PORTRAIT, LANDSCAPE }

    final String appId;
    final String appKey;
    MTScreenOrientation orientation;

    public MTOnlineGameSDKConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void setScreenOrientation(MTScreenOrientation orientation) {
        this.orientation = orientation;
    }
}
