// Stand-in for the vivo ad SDK (ad service, not rebuilt): its set-up. Ads fill only for the Application whose init ran.
package com.vivo.mobilead.manager;

import android.app.Activity;
import android.app.Application;

import com.vivo.mobilead.util.VADLog;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    private Application application;

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, String mediaId) {
        this.application = application;
        VADLog.d("VivoAdManager", "init " + mediaId);
    }

    public boolean fills(Activity activity) {
        return application != null && application == activity.getApplication();
    }
}
