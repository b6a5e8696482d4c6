/*
 * Entry activity on top of the DCloud host. It starts Umeng analytics with manual page tracking
 * and passes lifecycle and back events to the video ad bridge when one exists. Its static helpers
 * show interstitials, open the privacy page and exit the app, and they all act on the activity
 * stored in act. The handler turns message codes 0 to 4 into those helpers, and the web plugin
 * posts to it. ad() repeatedly asks for an interstitial.
 */
package com.example.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import io.dcloud.PandoraEntryActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends PandoraEntryActivity{
    /**
     * getInstance fills instance with a plain new MainActivity. act holds the activity the system
     * created, set in onCreate.
     */
    private static MainActivity instance = null;
    private static MainActivity act;
    private static PandoraEntryActivity mactivity;

    private ActivityBridge mActivityBridge;//视频广告

    private VideoAdResponse mVideoAdResponse;

    private VivoVideoAd mVivoVideoAd;

    boolean isLoad = false;
    boolean isExit = false;
    int num = 0;

    public static final int AR_CHECK_UPDATE = 1;

    public static MainActivity getInstance() {
        if (instance == null) {
            instance = new MainActivity();
        }
        return instance;
    }

    public void initActivity(PandoraEntryActivity mainActivity) {

        mactivity = mainActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every static helper below goes through act, so each one depends on onCreate having run
        // first.
        act = this;

        /* 友盟统计代码段 */
        UMConfigure.init(this, Constants.youmeng,"vivo", UMConfigure.DEVICE_TYPE_PHONE,null);
        // 选用手动页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);
//当前执行方法不能主动触发任何页面生命周期，必须手动调MobclickAgent.onResume和MobclickAgent.onPause等方法才能统计页面时间及打开的Activity数量


       getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
               WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The chaping singleton receives this activity, so its interstitials load against it.
        chaping.getInstance().initActivity(this);
    }

    public void ad() {

        // The timer fires on a background thread, so each tick moves to the UI thread before
        // posting. Each call to ad() creates a new Timer with its own schedule.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chaping();

                    }
                });
            }
        };
        Timer timer = new Timer();
        //设置timer，并且设置 延时为3秒，执行周期为 10秒
        timer.schedule(timerTask, 3000, 10000);

    }

    public static void chaping() {
        // Message 0 on the chaping handler calls chapingAD, which loads an interstitial and shows
        // it once it is ready.
        chaping.getInstance().handler.sendEmptyMessage(0);
    }
    public static void yinsi(){
        Intent intent = new Intent();
        intent.setClass(act,NativeActivity.class);
        act.startActivity(intent);
    }

    public static void YinSi() {
        Intent intent = new Intent();
        intent.setClass(act,NativeActivity.class);
        act.startActivity(intent);
    }
    public static void quitGame() {
        // The vivo union SDK shows its exit dialog. Confirming finishes the activity and ends the
        // process; cancelling does nothing.
        VivoUnionSDK.exit(act, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                act.finish();
                System.exit(0);
            }

            @Override
            public void onExitCancel() {
            }
        });
    }
    public static void tuichu(){
        act.finish();
        System.exit(0);
    }
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Code 0 ends the process without the confirmation dialog that code 4 shows. Code 2
            // does nothing, and unknown codes are ignored.
            switch (msg.what) {
                case 0: //退出游戏

                    tuichu();
                    break;
                case 1: //开启插屏

                    chaping();
                    break;
                case 2: //开启视频

                    break;
                case 3://打开隐私


                    yinsi();
                    break;
                case 4:  //退出游戏


                    quitGame();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//友盟统计

        if (mActivityBridge != null) {
            mActivityBridge.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // The video bridge gets the Back press first. If it consumes the press, the default
        // handling is skipped.
        if (mActivityBridge != null && mActivityBridge.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//友盟统计
        if (mActivityBridge != null) {
            mActivityBridge.onResume();
        }   // 接入视频广告

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog, but the event still goes on to super, and super's result is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            quitGame();
        }
        return super.onKeyDown(keyCode, event);
    }

}
