// Stand-in for the vivo union SDK (sign-in service, not rebuilt): the answer to the exit dialog.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
