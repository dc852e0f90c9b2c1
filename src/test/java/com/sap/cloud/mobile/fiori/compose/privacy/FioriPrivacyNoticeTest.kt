/*
 * Shows FioriPrivacyNotice in a Robolectric activity, taps its Allow button and checks what the
 * notice does and reports through onPermissionChange. The show helper checks the three texts
 * before tapping. It returns the activity controller so a test can drive the lifecycle afterwards.
 * For notifications, the tap opens the app's details settings and the choice is reported once the
 * activity has paused and resumed. For a custom permission already granted, the grant is reported
 * straight after the tap.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.restartComposeDispatcher
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.text
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class FioriPrivacyNoticeTest {
    /**
     * Each value passed to onPermissionChange, in order.
     */
    private val choices = mutableListOf<Boolean>()

    private fun show(type: FioriPrivacyNoticeType, permission: String): ActivityController<ComponentActivity> {
        restartComposeDispatcher()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            FioriHorizonTheme(darkTheme = false) {
                FioriPrivacyNotice(
                    settings = FioriPrivacyNoticeSettings(
                        type = type, permission = permission, logoImgContentScale = ContentScale.Fit,
                        title = "Stay informed", description = "Hear about approvals.", buttonText = "Allow",
                    ),
                    onPermissionChange = { choices += it },
                )
            }
        }
        idle()
        // Merged texts in this exact order; any extra text or reordering fails.
        assertEquals(listOf("Stay informed", "Hear about approvals.", "Allow"), controller.get().texts(merged = true))
        // single fails unless exactly one merged node reads Allow.
        controller.get().semanticsNodes(merged = true).single { it.text() == "Allow" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        return controller
    }

    @Test
    fun notificationsOpenTheAppSettingsAndReportTheChoiceOnReturn() {
        val controller = show(FioriPrivacyNoticeType.NOTIFICATIONS, Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(controller.get()).nextStartedActivity.action)
        val notifications = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        // Notifications are turned off before returning, so the reported choice must be false.
        shadowOf(notifications).setNotificationsEnabled(false)
        // Pausing then resuming stands in for coming back from the settings screen.
        controller.pause().resume()
        idle()
        assertEquals(listOf(false), choices)
    }

    @Test
    fun aCustomPermissionIsRequestedAndItsGrantReported() {
        // The camera permission is granted up front, so the request the tap makes comes back
        // granted.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        show(FioriPrivacyNoticeType.CUSTOM, Manifest.permission.CAMERA)
        assertEquals(listOf(true), choices)
    }
}
