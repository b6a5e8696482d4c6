// Stand-in for the vivo ad SDK (ad service, not rebuilt): a loaded video ad.
package com.vivo.ad.video;

public interface VideoAdResponse {
}
