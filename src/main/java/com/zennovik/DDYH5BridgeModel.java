package com.zennovik;

import io.dcloud.common.DHInterface.IWebview;

/**
 * The page's webview and the callback id of one bridge call.
 */
public class DDYH5BridgeModel {
    /**
     * Both fields start null; initResult reads both, so set them before handing the model on.
     */
    private IWebview iWebview;
    private String callbackId;

    public IWebview getiWebview() {
        return iWebview;
    }

    public void setiWebview(IWebview iWebview) {
        this.iWebview = iWebview;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }
}
