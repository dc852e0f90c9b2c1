/*
 * Keeps the confirm screen's shared state: the screen state that gates confirm, back press and
 * task completion, the settings read by onStart, and the holder used to reach the activity's
 * views.
 */
package com.sap.cloud.mobile.onboarding.qrcodereader;

/**
 * @exclude
 */
public final class QRCodeConfirmPresenter {
    public enum QRCodeConfirmScreenState {
        ENABLED,
        /**
         * While the state is IN_ONBOARDING, the button is disabled and the progress bar is
         * visible.
         */
        IN_ONBOARDING,
    }
    public QRCodeConfirmScreenState screenState;
    public QRCodeConfirmSettings settings;
    public final QRCodeConfirmActivityHolder activityHolder;


    public QRCodeConfirmPresenter(final QRCodeConfirmActivityHolder activityHolder) {
        // Every new presenter starts in ENABLED, and onCreate overrides this only from a saved
        // Bundle.
        this.screenState = QRCodeConfirmScreenState.ENABLED;
        this.activityHolder = activityHolder;
    }

    void setSettings(final QRCodeConfirmSettings settings) { this.settings = settings; }

    QRCodeConfirmSettings getSettings() { return settings; }

    void setScreenState(final QRCodeConfirmScreenState screenState) {
        this.screenState = screenState;
    }

    QRCodeConfirmScreenState getScreenState() { return screenState; }

    QRCodeConfirmActivityHolder getActivityHolder() { return activityHolder; }
}
