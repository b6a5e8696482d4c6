// Stand-in for the vivo ad SDK (ad service, not rebuilt): the splash ad. It shows a blank ad
// that runs its course in 3 s, or reports no ad to an app whose VivoAdManager.init did not run.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final SplashAdListener listener;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        if (!VivoAdManager.getInstance().fills(activity)) {
            handler.post(() -> listener.onNoAD(new AdError("no ad: VivoAdManager.init did not run for this app")));
            return;
        }
        handler.post(listener::onADPresent);
        handler.postDelayed(listener::onADDismissed, 3000);
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
    }
}
