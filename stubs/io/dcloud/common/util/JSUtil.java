// Stand-in for the DCloud 5+ runtime's JS helper (not rebuilt): runs the page's callback in its webview.
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONObject;

public class JSUtil {
    public static final int OK = 1;

    public static void execCallback(IWebview webview, String callbackId, String message, int status, boolean keepCallback) {
        webview.evalJS("window.callbackFromApp(" + JSONObject.quote(callbackId) + "," + status + ","
                + JSONObject.quote(message) + "," + keepCallback + ");");
    }
}
