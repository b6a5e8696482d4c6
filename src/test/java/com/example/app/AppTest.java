/*
 * Robolectric tests that drive the app through its real entry points: the launcher splash with its
 * permission and ad paths, the game screen's Umeng and interstitial timing, and each bridge method
 * called through RunApp. The helpers here build on RunApp: splash opens the launcher activity
 * without granting anything, game runs the whole launch to MainActivity, and scripts collects each
 * script the webview is asked to run. SDK behaviour is checked through the log lines the SDK
 * classes write, and the queue of started intents is shared, so each assertion reads from it in
 * order.
 */
package com.example.app;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.view.KeyEvent.ACTION_DOWN;
import static android.view.KeyEvent.ACTION_UP;
import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_HOME;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Each job of the app, from the manifest's application and launcher; the page's calls go through the bridge plug-in. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The two permissions the splash asks for; granting both lets it skip the request.
     */
    private static final String[] BOTH = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE};
    /**
     * Under the default config this is the manifest's MyApplication, the same instance the
     * activities see.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled through scripts::add, which serves as the IWebview, so each evalJS string lands here
     * in call order.
     */
    private final List<String> scripts = new ArrayList<>();

    /**
     * Opens the launcher activity directly, so, unlike RunApp.launch, nothing is granted and
     * nothing it starts is followed.
     */
    private ActivityController<? extends Activity> splash() throws Exception {
        return RunApp.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Pops the oldest unconsumed started intent; throws NullPointerException if none is queued.
     */
    private String nextStarted() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The cast holds only when the whole launch, including its 5 s idle, ends on MainActivity.
     */
    private MainActivity game() throws Exception {
        return (MainActivity) RunApp.launch().get();
    }

    /**
     * Reads the log line VivoInterstitialAd writes in showAd.
     */
    private boolean interstitialShown() {
        return RunApp.logged("VivoInterstitialAd", "interstitial shown");
    }

    @Test
    public void appStartInitialisesTheVivoSdks() {
        assertTrue(app instanceof MyApplication);
        // The SDK classes log initSdk and init followed by the id, so a substring match on the
        // constant is enough.
        assertTrue(RunApp.logged("VivoUnionSDK", Constants.App_ID));
        assertTrue(RunApp.logged("VivoAdManager", Constants.MediaID));
    }

    @Test
    public void heldPermissionsLoadTheAdAtOnce() throws Exception {
        shadowOf(app).grantPermissions(BOTH);
        // Null means the splash never asked; onADPresent is posted without delay and must already
        // be logged when setup returns, with no idle here.
        assertNull(shadowOf(splash().get()).getLastRequestedPermission());
        assertTrue(RunApp.logged("SplashActivity", "onADPresent"));
    }

    @Test
    public void missingPermissionsAreRequested() throws Exception {
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        PermissionsRequest request = shadowOf(splash().get()).getLastRequestedPermission();
        // Only the missing permission is asked for, under request code 1024.
        assertEquals(1024, request.requestCode);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }

    @Test
    public void deniedOrAnotherRequestOpensAppSettingsAndCloses() throws Exception {
        // Case one answers code 1024 with the second permission denied (-1); case two grants
        // everything but under code 7; both must take the failure path.
        for (int[] answer : new int[][] {{1024, -1}, {7, 0}}) {
            Activity splash = splash().get();
            splash.onRequestPermissionsResult(answer[0], BOTH, new int[] {0, answer[1]});
            assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
            // The settings intent has no component, so it is only queued and never opened.
            Intent settings = shadowOf(app).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:com.example.app", settings.getDataString());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void grantedSplashAdLeadsThroughSPActivityToTheGame() throws Exception {
        // launch grants what is asked, idles 5 s past the splash ad's 3 s dismissal and follows
        // SPActivity, which finishes and starts MainActivity.
        assertTrue(RunApp.launch().get() instanceof MainActivity);
    }

    @Test
    public void dismissWhilePausedMovesOnInOnResume() throws Exception {
        shadowOf(app).grantPermissions(BOTH);
        // Paused before the 3 s dismissal can fire.
        ActivityController<? extends Activity> splash = splash().pause();
        // 5 s covers the dismissal; while paused the splash must start nothing, leaving the move
        // to onResume.
        RunApp.idle(5);
        assertNull(shadowOf(app).getNextStartedActivity());
        splash.resume();
        assertEquals(SPActivity.class.getName(), nextStarted());
    }

    @Test
    @Config(application = Application.class)
    public void noAdMovesOnAtOnceAndAFailedInterstitialIsOnlyLogged() throws Exception {
        shadowOf(app).grantPermissions(BOTH);
        splash();
        // Runs the posted onNoAD, which must start SPActivity without waiting for any ad time.
        RunApp.idle(0);
        assertEquals(SPActivity.class.getName(), nextStarted());
        game();
        // The interstitial load posts onAdFailed; idle(0) delivers it, and the failure must be
        // logged under interstial with no ad shown.
        MainActivity.chaping();
        RunApp.idle(0);
        assertTrue(RunApp.logged("interstial", "onAdFailed") && !interstitialShown());
    }

    @Test
    public void backAndHomeAreSwallowedOnTheSplash() throws Exception {
        Activity splash = splash().get();
        // A full back press: neither the down nor the up event may finish the splash.
        splash.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(ACTION_UP, KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        // true means the splash consumed HOME.
        assertTrue(splash.onKeyDown(KEYCODE_HOME, new KeyEvent(ACTION_DOWN, KEYCODE_HOME)));
    }

    @Test
    public void gameScreenCountsPageVisitsWithUmeng() throws Exception {
        ActivityController<? extends Activity> game = RunApp.launch();
        // Reaching MainActivity must set up Umeng with Constants.youmeng and the legacy manual
        // page mode.
        assertTrue(RunApp.logged("UMConfigure", "init " + Constants.youmeng));
        assertTrue(RunApp.logged("MobclickAgent", "LEGACY_MANUAL"));
        // Pausing ends the page visit, which MobclickAgent logs with its duration; the trailing
        // space in the check stands before the ms value.
        game.pause();
        assertTrue(RunApp.logged("MobclickAgent", "page " + MainActivity.class.getName() + " visited "));
    }

    @Test
    public void bridgeInterstitialShowsAnAd() throws Exception {
        game();
        // The single argument cb becomes a one-element JSONArray.
        RunApp.bridge("ad_showInterstitial", scripts::add, "cb");
        assertTrue(interstitialShown());
    }

    @Test
    public void periodicInterstitialComesAfterThreeSeconds() throws Exception {
        // ad starts the periodic interstitial.
        game().ad();
        // Real sleeps rather than looper time: at 2 s no ad may have shown and at 4 s one must,
        // which brackets the three-second period; each idle(0) runs what the timer posted.
        Thread.sleep(2000);
        RunApp.idle(0);
        assertFalse(interstitialShown());
        Thread.sleep(2000);
        RunApp.idle(0);
        assertTrue(interstitialShown());
    }

    @Test
    public void bridgeYinsiShowsThePrivacyPage() throws Exception {
        game();
        RunApp.bridge("yinsi", scripts::add, "cb");
        // follow opens the privacy activity the call queued and returns its controller.
        Activity page = RunApp.follow(null).get();
        // Expects the content view's first child to be a container whose own first child is the
        // TextView with the text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(page.getString(R.string.privacy), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void bridgeQuitGameCancelledKeepsTheGame() throws Exception {
        MainActivity game = game();
        // -1 from RunApp.exit means System.exit was never called.
        assertEquals(-1, RunApp.exit(() -> {
            RunApp.bridge("QuitGame", scripts::add, "cb");
            // Presses cancel on the exit dialog.
            ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick();
            RunApp.idle(0);
        }));
        assertFalse(game.isFinishing());
    }

    @Test
    public void backOnTheGameConfirmedExits() throws Exception {
        MainActivity game = game();
        // Back on the game must open the exit dialog rather than finish at once.
        game.onKeyDown(KEYCODE_BACK, new KeyEvent(ACTION_DOWN, KEYCODE_BACK));
        // Confirming must call System.exit(0), which RunApp.exit traps and returns.
        assertEquals(0, RunApp.exit(() -> {
            ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
            RunApp.idle(0);
        }));
        assertTrue(game.isFinishing());
    }

    @Test
    public void bridgeTuichuExitsAtOnce() throws Exception {
        MainActivity game = game();
        // No dialog: the call itself must reach System.exit(0).
        assertEquals(0, RunApp.exit(() -> RunApp.bridge("tuichu", scripts::add, "cb")));
        assertTrue(game.isFinishing());
    }

    @Test
    public void initDDYSDKAnswersThePageCallback() throws Exception {
        // The method returns nothing to the page directly; its answer arrives as a callback
        // script.
        assertNull(RunApp.bridge("initDDYSDK", scripts::add, "cb1"));
        // With no arguments the callback still goes out, with an empty id.
        RunApp.bridge("initDDYSDK", scripts::add);
        // JSUtil formats callbackFromApp(id, status, message, keep), so status OK shows as 1 right
        // after the quoted id.
        assertTrue(scripts.get(0).contains("(\"cb1\",1,\"success\""));
        assertTrue(scripts.get(1).contains("(\"\",1,\"success\""));
    }

    @Test
    public void bannerVideoAndMessageTwoOnlyLog() throws Exception {
        MainActivity game = game();
        // Banner and video only log their arguments; the check below finds ["video"] under the
        // ddyjsplus tag.
        assertNull(RunApp.bridge("ad_showBanner", scripts::add, "banner"));
        assertNull(RunApp.bridge("ad_showVideo", scripts::add, "video"));
        // Message 2 on MainActivity's handler must start nothing and show no dialog.
        MainActivity.getInstance().handler.sendEmptyMessage(2);
        RunApp.idle(0);
        assertTrue(RunApp.logged("ddyjsplus", "[\"video\"]"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // No callback script ran and the game is still open.
        assertTrue(scripts.isEmpty() && !game.isFinishing());
    }
}
