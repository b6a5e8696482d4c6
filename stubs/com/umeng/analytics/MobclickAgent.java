// Stand-in for Umeng analytics (outside code with a server): records each page's visit, the time
// between onResume and onPause, and logs it; nothing leaves the device.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode { LEGACY_MANUAL }

    private static final Map<String, Long> resumedAt = new HashMap<>();

    public static void setPageCollectionMode(PageMode mode) {
        Log.d("MobclickAgent", "page mode " + mode);
    }

    public static void onResume(Context context) {
        resumedAt.put(context.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public static void onPause(Context context) {
        Long start = resumedAt.remove(context.getClass().getName());
        if (start != null) {
            Log.d("MobclickAgent", "page " + context.getClass().getName() + " visited "
                    + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
