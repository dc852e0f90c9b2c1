package com.sap.cloud.mobile.fiori.qrcode;

/**
 * Permission granted listener
 */
public interface PermissionGrantedListener {
    /**
     * Called directly when permission is already held; otherwise called from the permission result
     * or from onResume.
     */
    void onPermissionGranted();
}
