/*
 * Runs the onboarding QR reader with its wait for a barcode detector set to zero seconds. No
 * detector becomes operational, so the reader reports this with a toast and stays usable for
 * cancel and for a gallery pick. The first test opens the reader from the barcode activation
 * screen and passes its cancelled result back. The second checks that a cancelled photo pick
 * restores the reader's earlier presenter state.
 */
package com.sap.cloud.mobile.onboarding.qrcodereader.google

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.onboarding.R
import com.sap.cloud.mobile.onboarding.activation.ActivationActivity
import com.sap.cloud.mobile.onboarding.qrcodereader.DefaultActionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The onboarding QR reader, opened from the activation screen's scan button. */
@RunWith(RobolectricTestRunner::class)
class QRCodeReaderActivityTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Polls for up to five seconds for any toast, idling the main looper so that the result of the
     * detector check on the task thread can post it. It does not fail on timeout: the assertion on
     * the toast text that follows does.
     */
    private fun awaitToast() {
        val deadline = System.currentTimeMillis() + 5000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun scanButtonOpensTheReaderWhichReportsAMissingDetectorAndClosesCancelled() {
        val activation = Robolectric.buildActivity(ActivationActivity::class.java,
            Intent(context, ActivationActivity::class.java).apply {
                putExtra("ActivationScreenType", "BARCODE_ONBOARDING")
                putExtra("action_handler", DefaultActionHandler::class.java.name)
                // A wait of 0 seconds keeps the test from waiting on the detector.
                putExtra("QRWaitForBarcodeDetectorInSec", 0)
            }).setup().get()
        activation.findViewById<View>(R.id.sap_mobile_sdk_activation_mail_discovery_scanbutton_centered)!!.performClick()
        val started = shadowOf(activation).nextStartedActivity!!
        assertEquals(QRCodeReaderActivity::class.java.name, started.component!!.className)

        // No Play services barcode module here: the detector is built on the task thread, never becomes
        // operational, and the reader says so instead of starting the camera.
        val reader = Robolectric.buildActivity(QRCodeReaderActivity::class.java, started).setup().get()
        awaitToast()
        assertEquals("The barcode scanner is not available.", ShadowToast.getTextOfLatestToast())
        // After the failure the loading bar is hidden and the gallery button stays enabled, so a
        // photo can still be picked.
        assertEquals(View.GONE, reader.findViewById<View>(R.id.loadingBar)!!.visibility)
        assertTrue(reader.findViewById<View>(R.id.gallery)!!.isEnabled)

        reader.findViewById<View>(R.id.cancel)!!.performClick()
        assertTrue(reader.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reader).resultCode)

        // The barcode-only activation screen hands the reader's result on to its own caller.
        shadowOf(activation).receiveResult(started, shadowOf(reader).resultCode, null)
        // The activation screen finishes with the same RESULT_CANCELED that the reader returned.
        assertTrue(activation.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activation).resultCode)
    }

    @Test
    fun aCancelledPhotoLibraryPickLeavesTheReaderAsItWas() {
        val reader = Robolectric.buildActivity(QRCodeReaderActivity::class.java,
            Intent(context, QRCodeReaderActivity::class.java).putExtra("QRWaitForBarcodeDetectorInSec", 0)).setup().get()
        awaitToast()
        // This is the state after the detector failure, to compare with the state after the
        // cancelled pick.
        val before = reader.presenter.state

        reader.findViewById<View>(R.id.gallery)!!.performClick()
        // The gallery button starts a chooser for a result under REQ_PICK_IMAGE. The chooser
        // wraps, in its EXTRA_INTENT, an open-document intent for any image type.
        val chooser = shadowOf(reader).nextStartedActivityForResult!!
        assertEquals(QRCodeReaderActivity.REQ_PICK_IMAGE, chooser.requestCode)
        val pick = chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        assertEquals("image/*", pick.type)
        // While the pick is pending, the presenter is in IN_PHOTO_LIBRARY.
        assertEquals(QRCodeReaderState.IN_PHOTO_LIBRARY, reader.presenter.state)

        // The cancelled result is returned for the chooser intent. The reader goes back to its
        // earlier state and stays open.
        shadowOf(reader).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null)
        assertEquals(before, reader.presenter.state)
        assertFalse(reader.isFinishing)
    }
}
