package com.sap.cloud.mobile.fiori.compose.vision;

/** Camera system state. */
public final class CameraState {
    /**
     * Defaults to false until set.
     */
    public boolean ready;
}
