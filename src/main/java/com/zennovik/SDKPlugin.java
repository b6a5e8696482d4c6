/*
 * Keeps one lazily created plugin object and answers a bridge call by running the page's callback
 * in its webview with "success" and status OK.
 */
package com.zennovik;

import io.dcloud.common.util.JSUtil;

/**
 * Answers the page's bridge calls.
 */
public class SDKPlugin {
    private static SDKPlugin instance;

    public static SDKPlugin getInstance() {
        if (instance == null) {
            instance = new SDKPlugin();
        }
        return instance;
    }

    public void initResult(DDYH5BridgeModel model) {
        JSUtil.execCallback(model.getiWebview(), model.getCallbackId(), "success", JSUtil.OK, false);
    }
}
