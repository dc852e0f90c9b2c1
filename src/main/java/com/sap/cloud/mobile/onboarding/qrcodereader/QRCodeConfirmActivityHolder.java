/*
 * Holds the activity whose views the presenter, the listener and the task update. onCreate sets it
 * to the current instance.
 */
package com.sap.cloud.mobile.onboarding.qrcodereader;

/**
 * @exclude
 */
public final class QRCodeConfirmActivityHolder {
    public QRCodeConfirmActivity activity;

    public QRCodeConfirmActivityHolder() {}

    QRCodeConfirmActivity getActivity() { return activity; }

    void setActivity(final QRCodeConfirmActivity activity) { this.activity = activity; }
}
