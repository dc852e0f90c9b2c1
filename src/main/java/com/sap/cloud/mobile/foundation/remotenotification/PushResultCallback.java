package com.sap.cloud.mobile.foundation.remotenotification;

/**
 * Callback for the result of a push-related server call.
 */
public interface PushResultCallback {
    void onSuccess();

    /**
     * getMessage may be null; the listeners here log it unchecked.
     */
    void onError(Exception exception);
}
