// Stand-in for the game-centre SDK's exit callback.
package com.meitu.library.gamecenter.callback;

public interface IExitGameCallback {
    void onExitGameConfirm();

    void onExitGameCancel();
}
