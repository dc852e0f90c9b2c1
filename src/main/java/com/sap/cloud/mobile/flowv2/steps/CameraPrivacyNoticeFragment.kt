/*
 * Shows the camera privacy notice before the QR code step. It uses the first PrivacyNoticeSettings
 * with screen type CAMERA_NOTICE from the shared flow config. If there is none, it builds a
 * default with priority 0 and no title, description or link. It binds these settings to the
 * privacy screen, and a button click completes the step toward QRCodeFragment.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.databinding.FragmentRequestCameraBinding
import com.sap.cloud.mobile.flowv2.model.PrivacyNoticeScreenSettings.PrivacyNoticeScreenType
import Ya.PrivacyNoticeSettings

/**
 * Camera privacy notice screen
 */
class CameraPrivacyNoticeFragment : FlowStepFragment() {

    /**
     * Casts _binding on each access, so it is valid only after onCreateView has assigned it.
     */
    private val binding get() = _binding as FragmentRequestCameraBinding
    private val cameraPrivacyScreen get() = binding.privacyScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val clonedInflater = cloneLayoutInflater(inflater)
        _binding = FragmentRequestCameraBinding.inflate(clonedInflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        binding.privacyScreen
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This holds a screen type, not a title; it is used both to match the stored settings and
        // to tag the default ones.
        val cameraPrivacyNoticeTitle = PrivacyNoticeScreenType.CAMERA_NOTICE

        // Get the screen settings stored in the model, or default settings
        val cameraNoticeScreenSettings = (FlowContextRegistry.config.screenSettings as List<*>)
            .firstOrNull { it is PrivacyNoticeSettings && it.screenType == cameraPrivacyNoticeTitle } as PrivacyNoticeSettings?
            ?: PrivacyNoticeSettings().apply {
                screenType = cameraPrivacyNoticeTitle
                priority = 0
                title = null
                description = null
                link = null
            }
        // The list is cast without a check and filtered with an is test, so entries of other
        // settings classes are passed over.
        cameraPrivacyScreen.bindSettings(cameraNoticeScreenSettings)

        cameraPrivacyScreen.setButtonClickListener {
            // go to the next fragment of onboarding flow step
            stepDone(R.id.QRCodeFragment, true)
        }
    }

}
