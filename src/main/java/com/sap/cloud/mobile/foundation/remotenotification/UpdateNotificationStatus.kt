/*
 * Sends a PUT to the notification's status URL under feedbackUrl and passes the request and
 * callback to handleResponse.
 */
package com.sap.cloud.mobile.foundation.remotenotification

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun RemoteNotificationDelegate.updateNotificationStatus(
    notificationId: String,
    status: String,
    callback: NotificationStatusListener
) {
    // For example, notificationId "n1" and status "read" give "$feedbackUrl/n1/status/read".
    val url = "$feedbackUrl/$notificationId/status/$status"
    // OkHttp rejects a PUT without a body, so an empty body with no media type is sent.
    val emptyBody = "".toRequestBody(null)
    val request = Request.Builder().url(url).method("PUT", emptyBody).build()
    return handleResponse(request, callback)
}
