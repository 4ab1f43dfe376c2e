package com.ralbetec.jalnoren.ad.apibase.interfaces;

/** The answer of the SDK's confirm dialog. */
public interface CommonDialogInterface {
    void onConfirm();

    void onCancel();
}
