// Stand-in for the vivo ad SDK (ad service, not rebuilt): the video ad's hooks into the activity.
package com.vivo.ad.video;

public interface ActivityBridge {
    void onPause();

    void onResume();

    boolean onBackPressed();
}
