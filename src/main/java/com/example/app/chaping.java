/*
 * Singleton that loads and shows vivo interstitial ads inside the activity given to initActivity.
 * A message with what 0 on its handler calls chapingAD, which builds the parameters, creates a new
 * interstitial and loads it. onAdReady then shows the ad. Failures are only logged, and the other
 * listener and click callbacks are empty.
 */
package com.example.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VivoVideoAd;

public class chaping extends BaseActivity implements  IAdListener, View.OnClickListener  {
    private static chaping instance = null;

    public static chaping getInstance(){
        if(instance == null) {
            instance = new chaping();
        }
        return instance;
    }

    private Activity activity;
    /**
     * This must be called before chapingAD; MainActivity.onCreate does so.
     */
    public void initActivity(Activity mainActivity){
        activity = mainActivity;
    }
    private VivoInterstitialAd mVivoInterstitialAd;

    private VivoVideoAd mVivoVideoAd;

    private VideoAdResponse mVideoAdResponse;

    private ActivityBridge mActivityBridge;



    public void chapingAD(){

        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(Constants.INTERSTITIAL_POSITION_ID);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        builder.setGameId("123456896");
        // Each call replaces the previous interstitial object. This instance receives the load and
        // show callbacks.
        mVivoInterstitialAd = new VivoInterstitialAd(activity, builder.build(), this);
        mVivoInterstitialAd.load();
    }



    @Override
    public void onAdReady() {
        if (mVivoInterstitialAd != null) {
            mVivoInterstitialAd.showAd();
        }
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClick() {

    }
    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.e("interstial", "onAdFailed" + vivoAdError);
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void doInit() {


    }

    @Override
    public void onAdClosed() {

    }

    /**
     * A Handler built with the no-argument constructor binds to the looper of the thread that
     * creates the singleton. The first getInstance call comes from MainActivity.onCreate, on the
     * main thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                chapingAD();//开启插屏

            }
        }
    };

}
