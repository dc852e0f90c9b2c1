/*
 * Runs when a new passcode policy arrives. It decides whether the user's passcode still complies,
 * saves the policy for the current user, and then either cancels or posts the passcode-policy
 * notification. The status is settled in order: a newly enabled policy with no earlier app policy,
 * then a failed check against the new policy, then an app-policy expiry that falls within three
 * hours. Tapping the notification opens NotificationActivity, which starts the change-passcode
 * flow.
 */
package com.sap.cloud.mobile.flowv2.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.foundation.common.EncryptionState
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.sap.cloud.mobile.flowv2.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

object NotificationUtil {
    private val logger = LoggerFactory.getLogger(NotificationUtil::class.java)

    /**
     * A fixed id, so a later notify replaces the earlier notice and cancel can remove it.
     */
    private const val PASSCODE_POLICY_NOTIFICATION_ID = 20200403

    fun notifyPassCodeExpire(
        context: Context,
        allKeysValues: Map<String, Any?>,
        newPolicy: PasscodePolicy,
        appPolicy: PasscodePolicy?
    ) {
        val configured = newPolicy.enabled
        val status: PolicyValidateStatus
        // An enabled new policy with no earlier app policy always asks for a passcode change.
        if (appPolicy == null && configured) {
            status = PolicyValidateStatus(false, context.getString(R.string.flow_passcode_policy_created_message))
        } else {
            var valid = true
            if (configured) {
                // A stored temporary passcode is checked against the new policy. Without one, the
                // store's encryption state decides, and INIT or NO_PASSCODE counts as failing.
                val tempPass = allKeysValues.get("key.temp.pass.code") as String?
                tempPass?.let {
                    valid = newPolicy.validatePasscode(tempPass.toCharArray())
                } ?: run {
                    val state = FlowContextRegistry.userStoreManager.encryptionState
                    valid = !(state in listOf(EncryptionState.INIT, EncryptionState.NO_PASSCODE))
                }
            }
            if (!valid) {
                status = PolicyValidateStatus(
                    false, context.getString(R.string.flow_passcode_policy_created_message))
            } else {
                var aboutToExpire = false
                if (appPolicy != null) {
                    val passcodeSetTimestamp = allKeysValues["key.pass.code.timestamp"] as Long?
                    logger.info("Passcode set time: $passcodeSetTimestamp")
                    if (appPolicy.enabled && appPolicy.historySize > 0) {
                        // historySize is counted in days here: a passcode set at time T with
                        // historySize 30 expires at T + 2,592,000,000 ms. A missing timestamp
                        // counts from 0.
                        val expireTimestamp = (passcodeSetTimestamp ?: 0L) + appPolicy.historySize * 86400 * 1000L
                        val ts = System.currentTimeMillis()
                        val diff = expireTimestamp - ts
                        // expires within the next three hours
                        aboutToExpire = diff > 0 && diff <= 10800000L
                    }
                }
                // An expiry already past, or more than three hours away, leaves the status valid.
                // A diff of 7,200,000 ms (two hours) gives the near-expiry status, the only
                // failing one with forceChangeNextTime off.
                status = if (aboutToExpire) {
                    PolicyValidateStatus(
                        false,
                        context.getString(R.string.flow_passcode_expired_message),
                        false
                    )
                } else {
                    PolicyValidateStatus(true)
                }
            }
        }
        logger.info("Updating the passcode policy for the current user.")
        // Saved only when a current user exists and the new policy is enabled. The save runs on an
        // IO coroutine that is not awaited, so the notification below does not wait for it.
        FlowContextRegistry.config.currentUser?.let { currentUserId ->
            @Suppress("EXPERIMENTAL_API_USAGE")
            CoroutineScope(Dispatchers.IO).launch {
                if (newPolicy.enabled) {
                    // True unless an earlier app policy exists and is disabled.
                    val updateEnabled = appPolicy == null || appPolicy.enabled
                    val updatedUserPolicy = newPolicy.copy(updateEnabled)
                    FlowContextRegistry.appStoreManager.saveUserPasscodePolicy(currentUserId, updatedUserPolicy)
                }
            }
        }
        if (status.valid) {
            logger.info("passcode satisfies the new policy, no need to change.")
            NotificationManagerCompat.from(context).cancel(PASSCODE_POLICY_NOTIFICATION_ID)
        } else {
            // Failing statuses default to forceChangeNextTime true, which stores a flag in the
            // user store. The near-expiry status skips this.
            if (status.forceChangeNextTime) {
                CoroutineScope(Dispatchers.IO).launch {
                    FlowContextRegistry.userStoreManager.saveData("key.force.change.passcode.with.new.policy", true, false)
                }
            }
            // Passes the configured theme so NotificationActivity can apply it to the
            // change-passcode flow.
            val intent = Intent(context, NotificationActivity::class.java)
            intent.putExtra("key.client.app.theme", FlowContextRegistry.config.flowOptions.themeResId)
            val pendingIntent = PendingIntent.getActivity(
                context, 0, intent,
                    if (Build.VERSION.SDK_INT >= 31) 33554432 or 134217728 else 134217728
            )
            val notificationManager = NotificationManagerCompat.from(context)
            val builder =
                NotificationCompat.Builder(
                    context,
                    "com.sap.cloud.mobile.android.flows2.channel"
                )
            builder.setSmallIcon(android.R.drawable.ic_dialog_alert)
            builder.setContentTitle(
                context.getString(
                    R.string.flow_passcode_policy_warning_title
                )
            )
            builder.setContentText(status.message)
            builder.setDefaults(-1)
            builder.priority = 1
            builder.setContentIntent(pendingIntent)
            // The notice removes itself once the user taps it.
            builder.setAutoCancel(true)
            notificationManager.notify(PASSCODE_POLICY_NOTIFICATION_ID, builder.build())
        }
    }
}
