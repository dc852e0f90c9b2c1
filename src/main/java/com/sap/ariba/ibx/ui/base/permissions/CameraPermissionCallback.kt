/*
 * Handles the result of the camera permission request. A grant runs the caller's callback. A
 * denial shows the camera permission dialog through the fragment's dialog host, and that dialog's
 * button opens this app's system settings page. Instances are created and registered by
 * AribaPermissionManagerImpl.
 */
package com.sap.ariba.ibx.ui.base.permissions

import android.content.Intent
import android.net.Uri

import androidx.activity.result.ActivityResultCallback

import com.sap.ariba.ibx.ui.base.BaseAribaFragment
import com.sap.ariba.ibx.ui.base.dialog.createCameraPermissionDialog
import com.sap.ariba.ibx.ui.widget.AribaAlertDialogType

class CameraPermissionCallback(
    private val callback: () -> Unit,
    private val fragment: BaseAribaFragment<*>,
    private val manager: AribaPermissionManagerImpl
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(isGranted: Boolean) {
        if (isGranted) {
            callback.invoke()
        } else {
            // requireContext throws if the fragment is not attached; when getDialogHost returns
            // null, no dialog is shown.
            val context = fragment.requireContext()
            fragment.getDialogHost()?.showDialog(
                AribaAlertDialogType.DEFAULT,
                createCameraPermissionDialog(context) {
                    // Open this app's system settings page so the user can grant the permission
                    with(fragment.requireContext()) {
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        intent.data = Uri.fromParts("package", "com.sap.ariba.ibx", null)
                        // The context is fetched again when the button is clicked; the null
                        // argument means no options Bundle is passed.
                        startActivity(intent, null)
                    }
                },
            )
        }
    }
}
