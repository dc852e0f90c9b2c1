/*
 * Builds each older onboarding activity with Robolectric from an intent carrying the extras an app
 * would set. Each test then clicks buttons and checks views, the intent the activity started, or
 * the result it set. Screens whose work runs off the main thread are awaited with awaitUi, which
 * polls while idling the main looper. Each test builds its own activities, and only the
 * application context is shared.
 */
package com.sap.cloud.mobile.onboarding

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.onboarding.activation.ActivationActivity
import com.sap.cloud.mobile.onboarding.eula.EULAScreenActivity
import com.sap.cloud.mobile.onboarding.fingerprint.EnableFingerprintActivity
import com.sap.cloud.mobile.onboarding.launchscreen.LaunchScreenActivity
import com.sap.cloud.mobile.onboarding.passcode.EnterPasscodeActivity
import com.sap.cloud.mobile.onboarding.qrcodereader.QRCodeConfirmActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper

/** The older onboarding screens, driven the way an app starts them: by intent extras and taps. */
@RunWith(RobolectricTestRunner::class)
class OnboardingScreensTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /** Action tasks run on the task fragment's worker thread and are handed back to the UI thread. */
    private fun awaitUi(done: () -> Boolean) {
        // Polls every 20 ms for up to five seconds, idling the main looper each time so that
        // results posted from the worker thread are delivered. The final assert fails the test if
        // done never became true.
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    /**
     * Builds an explicit intent for A and lets the caller add extras in the block. With no block
     * the intent carries no extras.
     */
    private inline fun <reified A : Activity> intent(block: Intent.() -> Unit = {}) =
        Intent(context, A::class.java).apply(block)

    @Test
    fun launchScreenShowsItsPagesAndPrimaryOpensActivation() {
        // Two pages are given: the images, titles and descriptions each have two entries, and the
        // view flipper gets one child per page.
        val activity = Robolectric.buildActivity(LaunchScreenActivity::class.java, intent<LaunchScreenActivity> {
            putExtra("KEY_LAUNCHSCREEN_HEADLINE", "Procurement")
            putExtra("KEY_LAUNCHSCREEN_IMAGES", intArrayOf(0, 0))
            putExtra("KEY_LAUNCHSCREEN_TITLES", arrayOf("Shop", "Approve"))
            putExtra("KEY_LAUNCHSCREEN_DESCRIPTIONS", arrayOf("Buy from catalogs", "Approve requests"))
        }).setup().get()
        assertEquals("Procurement", activity.findViewById<TextView>(R.id.headline_label)!!.text.toString())
        assertEquals(2, activity.findViewById<ViewFlipper>(R.id.view_flipper)!!.childCount)

        // Without a WELCOME_SCREEN_TYPE extra, the primary button starts activation with the mail
        // onboarding type.
        activity.findViewById<Button>(R.id.primary_button)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity!!
        assertEquals(ActivationActivity::class.java.name, started.component!!.className)
        assertEquals("ACTIVATION_MAIL_ONBOARDING", started.getStringExtra("ActivationScreenType"))
    }

    /**
     * Two images and two descriptions come with only one title, and the length mismatch makes
     * setup throw IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException::class)
    fun launchScreenRejectsPagesWithoutTitles() {
        Robolectric.buildActivity(LaunchScreenActivity::class.java, intent<LaunchScreenActivity> {
            putExtra("KEY_LAUNCHSCREEN_IMAGES", intArrayOf(0, 0))
            putExtra("KEY_LAUNCHSCREEN_TITLES", arrayOf("Shop"))
            putExtra("KEY_LAUNCHSCREEN_DESCRIPTIONS", arrayOf("Buy", "Approve"))
        }).setup()
    }

    @Test
    fun activationDiscoveryStartsOnlyForAValidAddress() {
        // The discovery type shows the discovery button and leaves the centered scan button
        // invisible.
        val activity = Robolectric.buildActivity(ActivationActivity::class.java, intent<ActivationActivity> {
            putExtra("ActivationScreenType", "DISCOVERY_SERVICE_ONBOARDING")
        }).setup().get()
        val start = activity.findViewById<Button>(R.id.sap_mobile_sdk_activation_mail_discovery_button)!!
        val address = activity.findViewById<android.widget.EditText>(R.id.sap_mobile_sdk_activation_mail_user_address)!!
        assertEquals(View.VISIBLE, start.visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.sap_mobile_sdk_activation_mail_discovery_scanbutton_centered)!!.visibility)

        // An address without a domain leaves the field enabled after the click, so discovery did
        // not start.
        address.setText("jane.doe")
        start.performClick()
        assertTrue(address.isEnabled)

        // A well-formed address disables the field, which the test takes as discovery having
        // started.
        address.setText("jane.doe@example.com")
        start.performClick()
        assertFalse(address.isEnabled)
        // checkCodeValidation accepts eight digits but rejects the same digits with a space in
        // them.
        assertTrue(activity.checkCodeValidation("12345678"))
        assertFalse(activity.checkCodeValidation("1234 5678"))
    }

    @Test
    fun eulaAnswersOnlyAfterThePageHasLoaded() {
        val controller = Robolectric.buildActivity(EULAScreenActivity::class.java, intent<EULAScreenActivity> {
            putExtra("KEY_EULA_TITLE", "Licence")
        }).setup()
        val activity = controller.get()
        val agree = activity.findViewById<Button>(R.id.sapfmf_eula_confirm_button)!!
        // Confirm stays disabled until the web view client reports the page as finished.
        assertFalse(agree.isEnabled)
        val web = activity.findViewById<WebView>(R.id.web_view)!!
        // The finished-load event is fired by hand on the client the activity registered, standing
        // in for the page load.
        shadowOf(web).webViewClient.onPageFinished(web, "file:///android_res/raw/eula.html")
        assertTrue(agree.isEnabled)
        agree.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun qrConfirmShowsTheGivenTextsAndContinueCompletes() {
        // The headline and the continue button's title come from these extras.
        val activity = Robolectric.buildActivity(QRCodeConfirmActivity::class.java, intent<QRCodeConfirmActivity> {
            putExtra("QRCodeConfirmScreenHeadline", "Sign in to Acme")
            putExtra("QRCodeConfirmScreenContinueButtonTitle", "Go")
        }).setup().get()
        assertEquals("Sign in to Acme", activity.findViewById<TextView>(R.id.qr_code_confirm_headline)!!.text.toString())
        assertEquals("Go", activity.findViewById<Button>(R.id.qr_code_confirm_button)!!.text.toString())

        activity.findViewById<Button>(R.id.qr_code_confirm_button)!!.performClick()
        // The activity finishes only after a task hands back to the UI thread, hence awaitUi
        // instead of an immediate check.
        awaitUi { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun enterPasscodeOffersResetOnlyWhenEnabled() {
        // Without RESET_ENABLED the reset view is GONE, and with it set to true the view is
        // VISIBLE.
        val plain = Robolectric.buildActivity(EnterPasscodeActivity::class.java, intent<EnterPasscodeActivity>()).setup().get()
        assertEquals(View.GONE, plain.findViewById<View>(R.id.passcode_reset)!!.visibility)
        val withReset = Robolectric.buildActivity(EnterPasscodeActivity::class.java, intent<EnterPasscodeActivity> {
            putExtra("RESET_ENABLED", true)
        }).setup().get()
        assertEquals(View.VISIBLE, withReset.findViewById<View>(R.id.passcode_reset)!!.visibility)
    }

    @Test
    fun enableFingerprintOnAnUnsecuredDeviceOffersTheSettingsAndSkipCancels() {
        // Enable starts the security settings for a result. Sending back RESULT_OK then shows a
        // dialog whose positive button offers Settings again.
        val activity = Robolectric.buildActivity(EnableFingerprintActivity::class.java, intent<EnableFingerprintActivity>()).setup().get()
        activity.findViewById<Button>(R.id.enable_button)!!.performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult!!
        assertEquals("android.settings.SECURITY_SETTINGS", settings.intent.action)
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Settings", dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).text.toString())

        // The dialog is dismissed before skip is clicked. Skip finishes the activity with
        // RESULT_CANCELED.
        dialog.dismiss()
        activity.findViewById<Button>(R.id.skip_for_now_button)!!.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun standardOnboardingRunsTheActionTaskAndReturnsToTheLaunchScreen() {
        // With STANDARD_ONBOARDING the primary button runs the action task instead of starting
        // activation. The button is disabled at once, is enabled again when the task hands back,
        // and the screen stays open.
        val activity = Robolectric.buildActivity(LaunchScreenActivity::class.java, intent<LaunchScreenActivity> {
            putExtra("WELCOME_SCREEN_TYPE", "STANDARD_ONBOARDING")
        }).setup().get()
        val primary = activity.findViewById<Button>(R.id.primary_button)!!
        primary.performClick()
        assertFalse(primary.isEnabled)
        awaitUi { primary.isEnabled }
        assertFalse(activity.isFinishing)
    }
}
