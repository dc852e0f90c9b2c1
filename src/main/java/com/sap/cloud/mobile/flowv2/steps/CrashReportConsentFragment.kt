/*
 * Shows a consent screen asking whether crash reports may be uploaded, and records the user's
 * answer. onCreateView inflates the layout and builds the binding by hand. onViewCreated reads
 * that binding through the getter, so the two must run in that order. onViewCreated takes
 * crash-report consent settings from the flow config when they exist, otherwise it builds a
 * single-page default, and then wires the allow and deny buttons. Each button launches a coroutine
 * in the flow view model's scope that stores the choice, notifies the flow with a CRASH_REPORT
 * consent status and completes the crash report upload step.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.viewModelScope
import com.sap.cloud.mobile.fiori.onboarding.ext.ConsentScreenSettings.Builder as AttachmentBuilder
import com.sap.cloud.mobile.fiori.onboarding.ext.ConsentScreenSettings as Attachment
import app.parcel.ConsentPageItem
import androidx.viewbinding.ViewBindings
import com.sap.cloud.mobile.fiori.onboarding.ConsentScreen
import com.sap.cloud.mobile.fiori.onboarding.ext.ConsentScreenSettings.ScreenType
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import app.onboarding.ConsentScreenBinding as FragmentCrashReportConsentBinding
import com.sap.cloud.mobile.flowv2.ext.ConsentStatus
import com.sap.cloud.mobile.flowv2.ext.ConsentType
import com.sap.cloud.mobile.flowv2.ext.DebouncedClickListener
import com.sap.cloud.mobile.flowv2.ext.notifyFlowStateChanged
import com.sap.cloud.mobile.foundation.crash.CrashReporter
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import kotlinx.coroutines.launch

/**
 * Screen to get consent from user for crash report upload
 */
internal class CrashReportConsentFragment : FlowStepFragment() {
    /**
     * Casts the shared _binding field on every access, so reading it before onCreateView assigns
     * _binding fails the cast.
     */
    private val binding: FragmentCrashReportConsentBinding
        get() = _binding as FragmentCrashReportConsentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through cloneLayoutInflater instead of the inflater passed in. attachToRoot is
        // false, so the container only supplies layout parameters and the view is returned to the
        // framework unattached.
        val rootView = this.cloneLayoutInflater(inflater).inflate(R.layout.fragment_crash_report_consent, container, false)
        val i = R.id.consent_screen;
        // findChildViewById returns null when no child has this id, and the exception then names
        // the missing view by its resource name.
        val consentScreen =
            ViewBindings.findChildViewById(rootView, i) as ConsentScreen? ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(i)))
        // Assumes the layout's root is a CoordinatorLayout; any other root type throws
        // ClassCastException here.
        val layout = rootView as CoordinatorLayout
        this._binding = FragmentCrashReportConsentBinding(layout, consentScreen)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // get existing settings from session storage, if not exist, build a new one
        val consentSettings = (FlowContextRegistry.config.screenSettings as List<*>).firstOrNull {
            // Only a ConsentScreenSettings entry whose type is the string CRASH_REPORT_UPLOAD
            // matches. The first match wins, so later duplicates are ignored.
            it is Attachment && it.type == "CRASH_REPORT_UPLOAD"
        } as Attachment? ?: Attachment(AttachmentBuilder().apply {
            // The default uses the force-read-all screen type with exactly one page, built from
            // the crash report title and message strings.
            screenType = ScreenType.FORCE_READ_ALL
            addPage(ConsentPageItem(
                title = this@CrashReportConsentFragment.resources.getString(R.string.crash_report_title),
                description = this@CrashReportConsentFragment.resources.getString(R.string.crash_report_message)
            ))
        })
        // apply the settings to crash report consent screen
        this.binding.consentScreen.applySettings(consentSettings)
        // give behavior to allow/deny buttons
        this.binding.consentScreen.setAllowButtonOnClickListener(DebouncedClickListener(2000L) {
            // The save and the notify both finish inside this coroutine before stepDone is called.
            this@CrashReportConsentFragment.flowViewModel.viewModelScope.launch {
                val app = SDKInitializer.application
                // Stores true under the crash consent key. The deny handler writes false to the
                // same key, so the latest answer replaces any earlier one.
                FlowContextRegistry.userStoreManager.saveData("key.consent.crash", true, false)
                notifyFlowStateChanged(ConsentStatus(listOf(ConsentType.CRASH_REPORT to true)))
                // Both buttons complete the same step id, so the flow moves on whichever answer is
                // given.
                this@CrashReportConsentFragment.stepDone(R.id.step_crash_report_upload)
            }
        })
        this.binding.consentScreen.setDenyButtonOnClickListener(DebouncedClickListener(2000L) {
            this@CrashReportConsentFragment.flowViewModel.viewModelScope.launch {
                val app = SDKInitializer.application
                FlowContextRegistry.userStoreManager.saveData("key.consent.crash", false, false)
                notifyFlowStateChanged(ConsentStatus(listOf(ConsentType.CRASH_REPORT to false)))
                this@CrashReportConsentFragment.stepDone(R.id.step_crash_report_upload)
            }
        })
    }
}
