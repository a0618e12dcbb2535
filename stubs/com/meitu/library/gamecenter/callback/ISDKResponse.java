// Stand-in for the game-centre SDK's response callback.
package com.meitu.library.gamecenter.callback;

public interface ISDKResponse<T> {
    void onResponse(int code, String message, T data);
}
