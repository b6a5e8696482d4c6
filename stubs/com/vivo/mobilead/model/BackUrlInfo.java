// Stand-in for the vivo ad SDK (ad service, not rebuilt): where the ad's landing page goes back to.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
