/*
 * Keys and ids for the analytics SDK, the vivo union and ad SDKs, and the splash and interstitial
 * positions. The native position id is empty and not final.
 */
package com.example.app;

public final class Constants {
    public static final String youmeng = "YOUR_UMENG_APP_KEY";

    public static final String App_ID = "YOUR_VIVO_APP_ID";

    public static final String MediaID = "YOUR_VIVO_MEDIA_ID";

    public static final String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";

    //插屏广告
    public static final String INTERSTITIAL_POSITION_ID = "YOUR_INTERSTITIAL_POSITION_ID";

    //原生广告
    public  static  String NATIVE_POSITION_ID = "";

}
