/*
 * Forwards each notification intent it receives, at creation or when delivered again, to
 * NotificationTrampolineHelper and then finishes. It also finishes whenever it stops. It is on
 * BasePushService's foreground exclusion list, so foreground pushes report not ready while it is
 * current.
 */
package com.sap.cloud.mobile.foundation.remotenotification

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Hands the notification intent over and finishes right away.
 */
class NotificationTrampolineActivity : AppCompatActivity() {
    lateinit var pushService: BasePushService
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = this.intent
        NotificationTrampolineHelper.handleNotificationIntent(this, intent)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        NotificationTrampolineHelper.handleNotificationIntent(this, intent)
        finish()
    }

    override fun onStop() {
        super.onStop()
        finish()
    }
}
