/*
 * Shows a privacy notice screen about notifications and, when its button is tapped, asks the
 * system for the POST_NOTIFICATIONS permission. The screen is configured from the first
 * notification-type PrivacyNoticeSettings in the flow config, or from default settings with that
 * screen type set. The step completes when the permission result for request code 100 arrives,
 * whatever the user chose.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import Ya.PrivacyNoticeSettings
import permissionrequest.PermissionRequester
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.databinding.FragmentRequestNotificationBinding
import com.sap.cloud.mobile.flowv2.model.PrivacyNoticeScreen
import com.sap.cloud.mobile.flowv2.model.PrivacyNoticeScreenSettings.PrivacyNoticeScreenType

class NotificationPrivacyNoticeFragment : FlowStepFragment() {

    private val notificationPrivacyScreen: PrivacyNoticeScreen get() = binding.privacyScreen

    /**
     * Ties the permission request in the click listener to the result callback; the two must use
     * the same value.
     */
    private val REQ_POST_NOTIFICATION = 100

    private val binding: FragmentRequestNotificationBinding
        get() {
            return _binding as FragmentRequestNotificationBinding
        }

    // This method is called to have the fragment instantiate its user interface view.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRequestNotificationBinding.inflate(cloneLayoutInflater(inflater), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Accesses the binding, which must still be set at this point
        binding.privacyScreen
        super.onDestroyView()
    }

    /**
     * The grant results are not inspected, so a denial also completes the step; results for other
     * request codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQ_POST_NOTIFICATION) {
            stepDone(R.id.navigation_notification_privacy_notice_fragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The screen settings are treated as a list of any type and filtered by both class and
        // screen type, so settings for other notice types are skipped.
        val screenSettings = (FlowContextRegistry.config.screenSettings as List<*>).firstOrNull { settings ->
            settings is PrivacyNoticeSettings && settings.screenType == PrivacyNoticeScreenType.NOTIFICATION_NOTICE } as PrivacyNoticeSettings?
            ?: PrivacyNoticeSettings().apply { screenType = PrivacyNoticeScreenType.NOTIFICATION_NOTICE }
        notificationPrivacyScreen.bindSettings(screenSettings)

        notificationPrivacyScreen.setButtonClickListener {
            // Requests the notification permission from the OS.
            requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), REQ_POST_NOTIFICATION)
            // context!! throws if the fragment is detached when the button is tapped.
            PermissionRequester.track(context!!, "android.permission.POST_NOTIFICATIONS")
        }
    }
}
