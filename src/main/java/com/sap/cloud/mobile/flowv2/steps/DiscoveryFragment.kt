/*
 * Asks the user for an email domain, looks up the application configuration through the discovery
 * service, and moves the flow on when the lookup succeeds. onCreateView builds the binding by hand
 * and onViewCreated reads it, so the view must exist before the settings and the button handler
 * are set up. Settings come from the flow config's discovery-type activation settings when
 * present, otherwise from a default built from string resources and the app id. A click records
 * the activation method, shows progress, disables the button and runs discovery in the view
 * model's scope. Success stores the returned AppConfig and finishes the discovery step, while
 * failure clears the domain field and shows a non-cancelable error dialog.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.sap.cloud.mobile.fiori.onboarding.ActivationScreen
import com.sap.cloud.mobile.fiori.onboarding.ext.ActivationScreenSettings as ActivationSettings
import com.sap.cloud.mobile.fiori.onboarding.ext.ActivationScreenSettings.ActivationScreenType
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.DialogHelper
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import app.onboarding.ActivationLayoutBinding
import com.sap.cloud.mobile.flowv2.ext.DebouncedClickListener
import com.sap.cloud.mobile.foundation.common.DiscoveryService
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.model.AppConfig
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Screen to collect email domain and get discovery response for authentication step
 */
@SuppressLint("HardwareIds")
class DiscoveryFragment : FlowStepFragment() {
    /**
     * A single logger held in the companion object, shared by every instance of the fragment.
     */
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(DiscoveryFragment::class.java)
    }

    /**
     * Casts the shared _binding field on every access, so it only works once onCreateView has
     * assigned _binding.
     */
    private val binding: ActivationLayoutBinding
        get() = _binding as ActivationLayoutBinding

    /**
     * Resolved through binding each time it is read, so it carries the same requirement that
     * onCreateView has already run.
     */
    private val discoveryScreen: ActivationScreen
        get() = this.binding.activationScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = this.cloneLayoutInflater(inflater).inflate(R.layout.fragment_discovery_service, container, false)
        val i = R.id.discovery_screen;
        val discoveryScreen =
            ViewBindings.findChildViewById(rootView, i) as ActivationScreen? ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(i)))
        // Assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        val layout = rootView as ConstraintLayout
        this._binding = ActivationLayoutBinding(layout, discoveryScreen)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // get existing settings from session storage, if not exist, build a new one
        val activationSettings = (FlowContextRegistry.config.screenSettings as List<*>).firstOrNull {
            // Matches on the ACTIVATION_METHOD_DISCOVERY enum value, and the first matching entry
            // wins.
            it is ActivationSettings && it.type == ActivationScreenType.ACTIVATION_METHOD_DISCOVERY
        } as ActivationSettings?
            ?: ActivationSettings(
            type = ActivationScreenType.ACTIVATION_METHOD_DISCOVERY,
            title = this.resources.getString(R.string.discovery_title),
            appId = this.appConfig!!.appId,
            description = this.resources.getString(R.string.discovery_screen_description),
            iconResId = R.drawable.ic_discovery
        )

        // apply the settings to discovery screen
        discoveryScreen.applySettings(activationSettings)

        // give behavior to discovery button
        discoveryScreen.setDiscoveryButtonOnClickListener(DebouncedClickListener(2000L) {
            // record the activation method
            this.flowViewModel.businessDataMap.put(null, "key.activation.method", true)
            // show the progress view and disable the button
            this.discoveryScreen.progressBar.visibility = View.VISIBLE
            // With the button disabled, further clicks cannot start a second discovery while this
            // one is running.
            this.discoveryScreen.discoveryButton.isEnabled = false

            // This runs in the view model's scope but reads requireContext, requireActivity and
            // resources when the result arrives. If the fragment or its view is gone by then,
            // the result is dropped.
            this.flowViewModel.viewModelScope.launch {
                // The entered domain and the app id are read when the coroutine starts. discover
                // suspends until its result is ready, and the when below handles SuccessResult and
                // Failure.
                val result = DiscoveryService(this@DiscoveryFragment.requireContext()).discover(this@DiscoveryFragment.discoveryScreen.emailDomainValue, this@DiscoveryFragment.appConfig!!.appId)
                if (!this@DiscoveryFragment.isAdded || this@DiscoveryFragment.view == null) return@launch
                result.let {
                    when (it) {
                        is SuccessResult<*> -> {
                            // The success value is cast to AppConfig; any other payload type
                            // throws ClassCastException here.
                            val config = it.value as AppConfig
                            // save application config to settings provider and flow view model
                            SettingsProvider.setSettings(SettingsParameters(this@DiscoveryFragment.requireActivity(), config))
                            // The same config is also placed in businessDataMap under
                            // key.application.config, so later steps can read it from the flow
                            // view model.
                            this@DiscoveryFragment.flowViewModel.businessDataMap.put(config, "key.application.config", true)

                            // move to next step once the discovery api call has succeeded
                            this@DiscoveryFragment.stepDone(R.id.step_discovery)
                        }
                        is Failure -> {
                            // The warning does not include the failure's message, which appears
                            // only in the dialog.
                            DiscoveryFragment.logger.warn("Unable to get application information from discovery service.")
                            this@DiscoveryFragment.discoveryScreen.progressBar.visibility = View.INVISIBLE
                            // Clears the entered domain so the user has to type it again.
                            // INVISIBLE hides the progress bar but keeps its layout space.
                            this@DiscoveryFragment.discoveryScreen.emailDomainValue = ""
                            
                            // The dialog goes on the activity's fragment manager, not on this
                            // fragment's child manager.
                            val parentFM = this@DiscoveryFragment.requireActivity().supportFragmentManager
                            // The message is the discovery_error string, then a colon and a space,
                            // then the failure's message, for example "<discovery_error text>:
                            // <failure message>".
                            DialogHelper.ErrorDialogFragment("${this@DiscoveryFragment.resources.getString(R.string.discovery_error)}: ${it.message}", R.style.Theme_Material3_Light, this@DiscoveryFragment.resources.getString(R.string.btn_ok), null).let { dlg ->
                                dlg.isCancelable = false
                                // Shown with the tag ERROR. Because isCancelable is false, back
                                // presses and touches outside the dialog do not dismiss it.
                                dlg.show(parentFM, "ERROR")
                            }
                        }
                    }
                }
            }
        })
    }
}
