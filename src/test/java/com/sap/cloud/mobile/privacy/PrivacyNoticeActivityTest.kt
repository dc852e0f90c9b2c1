/*
 * Starts the privacy notice activity for one notice type, passed as the PRIVACY_TYPE extra, and
 * checks what its accept and back actions do. The camera notice requests the permission and
 * returns a map of grants. The notifications notice opens the app's details in the system
 * settings, and back on another notice cancels.
 */
package com.sap.cloud.mobile.privacy

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permissionrequest.PermissionRequester
import com.sap.cloud.mobile.privacy.`PrivacyNoticeSettings$Type` as NoticeType

@RunWith(RobolectricTestRunner::class)
class PrivacyNoticeActivityTest {
    /**
     * Builds and sets up a new activity on each call, so every notice type gets its own instance.
     */
    private fun start(type: NoticeType): Activity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PrivacyNoticeActivity::class.java)
            .putExtra("PRIVACY_TYPE", type)
        return Robolectric.buildActivity(PrivacyNoticeActivity::class.java, intent).setup().get()
    }

    @Test
    fun cameraNoticeAsksForThePermissionAndReturnsTheResult() {
        val activity = start(NoticeType.CAMERA)
        assertEquals("Camera access", activity.findViewById<TextView>(R.id.privacy_notice_title)!!.text.toString())

        activity.findViewById<Button>(R.id.privacy_notice_accept_button)!!.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The requester counts requests per activity and permission, and one accept makes exactly
        // one request.
        assertEquals(1, PermissionRequester.getRequestCount(activity, Manifest.permission.CAMERA))

        // The grant is delivered by calling the callback directly with the request code and
        // permissions that were recorded.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result intent carries a serializable map from each permission name to whether it was
        // granted.
        val results = shadowOf(activity).resultIntent.getSerializableExtra(PrivacyNoticeActivity.PRIVACY_RESULTS_KEY) as Map<*, *>
        assertEquals(true, results[Manifest.permission.CAMERA])
        assert(activity.isFinishing)
    }

    @Test
    fun notificationsNoticeOpensTheAppSettingsAndBackCancels() {
        val activity = start(NoticeType.NOTIFICATIONS)
        activity.findViewById<Button>(R.id.privacy_notice_accept_button)!!.performClick()
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).nextStartedActivity.action)

        val other = start(NoticeType.STORAGE)
        // Back on the storage notice, without accepting, sets RESULT_CANCELED.
        other.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).resultCode)
    }
}
