/*
 * Click handler that branches on settings.type, acting through the context, intent, permission
 * state and launcher captured at construction.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

import android.content.Context
import android.content.Intent

import androidx.activity.compose.a
import androidx.activity.compose.j
import androidx.compose.runtime.U

import permissionrequest.PermissionRequester

// Opens the notification settings, or records and launches the permission request for other types.
internal class PrivacyNoticeButtonClick(
    private val settings: FioriPrivacyNoticeSettings,
    private val context: Context,
    private val intent: Intent,
    private val permissionState: U,
    private val launcher: j
) : () -> Unit {

    override fun invoke() {
        if (settings.type == FioriPrivacyNoticeType.NOTIFICATIONS) {
            context.startActivity(intent)
            // Set to true right after the intent is started, whatever the user then does there.
            permissionState.value = true
        } else {
            PermissionRequester.track(context, settings.permission)
            // The launcher receives a one-element array holding settings.permission.
            launcher.a(arrayOf(settings.permission))
        }
    }
}
