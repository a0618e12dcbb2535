/*
 * Checks WdSDKWrapper under Robolectric. It reads the wrapper's effects from the listener's
 * events, the log tags, the activity's content frame, and the shadows' record of permissions,
 * started activities, dialogs and process kills. Every test begins with init and then setActivity.
 * Meta-data edits are seen only by calls made after them.
 */
package com.tendcloud.wd.mix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tendcloud.wd.ad.AdWrapper;
import com.tendcloud.wd.grant.PermissionsManager;
import com.tendcloud.wd.listener.WDListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WdSDKWrapperTest {
    /**
     * Records each event as "success message", so the list's toString gives the order of events in
     * one string.
     */
    private final List<String> heard = new ArrayList<>();
    private final WDListener listener = (success, code, msg) -> heard.add(success + " " + msg);
    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup content = game.findViewById(android.R.id.content);
    private final WdSDKWrapper sdk = new WdSDKWrapper();

    @Before
    public void start() {
        sdk.init(app, false);
        sdk.setActivity(game, listener);
    }

    /**
     * Edits the installed package's meta-data in place; only calls made afterwards see the change.
     */
    private void meta(String key, String value) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString(key, value);
    }

    /**
     * Adds ';' after each message logged under the tag, so two lines give "a;b;".
     */
    private static String log(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append(';');
        }
        return all.toString();
    }

    /**
     * Clicks a button of the exit dialog that onQuitGame opens, then idles the main looper so
     * posted work runs.
     */
    private void quit(int button) {
        sdk.onQuitGame(game);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <W extends AdWrapper> W keep(Map<String, W> map, W ad) {
        map.put("id", ad);
        return ad;
    }

    /**
     * Child 0 of an ad box is its text, and child 1 is its Close button.
     */
    private static void close(ViewGroup ad) {
        ad.getChildAt(1).performClick();
    }

    @Test
    public void initStartsTheDelegateAndTheAdSdkFromMetaData() {
        meta("mix_third", "other");
        meta("mix_debug", "TRUE");
        sdk.init(app, true);
        meta("mix_third", "meitu");
        meta("mt_appId", "10002");
        sdk.init(app, true);
        meta("mt_appId", "id=10003");
        meta("mt_isPortrait", "TRUE");
        sdk.init(app, true);
        // MTOnlineGameSDK is expected to start only for the @Before init and the last init, and
        // MixAdSDK for all four inits.
        assertEquals("initApplication id=10001 key=mtkey0001 PORTRAIT;initApplication id=10003 key=mtkey0001 LANDSCAPE;", log("MTOnlineGameSDK"));
        assertTrue(log("MixAdSDK").matches("initSDK Mix Game debug=true;(initSDK Mix Game debug=false;){3}"));
    }

    @Test
    public void initSdkReportsSuccessOrTheMissingUniqueId() {
        sdk.initSDK();
        assertTrue(sdk.hasInitAdSDK);
        assertTrue(log("MixAdSDK").endsWith("reportData app=Mix Game uniqueId=mix-0001;"));
        meta("mix_uniqueId", "");
        sdk.hasInitAdSDK = false;
        sdk.initSDK();
        assertFalse(sdk.hasInitAdSDK);
        assertEquals("[true onSuccess, false 请检查AndroidManifest.xml文件中的mix_uniqueId标签元素]", heard.toString());
    }

    @Test
    public void permissionsAskOnlyForThoseNotGrantedAndPassOnTheResult() {
        // Set before setActivity, so the request made there reports to this action.
        sdk.mPermission = new PermissionsManager.PermissionsResultAction() {
            public void onGranted() {
                heard.add("granted");
            }

            public void onDenied(String permission) {
                heard.add(permission);
            }
        };
        // Granted beforehand, so it is left out of the request and four permissions remain.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        sdk.setActivity(game, listener);
        String[] asked = shadowOf(game).getLastRequestedPermission().requestedPermissions;
        assertEquals(4, asked.length);
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED; only the second is denied, and the
        // expected events hold just that permission, with no onGranted.
        sdk.onRequestPermissionsResult(1, asked, new int[]{0, -1, 0, 0});
        assertEquals("[" + Manifest.permission.ACCESS_COARSE_LOCATION + "]", heard.toString());
    }

    @Test
    public void lifecycleReachesTheDelegateAndLogsInOnce() {
        // Resume, pause, resume: the log must end with the @Before init and a single login, so
        // only the first onResume logs in.
        sdk.onResume(game);
        sdk.onPause(game);
        sdk.onResume(game);
        assertTrue(log("MTOnlineGameSDK").endsWith("PORTRAIT;login 10001;"));
    }

    @Test
    public void quitGameEndsTheProcessOnlyWhenConfirmed() {
        // Cancel must leave the process alive, and a second quit must open a new dialog whose Exit
        // kills it.
        quit(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        quit(AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void everyKindShowsAtItsPlaceUntilDestroy() {
        // initSDK lets the loads succeed; the exit dialog opened here must be gone after
        // onDestroy.
        sdk.initSDK();
        sdk.onQuitGame(game);
        // An interval of 0 means no show is refused; the native banner gets 2 and all the others
        // get 1.
        AdWrapper[] ads = {keep(sdk.mIMap, sdk.getInterstitialWrapper(game, "i", "o", 1, 0, listener)),
                keep(sdk.mOMap, sdk.getOnlyInterstitialWrapper(game, "o", "o", 1, 0)),
                keep(sdk.mNIMap, sdk.getNativeInterstitialWrapper(game, "ni", "o", 1, 0, listener)),
                keep(sdk.mBMap, sdk.getBannerWrapper(game, "b", "o", 1, 0, listener)),
                keep(sdk.mNBMap, sdk.getNativeBannerWrapper(game, "nb", "o", 2, 0, listener)),
                keep(sdk.mRMap, sdk.getRewardWrapper(game, "r", "o", 1, 0, listener)),
                keep(sdk.mFMap, sdk.getFullScreenVideoWrapper(game, "f", "o", 1, 0, listener))};
        ads[1].setAdListener(listener);
        String[] kinds = {"interstitial", "only_interstitial", "native_interstitial", "banner", "native_banner", "reward_video", "full_video"};
        // 0 is Gravity.NO_GRAVITY, used for the full-screen kinds; banners are expected at top
        // centre and native banners at bottom centre.
        int[] gravity = {0, 0, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0};
        for (int i = 0; i < ads.length; i++) {
            heard.clear();
            ads[i].showAD();
            // Shows add children to content in order and clicks remove none, so ad i is child i.
            ViewGroup ad = (ViewGroup) content.getChildAt(i);
            assertEquals(kinds[i] + " ad", ((TextView) ad.getChildAt(0)).getText());
            assertEquals(gravity[i], ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
            // A click on the box, not on Close, is expected to give onClick after onShow.
            ad.performClick();
            assertEquals("[true onShow, true onClick]", heard.toString());
        }
        heard.clear();
        // Child 5 is the reward video; its Close gives onReward before onClose.
        close((ViewGroup) content.getChildAt(5));
        assertEquals("[true onReward, true onClose]", heard.toString());
        // onDestroy must detach every ad, empty the maps and dismiss the exit dialog.
        sdk.onDestroy(game);
        assertEquals(0, content.getChildCount());
        assertTrue(sdk.mIMap.isEmpty() && sdk.mFMap.isEmpty());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void showFailsBeforeInitAndWithinTheLimit() {
        // The interval is 30 s. Two failures are expected before initSDK: one from getting the
        // wrapper and one from the first showAD.
        AdWrapper ad = sdk.getRewardWrapper(game, "r", "o", 1, 30, listener);
        ad.showAD();
        sdk.initSDK();
        ad.showAD();
        ad.showAD();
        // Robolectric's clock moves exactly 30000 ms, so now equals the next allowed time; it is
        // not less, so the show passes.
        SystemClock.sleep(30000);
        ad.showAD();
        assertEquals("[false MixAdSDK is not initialised, false MixAdSDK is not initialised, true onSuccess, "
                + "true onShow, false reward_video was shown less than 30s ago, true onShow]", heard.toString());
    }

    @Test
    public void splashShowsTheAdAndFinishesWhenClosedOrFailed() {
        // Before initSDK the splash's load fails, and the activity is expected to finish at once.
        sdk.showSplash();
        assertTrue(Robolectric.buildActivity(SplashAdActivity.class, shadowOf(game).getNextStartedActivity()).setup().get().isFinishing());
        sdk.initSDK();
        sdk.showSplash();
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        assertFalse(splash.isFinishing());
        // The content frame's child 0 is the splash's container, whose child 0 is the ad box,
        // closed through its button.
        close((ViewGroup) ((ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0));
        assertTrue(splash.isFinishing());
    }
}
