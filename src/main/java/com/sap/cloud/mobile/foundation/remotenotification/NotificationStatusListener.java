/*
 * Logs the outcome of reporting a notification status as received to BasePushService's shared
 * logger and does nothing else with it.
 */
package com.sap.cloud.mobile.foundation.remotenotification;

public final class NotificationStatusListener implements PushResultCallback {
    @Override
    public void onSuccess() {
        BasePushService.LOG.info("Notification status updated done: RECEIVED");
    }

    @Override
    public void onError(Exception exception) {
        BasePushService.LOG.error("Failed to update notification status: " + exception.getMessage());
    }
}
