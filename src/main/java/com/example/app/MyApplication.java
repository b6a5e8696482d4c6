/*
 * After DCloud's own setup, it starts the vivo union SDK with the app id and the vivo ad manager
 * with the media id.
 */
package com.example.app;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import io.dcloud.application.DCloudApplication;

public class MyApplication extends DCloudApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        VivoUnionSDK.initSdk(this, Constants.App_ID, false);
        VivoAdManager.getInstance().init(this, Constants.MediaID);

    }
}
