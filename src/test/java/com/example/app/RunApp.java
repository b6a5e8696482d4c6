/*
 * Drives the app as a host would and supplies AppTest's helpers. launch opens the launcher
 * activity, grants what it asks, lets the splash ad run out and follows started intents to the
 * game; bridge finds the plug-in class for ddyjsplus and invokes a method on a new instance; exit
 * traps System.exit so a step's exit status comes back as a number. The run test chains these over
 * the calls property, sharing the global ShadowLog and started-intent queue, and prints what each
 * call did.
 */
package com.example.app;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import io.dcloud.common.DHInterface.IWebview;

import java.io.InputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the app as its host would: {@code mvn -q test -Dtest=RunApp [-Dcalls=a,b] [-Dexit=confirm]}.
 * Starts the launcher activity, grants the permissions it asks for, starts each activity the app
 * asks for, then calls the bridge methods of the plug-in registered for feature ddyjsplus.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        launch();
        // Defaults to four calls when -Dcalls is absent; the value is split on commas without
        // trimming, so spaces become part of the method name.
        for (String call : System.getProperty("calls", "initDDYSDK,ad_showInterstitial,yinsi,QuitGame").split(",")) {
            System.out.println("> " + call);
            // Clearing per call makes the printed log show only this call's lines.
            ShadowLog.clear();
            int status = exit(() -> {
                bridge(call, script -> System.out.println("webview runs: " + script), "cb-" + call);
                // Opens anything the call started, such as the privacy page, before looking for a
                // dialog.
                follow(null);
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                if (dialog != null && dialog.isShowing()) {
                    // Only -Dexit=confirm presses the positive button; any other value, or none,
                    // cancels.
                    int button = "confirm".equals(System.getProperty("exit")) ? BUTTON_POSITIVE : BUTTON_NEGATIVE;
                    System.out.println("dialog: " + shadowOf(dialog).getMessage() + " [" + dialog.getButton(BUTTON_POSITIVE).getText()
                            + "] [" + dialog.getButton(BUTTON_NEGATIVE).getText() + "], pressing " + dialog.getButton(button).getText());
                    dialog.getButton(button).performClick();
                    // Runs work the button posted, such as the exit callback.
                    idle(0);
                }
            });
            // Drops two framework tags that add noise to every call.
            ShadowLog.getLogs().stream().filter(l -> !l.tag.matches("LifecycleMonitor|WindowOnBackDispatcher"))
                    .forEach(l -> System.out.println("log " + l.tag + ": " + l.msg));
            // -1 means no exit; a real status skips the remaining calls.
            if (status >= 0) {
                System.out.println("app exited with status " + status);
                return;
            }
        }
    }

    /** Starts the app from its launcher intent and returns the last activity it went on to. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent names the splash activity; follow then opens anything it started
        // during setup.
        ActivityController<? extends Activity> splash = follow(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        PermissionsRequest request = shadowOf(splash.get()).getLastRequestedPermission();
        if (request != null) {
            System.out.println("granting " + String.join(", ", request.requestedPermissions));
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // A zero-filled array reports every requested permission as granted, since
            // PERMISSION_GRANTED is 0.
            splash.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        }
        // 5 s lets the splash ad dismiss at 3 s so the app moves on.
        idle(5);
        // Follows the chain from the splash, e.g. SPActivity then MainActivity, returning the last
        // one opened.
        return follow(splash);
    }

    /** Starts each activity that the app asked for; returns the last of this package's. */
    static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> last) throws Exception {
        // Drains the queue of started intents; opening one can queue more, which the same loop
        // picks up.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("started " + (intent.getComponent() == null ? intent.getAction() + " " + intent.getData() : intent.getComponent().getClassName()));
            // Intents without a component, such as the settings action, are printed but not
            // opened.
            if (intent.getComponent() != null) {
                last = open(intent);
            }
        }
        // Unchanged from the argument when nothing with a component was started, so follow(null)
        // can return null.
        return last;
    }

    static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // setup takes the activity through create, start and resume; the class must be on the test
        // class path and extend Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    static void idle(int seconds) {
        // Advances the paused main looper's clock, running each task due within that time; 0 runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static boolean logged(String tag, String text) {
        // Substring match over every entry logged under the tag since the last clear.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    /** Calls a bridge method of the class that assets/data/dcloud_properties.xml registers for ddyjsplus. */
    static Object bridge(String method, IWebview webview, Object... args) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("data/dcloud_properties.xml")) {
            // Reads the whole file as one string (the \A delimiter) and captures the class name
            // given for the ddyjsplus feature.
            Matcher feature = Pattern.compile("name=\"ddyjsplus\" value=\"([^\"]+)\"").matcher(new Scanner(in).useDelimiter("\\A").next());
            // With no match, group(1) below throws IllegalStateException.
            feature.find();
            // A new plugin per call, so instance state does not carry from one call to the next.
            Object plugin = Class.forName(feature.group(1)).getConstructor().newInstance();
            // Example: bridge("yinsi", wv, "cb") invokes yinsi(wv, ["cb"]); anything the method
            // throws arrives wrapped in InvocationTargetException.
            Object result = plugin.getClass().getMethod(method, IWebview.class, JSONArray.class).invoke(plugin, webview, new JSONArray(args));
            // Runs what the method posted to the main looper before returning its result.
            idle(0);
            return result;
        }
    }

    /**
     * Unlike Runnable, a step may throw checked exceptions.
     */
    interface Step {
        void run() throws Exception;
    }

    /** Runs a step with System.exit trapped; returns the exit status, or -1 when it did not exit. */
    static int exit(Step step) throws Exception {
        // Allows every permission check except exit, which becomes an exception carrying the
        // status instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            step.run();
            return -1;
        } catch (Exception e) {
            // Walks the cause chain because the exit may come wrapped, e.g. in
            // InvocationTargetException from bridge; "exit 3" yields 3.
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof SecurityException && t.getMessage().startsWith("exit ")) {
                    return Integer.parseInt(t.getMessage().substring(5));
                }
            }
            // Any other exception propagates unchanged.
            throw e;
        } finally {
            // Reset in finally so later code can exit normally.
            System.setSecurityManager(null);
        }
    }
}
