package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.sap.cloud.mobile.fiori.onboarding.ConsentScreen
import com.sap.cloud.mobile.fiori.onboarding.ext.ConsentScreenSettings
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.ext.ConsentStatus
import com.sap.cloud.mobile.flowv2.ext.ConsentType
import com.sap.cloud.mobile.flowv2.ext.DebouncedClickListener
import com.sap.cloud.mobile.flowv2.ext.notifyFlowStateChanged
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.usage.UsageService
import com.sap.cloud.mobile.fiori.onboarding.ext.ConsentScreenSettings.Builder as TaggedHolder
import app.onboarding.ConsentProgressBinding as FragmentUsageConsentBinding
import kotlinx.coroutines.launch
import logging.LogFactory
import logging.Logger2
import com.sap.cloud.mobile.fiori.onboarding.ext.ConsentScreenSettings as Attachment
import app.parcel.ConsentPageItem

/**
 * The usage consent onboarding step.
 *
 * It contains a consent screen which displays a consent page about usage.
 * And this step acts as the controller of that screen. The user's choice is saved
 * and passed on to the flow before the step is done.
 */

class UsageConsentFragment : FlowStepFragment() {

    companion object {
        private val logger: Logger2 = LogFactory.getLogger(UsageConsentFragment::class.java)
    }

    /**
     * Only usable after onCreateView has set _binding; otherwise the cast fails.
     */
    private val binding: FragmentUsageConsentBinding
        get() = _binding as FragmentUsageConsentBinding

    private val usageConsentScreen: ConsentScreen
        get() = binding.consentScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val localInflater = cloneLayoutInflater(inflater)
        val view = localInflater.inflate(R.layout.fragment_usage_consent, container, false)
        // The layout root must be a ConstraintLayout, or this cast throws before any view is
        // looked up.
        val layout = view as ConstraintLayout
        // the id of the view being looked up, reported if it is missing
        var missingId = R.id.progress_bar
        val progressBar = ViewBindings.findChildViewById(view, missingId) as ProgressBar?
        if (progressBar != null) {
            // Switch the reported ID before the second lookup, so a missing consent screen is not
            // reported as the progress bar.
            missingId = R.id.usage_consent_screen
            val consentScreen = ViewBindings.findChildViewById(view, missingId) as ConsentScreen?
            if (consentScreen != null) {
                _binding = FragmentUsageConsentBinding(layout, progressBar, consentScreen)
                return binding.root
            }
        }
        // missingId still holds the last ID looked up, so the message names the first required
        // view that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // Hide the spinner again on resume, so one shown by an earlier allow tap does not stay
        // visible.
        binding.progressBar.visibility = View.INVISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // use the usage consent settings given to the flow, or the default ones
        val settings = (FlowContextRegistry.config.screenSettings as List<*>)
            .firstOrNull { it is Attachment && it.type == "USAGE_DATA_COLLECTION" } as Attachment?
            ?: Attachment(TaggedHolder().apply {
                // Default when the flow gives no USAGE_DATA_COLLECTION attachment: one welcome
                // page that must be read in full.
                screenType = ConsentScreenSettings.ScreenType.FORCE_READ_ALL
                addPage(ConsentPageItem(resources.getString(R.string.fiori_usage_welcome_title), resources.getString(R.string.fiori_usage_welcome_headline)))
            })
        with(usageConsentScreen) {
            applySettings(settings)
            // Both buttons use the same 2000 ms window for repeated taps.
            setAllowButtonOnClickListener(DebouncedClickListener(2000L) {
                allowButtonClickHandler()
            })
            setDenyButtonOnClickListener(DebouncedClickListener(2000L) {
                denyButtonClicked()
            })
        }
    }

    private fun allowButtonClickHandler() {
        // Only the allow path shows the spinner; it is hidden again just before the step finishes.
        binding.progressBar.visibility = View.VISIBLE
            startUsageService()
    }

    /**
     * Saves the denied usage consent and finishes the step.
     */
    private fun denyButtonClicked() {
        // Runs in the flow view model's scope rather than the fragment's, so saving and notifying
        // are not tied to this view.
        flowViewModel.viewModelScope.launch {
            SDKInitializer.getService<UsageService>()
            // save the usage consent result.
            FlowContextRegistry.userStoreManager.saveData("key.consent.usage", false, false)
            // pass the new consent value on to the flow.
            notifyFlowStateChanged(ConsentStatus(listOf(ConsentType.USAGE to false)))
            // The result is stored and announced before the step is finished.
            stepDone(R.id.step_usage_consent, *emptyArray())
        }

    }

    /**
     * Saves the allowed usage consent and finishes the step.
     */
    private fun startUsageService() {
        flowViewModel.viewModelScope.launch {
            SDKInitializer.getService<UsageService>()
            // save the usage consent result.
            FlowContextRegistry.userStoreManager.saveData("key.consent.usage", true, false)
            // pass the new consent value on to the flow.
            notifyFlowStateChanged(ConsentStatus(listOf(ConsentType.USAGE to true)))
                binding.progressBar.visibility = View.INVISIBLE
                stepDone(R.id.step_usage_consent)
        }
    }
}
