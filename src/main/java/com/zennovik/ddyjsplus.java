/*
 * DCloud plugin feature whose methods the web page calls with a webview and a JSON array. Each
 * method logs the array and wraps the webview and the array's first element into a
 * DDYH5BridgeModel. Only initDDYSDK passes that model on, to SDKPlugin. The action methods post a
 * code to MainActivity's handler: 1 for interstitial and native, 3 for privacy, 4 for the exit
 * dialog and 0 for an immediate exit. The banner and video methods post nothing, and every method
 * returns null.
 */
package com.zennovik;

import android.util.Log;

import com.example.app.MainActivity;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import org.json.JSONArray;

public class ddyjsplus extends StandardFeature {
    private DDYH5BridgeModel mInitH5BridgeModel;
    private final String TAG = getClass().getSimpleName();

    public String initDDYSDK(IWebview pWebview, JSONArray array) {
        Log.d(TAG, array.toString());
        DDYH5BridgeModel h5BridgeModel = buildH5BridgeModel(pWebview,array.optString(0));
        SDKPlugin.getInstance().initResult(h5BridgeModel);
        return null;
    }
    public String ad_showBanner(IWebview pWebview, JSONArray array){
        Log.d(TAG, array.toString());
        buildH5BridgeModel(pWebview,array.optString(0));
        return null;
    }
    public String ad_showNative(IWebview pWebview, JSONArray array){
        Log.d(TAG, array.toString());
        buildH5BridgeModel(pWebview,array.optString(0));
        // This posts the same code 1 as ad_showInterstitial, so the handler shows an interstitial.
        MainActivity.getInstance().handler.sendEmptyMessage(1);
        return null;
    }

    public String ad_showInterstitial(IWebview pWebview, JSONArray array){
        Log.d(TAG, array.toString());
        buildH5BridgeModel(pWebview,array.optString(0));
        MainActivity.getInstance().handler.sendEmptyMessage(1);//开启插屏
        return null;
    }
    public String ad_showVideo(IWebview pWebview, JSONArray array){
        Log.d(TAG, array.toString());
        buildH5BridgeModel(pWebview,array.optString(0));

        return null;
    }
    public String yinsi(IWebview pWebview, JSONArray array){
        Log.d(TAG, array.toString());
        buildH5BridgeModel(pWebview,array.optString(0));
        // Code 3 opens NativeActivity through the handler's yinsi case.
        MainActivity.getInstance().handler.sendEmptyMessage(3);
        return null;
    }
    public String QuitGame(IWebview pWebview, JSONArray array){
        Log.d(TAG, array.toString());
        buildH5BridgeModel(pWebview,array.optString(0));
        MainActivity.getInstance().handler.sendEmptyMessage(4);//退出游戏
        return null;
    }
    public String tuichu(IWebview pWebview, JSONArray array){
        Log.d(TAG, array.toString());
        buildH5BridgeModel(pWebview,array.optString(0));
        // Code 0 finishes and ends the process at once, without the confirmation dialog that
        // QuitGame's code 4 shows.
        MainActivity.getInstance().handler.sendEmptyMessage(0);
        return null;
    }

    private DDYH5BridgeModel buildH5BridgeModel(final IWebview pWebview,final String callbackId) {
        DDYH5BridgeModel h5BridgeModel = new DDYH5BridgeModel();
        h5BridgeModel.setiWebview(pWebview);
        h5BridgeModel.setCallbackId(callbackId);
        return h5BridgeModel;
    }
}
