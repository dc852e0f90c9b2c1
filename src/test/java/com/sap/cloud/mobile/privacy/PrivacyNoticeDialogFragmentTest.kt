/*
 * Shows the QR reader dialog fragment in an activity where the camera permission was already
 * requested once. It checks that the reader adds a privacy notice dialog under the tag CAMERA,
 * with a fixed message and no activity started. Clicking the notice's positive button opens this
 * app's details page in the system settings and dismisses the notice.
 */
package com.sap.cloud.mobile.privacy

import android.Manifest
import android.content.DialogInterface
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.sap.cloud.mobile.fiori.qrcode.QRCodeConfig
import com.sap.cloud.mobile.fiori.qrcode.QRCodeReaderDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import permissionrequest.PermissionRequester

/** The privacy notice that the QR reader shows in place of the system's question once the camera was asked for. */
@RunWith(RobolectricTestRunner::class)
class PrivacyNoticeDialogFragmentTest {
    @Test
    fun aCameraAskedForBeforeIsExplainedAndTheNoticeOpensTheAppSettings() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the dialogs the fragments create get a Material
        // Components theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        MlKitContext.initializeIfNeeded(activity)
        // The camera was asked for once and not granted.
        PermissionRequester.track(activity, Manifest.permission.CAMERA)

        // show commits the fragment transaction asynchronously, so the main looper is idled before
        // the notice is looked up by its tag.
        QRCodeReaderDialogFragment.newInstance(QRCodeConfig(16L, 0, true))
            .show(activity.supportFragmentManager, QRCodeReaderDialogFragment.TAG)
        ShadowLooper.idleMainLooper()
        val notice = activity.supportFragmentManager.findFragmentByTag("CAMERA") as PrivacyNoticeDialogFragment
        val dialog = notice.dialog as AlertDialog
        assertEquals("The app needs the camera for this. To allow camera access, open the app settings.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // No activity has been started yet: the notice waits for a button press.
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent targets this package through a package: URI.
        assertEquals("package:${activity.packageName}", settings.dataString)
        // After the click the notice has no dialog any more, so it was dismissed.
        assertEquals(null, notice.dialog)
        controller.pause().stop().destroy()
    }
}
