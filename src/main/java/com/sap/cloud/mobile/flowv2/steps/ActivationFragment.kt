/*
 * Presents the onboarding step where the user chooses between activating through a discovery
 * service and through a QR code. The screen settings come from the first ActivationScreenSettings
 * of type CHOOSE_ACTIVATION_METHOD in the shared flow config. If there is none, defaults are built
 * instead. Each button records the chosen method in the flow's business data map and completes the
 * step toward ActivationDSFragment.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell
import com.sap.cloud.mobile.fiori.onboarding.ext.ActivationScreenSettings
import com.sap.cloud.mobile.fiori.onboarding.ext.ActivationScreenSettings.ActivationScreenType
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import app.onboarding.ActivationScreenBinding

/**
 * Activation process for choosing an activation method
 */
class ActivationFragment : FlowStepFragment() {

    /**
     * Casts the base class's _binding on each access, so it can only be used once onCreateView has
     * assigned it.
     */
    private val binding get() = _binding as ActivationScreenBinding
    private val activationScreen get() = binding.activationScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val clonedInflater = cloneLayoutInflater(inflater)
        _binding = ActivationScreenBinding.inflate(clonedInflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        // The discovery form cell's listeners are cleared before super.onDestroyView, while the
        // binding can still be read; the !! assumes the layout contains the cell.
        val formCell = binding.activationScreen.findViewById<SimplePropertyFormCell>(R.id.discovery_form)!!
        formCell.setCellValueChangeListener(null)
        formCell.valueView.setOnEditorActionListener(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activationScreenType = ActivationScreenType.CHOOSE_ACTIVATION_METHOD

        // Get settings from model if available, or default settings.
        val activationScreenSettings = (FlowContextRegistry.config.screenSettings as List<*>)
            .firstOrNull { it is ActivationScreenSettings && it.type == activationScreenType } as ActivationScreenSettings?
            ?: run {
                // Used only when no matching settings exist: the localized step title plus the QR
                // code icon.
                val titleForAuthScreen = requireActivity().resources.getString(R.string.activation_step_title)
                ActivationScreenSettings().apply {
                    type = activationScreenType
                    title = titleForAuthScreen
                    iconResId = R.drawable.activation_qr_code
                }
            }
        activationScreen.applySettings(activationScreenSettings)

        // Listen to the discovery service/URL button
        activationScreen.setChooseDiscoveryButtonOnClickListener {
            flowViewModel.businessDataMap.put("DS", "key.activation.method", true)
            // Both buttons lead to the same destination, so later steps can tell the methods apart
            // only by the stored "DS" or "QR" value.
            stepDone(R.id.ActivationDSFragment)
        }
        // Listen to the QR code button.
        activationScreen.setChooseQRCodeButtonOnClickListener {
            flowViewModel.businessDataMap.put("QR", "key.activation.method", true)
            stepDone(R.id.ActivationDSFragment)
        }
    }
}
