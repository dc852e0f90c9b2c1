/*
 * Registers a camera permission request on a fragment, sending the result to a
 * CameraPermissionCallback and returning the launcher used to ask for the permission.
 */
package com.sap.ariba.ibx.ui.base.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.sap.ariba.ibx.ui.base.BaseAribaFragment

class AribaPermissionManagerImpl : PermissionManager {

    /** The same for the app's screens, which are all BaseAribaFragments. */
    override fun registerPermissionRequest(fragment: androidx.fragment.app.Fragment, callback: () -> Unit) =
        registerCameraPermission(fragment as BaseAribaFragment<*>, callback)

    fun registerCameraPermission(
        fragment: BaseAribaFragment<*>,
        callback: () -> Unit
    ): ActivityResultLauncher<String> {
        // registerForActivityResult must run during the fragment's setup; once the fragment is
        // past CREATED it throws IllegalStateException.
        return fragment.registerForActivityResult(ActivityResultContracts.RequestPermission(), CameraPermissionCallback(callback, fragment, this))
    }
}
