/*
 * Reads the device's managed app restrictions, turns the "appConfig" entry into an AppConfig and
 * hands it to the flow. On success it records the certificate provider class, installs the
 * settings, stores the config under "key.application.config" and completes the step with the
 * current destination popped. When the restrictions are empty or parsing fails, it stores a
 * FlowInterruptEvent under "key.flow.interrupt.event" instead and never calls stepDone. The
 * binding is assigned in onCreateView and read through a cast getter, so the views are only usable
 * from onViewCreated on.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.flow.FlowInterruptEvent
import com.sap.cloud.mobile.fiori.onboarding.SimpleProgressScreen
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import app.onboarding.SimpleProgressBindingThird
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.model.AppConfigException
import com.sap.cloud.mobile.foundation.model.StringProperty
import org.slf4j.LoggerFactory

/**
 * Retrieves the MDM configuration and updates the business data map.
 */
class MdmActivationFragment : FlowStepFragment() {

    companion object {
        private val logger = LoggerFactory.getLogger(MdmActivationFragment::class.java)

        private const val KEY_CERT_PROVIDER = "certificate_provider"
    }

    /**
     * Resolved once, on first access in onViewCreated; touching it before onCreateView assigns
     * _binding makes the cast in the binding getter fail.
     */
    private val progressScreen: SimpleProgressScreen by lazy { binding.simpleProgressScreen }

    private val binding: SimpleProgressBindingThird
        get() {
            return _binding as SimpleProgressBindingThird
        }

    private fun initCertificateProvider(appConfig: AppConfig) {
        // Every property is scanned, and only a StringProperty keyed "certificate_provider" is
        // used. If several match, each overwrites the previous one, so the last wins; if none
        // match, the handler's class name is left unchanged.
        appConfig.properties.forEach { property ->
            if (property is StringProperty) {
                if (property.key == KEY_CERT_PROVIDER) {
                    val certProvider = property.content
                    logger.info("Certificate class name: $certProvider")
                    FlowContextRegistry.config.flowActionHandler.certificateProviderClassName = certProvider
                }
            }
        }
    }

    // This method is called to have the fragment instantiate its user interface view.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SimpleProgressBindingThird.inflate(cloneLayoutInflater(inflater), container, false)
        return binding.root
    }

    // This is called immediately after onCreateView(inflater: LayoutInflater, ...) has returned, but before any saved state has been restored in to the view.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressScreen.setMessage(getString(R.string.step_mdm_activation_processing))

        val restrictionsManager = requireContext().getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        val appRestrictions = restrictionsManager.applicationRestrictions
        // An empty bundle means no managed configuration is present, so the step stops here with
        // an interrupt event and without stepDone.
        if (appRestrictions.isEmpty) {
            logger.error("No application config in MDM.")

            val event = FlowInterruptEvent(getString(R.string.step_mdm_activation_no_service_configuration_msg))

            flowViewModel.businessDataMap[event, "key.flow.interrupt.event"] = true
            return
        }
        try {
            // A missing "appConfig" entry is turned into FormatNotSupported so that it goes
            // through the same catch path and gets the format-not-supported message.
            val appConfigString = appRestrictions.getString("appConfig") ?: throw AppConfigException.FormatNotSupported
            val appConfig = AppConfig.createAppConfigFromJsonString(appConfigString)
            // The certificate provider is set from the parsed config before the settings are
            // installed and before the step completes.
            initCertificateProvider(appConfig)

            SettingsProvider.setSettings(SettingsParameters(requireActivity(), appConfig))

            // Store the MDM application configuration in the business data map
            flowViewModel.businessDataMap[appConfig, "key.application.config"] = true

            // Indicate step done.
            stepDone(R.id.navigation_mdmactivationfragment, popCurrent = true)
        } catch (ex: Exception) {
            logger.error("Failed to parse the appConfig with the MDM configuration: ${ex.message}")

            // Known AppConfigException cases get localized messages that embed the exception text;
            // any other exception falls back to its raw message, or an empty string when it has
            // none.
            val message = when (ex) {
                is AppConfigException.FormatNotSupported -> getString(R.string.step_mdm_activation_appconfig_format_not_supported)
                is AppConfigException.PropertyMissing ->
                    getString(R.string.step_mdm_activation_appconfig_missing_entries, ex.message)
                is AppConfigException.InvalidPropertyValue -> getString(R.string.step_mdm_activation_appconfig_invalid_entries, ex.message)
                else -> ex.message ?: ""
            }
            val event = FlowInterruptEvent(message)

            flowViewModel.businessDataMap[event, "key.flow.interrupt.event"] = true
        }
    }
}
