// Stand-in for the vivo ad SDK (ad service, not rebuilt): the interstitial ad. A blank ad is
// ready at once and logs when shown; an app whose VivoAdManager.init did not run gets onAdFailed.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.VADLog;

public class VivoInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        if (VivoAdManager.getInstance().fills(activity)) {
            handler.post(listener::onAdReady);
        } else {
            handler.post(() -> listener.onAdFailed(new VivoAdError("no ad: VivoAdManager.init did not run for this app")));
        }
    }

    public void showAd() {
        VADLog.d("VivoInterstitialAd", "interstitial shown");
        listener.onAdShow();
    }
}
