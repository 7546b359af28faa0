package com.rennonex.android.utils;

/**
 * What the buttons of a Logger.makeText dialog tell its caller.
 */
public interface MyDialogListener {

    void onOkSelected(String result);

    void onCancelSelected(String result);

    void onQRCodeScanSelected();
}
