package com.sap.ariba.ibx.ui.base.permissions;

/**
 * Type injected into the fragments from the app component's permission provider.
 */
public interface PermissionManager {
    /** Registers the camera permission request of [fragment]; [callback] runs once it is granted. */
    androidx.activity.result.ActivityResultLauncher<String> registerPermissionRequest(
            androidx.fragment.app.Fragment fragment, kotlin.jvm.functions.Function0<kotlin.Unit> callback);
}
