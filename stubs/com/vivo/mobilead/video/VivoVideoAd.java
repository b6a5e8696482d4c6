// Stand-in for the vivo ad SDK (ad service, not rebuilt): the video ad.
package com.vivo.mobilead.video;

public class VivoVideoAd {
}
