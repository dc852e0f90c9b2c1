/*
 * Base class for the fragments that form each step of a flow, sharing the activity-scoped
 * FlowViewModel. A step reports completion through stepDone, which publishes a FlowDataStatus on
 * stepEvents. For secure steps in non-debuggable apps, FLAG_SECURE is set on the window in
 * onResume and cleared in onPause. The class also reads config and passcode data from the view
 * model's business data map, hides the action bar when the view is created, shows the downloaded
 * logos on resume, and drops the view binding when the view is destroyed.
 */
package com.sap.cloud.mobile.flowv2.core

import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.foundation.authentication.OAuth2WebOption
import com.sap.cloud.mobile.foundation.ext.CustomTabsHelper
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.model.OAuth
import com.sap.cloud.mobile.foundation.model.OAuthClientPassword
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import org.slf4j.LoggerFactory

/**
 * secureStep is nullable, and only an explicit true turns on the secure-window handling, so null
 * and false behave the same.
 */
abstract class FlowStepFragment(private val secureStep: Boolean? = false) : Fragment() {

    val flowViewModel: FlowViewModel by activityViewModels()

    /**
     * Lazy because requireContext works only once the fragment is attached; after that the value
     * is cached for this instance.
     */
    private val isDebugApp: Boolean by lazy {
        requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    open val stepName: String
        get() = javaClass.simpleName

    /**
     * Gives a client id only when Custom Tabs are supported, the OAuth option is not WEB_VIEW, the
     * app config uses OAuth and the first OAuth option is a client-password one; every other case
     * gives null. The result is cached after the first read.
     */
    internal val clientId: String? by lazy {
        val context = requireContext()
        if (CustomTabsHelper.isCustomTabsSupported(context) &&
            FlowContextRegistry.config.flowOptions.oAuthAuthenticationOption != OAuth2WebOption.WEB_VIEW
        ) {
            val auth = FlowContextRegistry.config.appConfig?.auth
            if (auth is OAuth) {
                return@lazy (FlowContextRegistry.config.flowActionHandler.firstOAuthOption(auth.config) as? OAuthClientPassword)?.clientId
            }
        }
        null
    }

    /**
     * Returns the first screen setting that is an instance of T, after passing it to block, or
     * null if none matches; the cast fails if screenSettings is not a List.
     */
    inline fun <reified T> getCustomizedScreenSettings(block: (T) -> Unit = {}): T? =
        ((FlowContextRegistry.config.screenSettings as List<*>).firstOrNull { it is T } as T?)?.also(block)

    fun stepDone(currentStepId: Int, popCurrent: Boolean = false, vararg args: Pair<String, String>) {
        logger.debug("Step done message received: $currentStepId")
        val status = FlowDataStatus(currentStepId, popCurrent)
        // Extra pairs are copied into the status's steps list only when some are given; with none,
        // steps keeps its value from construction.
        if (args.isNotEmpty()) {
            status.steps = arrayListOf()
            args.forEach {
                status.steps!!.add(it)
            }
        }
        //sign that current step is done
        flowViewModel.stepEvents.value = status
        // Clearing also runs in debug apps, where onResume never set the flag; clearing an unset
        // flag changes nothing.
        if (secureStep == true) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * Lets callers pass pairs without giving popCurrent, which is then false.
     */
    fun stepDone(currentStepId: Int, vararg args: Pair<String, String>) {
        stepDone(currentStepId, false, *args)
    }

    override fun onResume() {
        super.onResume()
        if (secureStep == true && !isDebugApp) {
            requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        tryApplyCustomLogo()
    }

    override fun onPause() {
        super.onPause()
        if (secureStep == true && !isDebugApp) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * when return true then subclass is responsible for handling back press event itself
     */
    open fun onBackPress(): Boolean {
        return false;
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the root's children without a layout request, then drops the binding so the old
        // view tree is not held after the view is destroyed.
        this._binding?.let { bind ->
            bind.root.let { root ->
                if (root is ViewGroup) {
                    root.removeAllViewsInLayout()
                }
            }
        }
        this._binding = null
    }

    @Suppress("UNCHECKED_CAST")
    val appConfig by lazy {
        val store = flowViewModel.businessDataMap
        val config = store.get<Any>("key.application.config")
        config?.let {
            it as AppConfig
        }
    }

    val runningFlowName: String?
        get() {
            // Read from the map on every access, unlike appConfig.
            val store = flowViewModel.businessDataMap
            return store.get<String>("key.running.flow.name")
        }

    val passcodePolicy: PasscodePolicy?
        @Suppress("UNCHECKED_CAST")
        get() {
            return flowViewModel.businessDataMap.get<Any>("key.pass.code.policy")?.let {
                it as PasscodePolicy
            }
        }

    fun updateAppConfigBeforeActivation(appConfig: AppConfig) {
        flowViewModel.businessDataMap.put(appConfig, "key.application.config", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every step hides the flow action bar by default; a subclass that wants it calls
        // enableActionBar(true) after this.
        enableActionBar(false)
    }

    fun enableActionBar(enable: Boolean) {
        with(requireActivity().findViewById<View>(R.id.layout_flowv2_actionbar)) {
            // findViewById gives null when the activity has no such view, and then nothing
            // changes.
            this?.visibility = if (enable) View.VISIBLE else View.GONE
        }
    }

    private fun tryApplyCustomLogo() {
        val isDark = (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val logoView = _binding?.root?.findViewById<ImageView>(R.id.imageview_auto_activity_logo_image)
        // Reading value starts the lazy logo decoding in FlowViewModel on first use, on the main
        // thread here.
        flowViewModel.logos.value?.let { logos ->
            val (companyLogo, companyDarkLogo)  = logos
            val logo = if (isDark) companyDarkLogo else companyLogo
            // Example: in dark mode with only the light logo on disk, logo is null but the other
            // one is not, so the default logo is shown; with neither file, the view is left
            // unchanged.
            if (logo != null) {
                logoView?.setImageBitmap(logo)
            } else if ((if (isDark) companyLogo else companyDarkLogo) != null) logoView?.setImageResource(R.mipmap.flowv2_default_logo)
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(FlowStepFragment::class.java)
    }

    /**
     * This class only ever sets it to null; the logo lookup and onDestroyView rely on it holding
     * the current view's binding.
     */
    var _binding: ViewBinding? = null

    /**
     * Views inflated with the clone use the theme from flowOptions on top of the fragment's
     * context.
     */
    fun cloneLayoutInflater(layoutInflater: LayoutInflater): LayoutInflater =
        layoutInflater.cloneInContext(ContextThemeWrapper(requireContext(), FlowContextRegistry.config.flowOptions.themeResId))
}
