/*
 * Shows a vivo splash ad and then moves on to SPActivity. On Android M and later it first checks
 * the phone-state and storage permissions. When none are missing, it builds the ad parameters and
 * loads the ad. If the request is denied, it shows a toast, opens this app's settings page and
 * finishes. The ad listener and the pause and resume hooks share the canJump flag, so the jump
 * after a dismissed ad happens only while the activity is in the foreground.
 */
package com.example.app;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.widget.Toast;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

public class BaseSplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";
    /**
     * onResume sets this flag and onPause clears it. A dismiss while it is true jumps at once. A
     * dismiss while it is false only sets it, so the next onResume makes the jump.
     */
    public boolean canJump = false;
    protected VivoSplashAd vivoSplashAd;
    protected SplashAdParams.Builder builder;

    @Override
    protected void doInit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            toGetAd();
        }
    }

    /**
     * fetchSplashAd must run first because loadAd builds its parameters from the builder field
     * that fetchSplashAd fills.
     */
    private void toGetAd() {
        fetchSplashAd(this);
        loadAd(this, mSplashAdListener);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // An empty list means both permissions are already held, so the ad loads at once.
        // Otherwise only the missing ones are requested, under code 1024, which
        // onRequestPermissionsResult checks.
        if (lackedPermission.size() == 0) { //if contains
            toGetAd();
        } else { // request permissions
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denied entry, falls to the else branch. An empty
        // grantResults array counts as all granted.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            toGetAd();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI points the settings screen at this app's own details page.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    protected void fetchSplashAd(Activity activity) {
        builder = new SplashAdParams.Builder(Constants.SPLASH_POSITION_ID);
        builder.setFetchTimeout(3000);
        builder.setAppTitle("疯狂越野车");
        builder.setAppDesc("娱乐休闲首选游戏");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        builder.setSplashOrientation(1);
    }

    protected void loadAd(Activity activity, SplashAdListener splashAdListener) {
        vivoSplashAd = new VivoSplashAd(activity, splashAdListener, builder.build());


        vivoSplashAd.loadAd();
    }

    private SplashAdListener mSplashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            VADLog.d(TAG, "onADDismissed");
            next();
        }

        @Override
        public void onNoAD(AdError error) {
            VADLog.d(TAG, "onNoAD:" + error.getErrorMsg());
            // With no ad, the ad object is closed if one exists and the jump happens at once,
            // without checking canJump.
            if (vivoSplashAd != null) {
                vivoSplashAd.close();
            }

            toNextActivity();
        }

        @Override
        public void onADPresent() {
            VADLog.d(TAG, "onADPresent");
        }

        @Override
        public void onADClicked() {
            VADLog.d(TAG, "onADClicked");
        }
    };

    /**
     * Example: the ad is dismissed while the activity is resumed, so canJump is true and the jump
     * happens now. If it is dismissed while paused, canJump is false and is set true; the next
     * onResume then sees true and calls next again, which jumps.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        Intent intent = new Intent(this,SPActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }

        // Setting the flag after the check means a plain resume makes a later dismiss jump at
        // once, without jumping now.
        canJump = true;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows Back and Home key events, so these keys do not leave the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
