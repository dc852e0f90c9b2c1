/*
 * Runs the SAML sign-in step of the flow. It inflates a progress layout, reads the app config from
 * the flow view model's business data and builds a SAML descriptor from it. A web-view sign-in
 * then runs on a background dispatcher inside the view model's coroutine scope. Success finishes
 * the step; any exception goes back and posts a toast message under the flow interrupt key.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.core.HttpClientHelper
import app.onboarding.SimpleProgressBindingSecond
import com.sap.cloud.mobile.flowv2.ext.InfoMessageOption
import com.sap.cloud.mobile.foundation.authentication.SamlWebViewProcessor
import com.sap.cloud.mobile.foundation.model.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.flow.InfoMessage

class SamlFragment: FlowStepFragment(){
    /**
     * The cast throws if onCreateView has not yet set _binding.
     */
    private val binding get() = _binding as SimpleProgressBindingSecond

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SimpleProgressBindingSecond.inflate(
            cloneLayoutInflater(inflater),
            container,
            false
        )
        return this.binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing config throws here, before the coroutine starts, so it never reaches the catch
        // block below and is not shown as a toast.
        val appConfig = (flowViewModel.businessDataMap.get("key.application.config")
            ?: error("App config is not ready yet.")) as AppConfig
        val app = FlowContextRegistry.config.flowActionHandler
        // The sign-in page and the page that ends it, as the HTTP client's SAML sign-in has them
        // (without the end page the sign-in could never finish).
        val descriptor = HttpClientHelper.samlConfig(appConfig)

        // The coroutine runs in the view model's scope, not the fragment's view lifecycle.
        flowViewModel.viewModelScope.launch {


            try {
                // The sign-in is kept off the main thread; execution resumes on the launching
                // dispatcher once it returns.
                withContext(Dispatchers.Default) { SamlWebViewProcessor(descriptor, app.createCertificateProvider()).authenticate() }

                stepDone(R.id.cancel, true)


            } catch (e: Exception) {
                // Leave the step and report the failure as a toast through the flow interrupt event
                requireActivity().onBackPressedDispatcher.onBackPressed()
                flowViewModel.businessDataMap.put(
                    InfoMessage(
                        getString(R.string.fs_failed_to_create_session),
                        InfoMessageOption.TOAST
                    ), "key.flow.interrupt.event"
                    , true
                )
            }

        }

    }

}
