// Stand-in for the vivo ad SDK (ad service, not rebuilt): an interstitial ad's settings; a blank ad needs none of them.
package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.model.BackUrlInfo;

public class InterstitialAdParams {

    public static class Builder {
        public Builder(String positionId) {
        }

        public void setBackUrlInfo(BackUrlInfo info) {
        }

        public void setGameId(String gameId) {
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams();
        }
    }
}
