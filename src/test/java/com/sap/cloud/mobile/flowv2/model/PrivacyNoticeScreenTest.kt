/*
 * Binds privacy notice settings to a PrivacyNoticeScreen inside a Robolectric activity and checks
 * the title and description the screen shows. JUnit makes a new instance for each test, so each
 * test gets its own set-up activity, which close() tears down. The shown helper builds a fresh
 * screen for every settings object, binds the settings and reads both text views back.
 */
package com.sap.cloud.mobile.flowv2.model

import Ya.PrivacyNoticeSettings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.model.PrivacyNoticeScreenSettings.PrivacyNoticeScreenType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The privacy notice that the flow shows before it asks for the camera or for notifications. */
@RunWith(RobolectricTestRunner::class)
class PrivacyNoticeScreenTest {
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val activity = controller.get()

    /** Stopped again, so that no started activity outlives the test. */
    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    /**
     * Returns the (title, description) pair as plain strings; the !! fails the test at once if the
     * bound layout lacks either view.
     */
    private fun shown(settings: PrivacyNoticeSettings): Pair<String, String> {
        val screen = PrivacyNoticeScreen(activity, null)
        screen.bindSettings(settings)
        val title = screen.findViewById<TextView>(R.id.privacy_notice_title)!!.text.toString()
        val description = screen.findViewById<TextView>(R.id.privacy_notice_description)!!.text.toString()
        return title to description
    }

    @Test
    fun cameraNoticeShowsItsOwnTextsAndGivenTextsWinOverTheDefaults() {
        // With no title or description given, the camera type falls back to the camera permission
        // strings.
        val camera = shown(PrivacyNoticeSettings().apply { screenType = PrivacyNoticeScreenType.CAMERA_NOTICE })
        assertEquals(activity.getString(R.string.flow_camera_permission_title), camera.first)
        assertEquals(activity.getString(R.string.flow_camera_permission_description), camera.second)

        val notification = shown(PrivacyNoticeSettings().apply {
            screenType = PrivacyNoticeScreenType.NOTIFICATION_NOTICE
            title = "Stay informed"
        })
        // A given title replaces the notification type's default title, while the description,
        // left unset, still comes from the disclaimer resource.
        assertEquals("Stay informed", notification.first)
        assertEquals(activity.getString(R.string.flow_disclaimer_description), notification.second)
    }
}
