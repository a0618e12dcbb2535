/*
 * Plays a host game's part once under Robolectric: setup, one show of each ad kind, the splash,
 * exit and teardown. It prints the results instead of asserting them.
 */
package com.tendcloud.wd.mix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.Process;

import com.tendcloud.wd.ad.AdWrapper;
import com.tendcloud.wd.ad.OnlyInterstitialWrapper;
import com.tendcloud.wd.listener.WDListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.Map;

/** The host's part: a game starts the plug-in and uses it once. Run: mvn -B test -Dtest=MixHostExample */
@RunWith(RobolectricTestRunner.class)
public class MixHostExample {
    @Test
    public void run() {
        WDListener print = (success, code, msg) -> System.out.println("  listener: " + success + " " + code + " " + msg);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        WdSDKWrapper sdk = new WdSDKWrapper();
        // init comes before setActivity, which asks the game for permissions at once; the next
        // line prints that request.
        sdk.init(RuntimeEnvironment.getApplication(), false);
        sdk.setActivity(game, print);
        System.out.println("asked: " + Arrays.toString(shadowOf(game).getLastRequestedPermission().requestedPermissions));
        // Any show before this call fails because MixAdSDK is not initialised.
        sdk.initSDK();
        // Storing each wrapper in its map is the host's job; onDestroy later reads those maps.
        show(sdk.mIMap, "i1", sdk.getInterstitialWrapper(game, "i1", "open", 1, 30, print));
        // This getter takes no listener, so the listener is set by hand.
        OnlyInterstitialWrapper only = sdk.getOnlyInterstitialWrapper(game, "o1", "open", 1, 30);
        only.setAdListener(print);
        only.initAD();
        show(sdk.mOMap, "o1", only);
        show(sdk.mNIMap, "n1", sdk.getNativeInterstitialWrapper(game, "n1", "open", 1, 30, print));
        show(sdk.mBMap, "b1", sdk.getBannerWrapper(game, "b1", "open", 1, 30, print));
        show(sdk.mNBMap, "nb1", sdk.getNativeBannerWrapper(game, "nb1", "open", 2, 30, print));
        show(sdk.mRMap, "r1", sdk.getRewardWrapper(game, "r1", "open", 1, 30, print));
        show(sdk.mFMap, "f1", sdk.getFullScreenVideoWrapper(game, "f1", "open", 1, 30, print));
        sdk.onResume(game);
        // The splash runs as its own activity, so it appears as the game's next started activity.
        sdk.showSplash();
        System.out.println("started: " + shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        sdk.onQuitGame(game);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any work posted by the Exit button run before the kill is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("process ended: " + ShadowProcess.wasKilled(Process.myPid()));
        // WdSDKWrapperTest expects the maps to be empty after onDestroy.
        sdk.onDestroy(game);
        System.out.println("banners kept after onDestroy: " + sdk.mBMap.size());
    }

    /**
     * W ties each wrapper to a map of its own kind.
     */
    private static <W extends AdWrapper> void show(Map<String, W> map, String codeId, W ad) {
        map.put(codeId, ad);
        System.out.println("show " + codeId + ":");
        ad.showAD();
    }
}
