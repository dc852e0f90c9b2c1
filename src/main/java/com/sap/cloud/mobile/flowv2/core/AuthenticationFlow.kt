/*
 * Picks and registers the sign-in steps of the flow from the application configuration held in the
 * business data map. For the initial step id, runStep first calls onStart. onStart clears earlier
 * steps and WebView cookies, publishes the configuration, prepares the shared HTTP client, applies
 * the configuration's multi-user flag during onboarding, opens a temporary user store, and
 * registers one step for the sign-in method followed by the post-authentication step. runStep then
 * returns the id and fragment class of the first step for that method, and later step ids go to
 * the base Flow. Both methods read the "key.application.config" entry and force-unwrap its auth,
 * so that entry must hold an AppConfig with auth set.
 */
package com.sap.cloud.mobile.flowv2.core

import android.app.Application
import android.webkit.CookieManager
import androidx.fragment.app.Fragment
import com.sap.cloud.mobile.flowv2.ext.AppConfigCompleted
import com.sap.cloud.mobile.flowv2.ext.OkHttpClientReady
import com.sap.cloud.mobile.flowv2.ext.notifyFlowStateChanged
import com.sap.cloud.mobile.flowv2.steps.BasicAuthenticationFragment
import com.sap.cloud.mobile.flowv2.steps.CertsAuthFragment
import com.sap.cloud.mobile.flowv2.steps.OAuthFragment
import com.sap.cloud.mobile.flowv2.steps.PostAuthenticationFragment
import com.sap.cloud.mobile.flowv2.steps.SamlFragment
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.model.AuthMethod
import com.sap.cloud.mobile.foundation.user.DeviceUser
import com.sap.cloud.mobile.foundation.user.User
import app.flow.InfoMessage
import com.sap.cloud.mobile.flowv2.R
import kotlin.reflect.KClass
import org.slf4j.LoggerFactory

/**
 * The class provides the authentication steps of the on-boarding flow.
 */
internal class AuthenticationFlow(application: Application) : Flow(application) {
    /**
     * Resolves the authentication step for the initial step id, other steps are resolved by [Flow].
     *
     * @param stepId
     * @param data: the aggregation of business data
     */
    override suspend fun runStep(stepId: Int, data: BusinessDataMap): Pair<Int, Any?>? {
        // -100 is the initial step id
        if (stepId != -100) {
            // Every step id other than the initial one is resolved by the base class, so onStart
            // runs only when the flow begins.
            return super.runStep(stepId, data)
        }
        // onStart must run before the step is returned, because it registers the steps that the
        // base class resolves afterwards.
        onStart(data)

        // The cast throws when the entry is missing or is not an AppConfig, and the `!!` on auth
        // throws when the configuration names no sign-in.
        val appConfig = data["key.application.config"] as AppConfig
        val appAuth = appConfig.auth!!

        // This choice matches the first step that onStart registers for the same method; for SAML,
        // both pick SAML_AUTHENTICATION_FRAGMENT with SamlFragment. Any method without its own
        // branch goes straight to the post-authentication step.
        return when (appAuth.authMethod()) {
            AuthMethod.BASIC -> {
                Pair(BASIC_AUTHENTICATION_FRAGMENT, BasicAuthenticationFragment::class)
            }
            AuthMethod.SAML -> {
                Pair(SAML_AUTHENTICATION_FRAGMENT, SamlFragment::class)
            }
            AuthMethod.OAUTH -> {
                Pair(OAUTH_AUTHENTICATION_FRAGMENT, OAuthFragment::class)
            }
            AuthMethod.CERTS -> {
                Pair(CERTIFICATE_AUTHENTICATION_FRAGMENT, CertsAuthFragment::class)
            }
            else -> {
                Pair(POST_AUTHENTICATION_FRAGMENT, PostAuthenticationFragment::class)
            }
        }
    }

    /**
     * General to clean up and assemble all steps.
     *
     * @param data: the business data collection. All gathered business data are stored in data session.
     */
    override suspend fun onStart(data: BusinessDataMap) {
        // Clearing first keeps steps from an earlier run from staying alongside the ones added
        // below.
        steps.clear()
        // The completion callback is ignored. Dropping cookies matters because the HTTP client's
        // cookie jar reads and writes this same WebView cookie store.
        CookieManager.getInstance().removeAllCookies { }

        val appConfig = data["key.application.config"] as AppConfig
        notifyFlowStateChanged(AppConfigCompleted(appConfig))

        // initialize the OkHttpClient, and hand it to the app's listener (as the restore flow does)
        HttpClientHelper.prepareHttpClient(application, appConfig) { notifyFlowStateChanged(OkHttpClientReady(it)) }

        // Only onboarding runs take the configuration's multiUser flag, and a null flag leaves the
        // flow setting unchanged.
        if (data["key.running.flow.name"] as String? == "ONBOARDING") {
            appConfig.multiUser?.let { multiUser ->
                LOG.info("overwrite multiple user flag in the flow context with the one in the app config.")
                FlowContextRegistry.updateConfig(FlowContextRegistry.config.copy(multipleUserMode = multiUser))
            }
        }

        // The temporary user becomes the current user, and its store is opened before any sign-in
        // step is added.
        createTempLocalUser()

        val appAuth = appConfig.auth!!

        // One more step for auth method.
        when (appAuth.authMethod()) {
            AuthMethod.BASIC -> {
                addStep(BASIC_AUTHENTICATION_FRAGMENT, BasicAuthenticationFragment::class)
            }
            AuthMethod.SAML -> {
                addStep(SAML_AUTHENTICATION_FRAGMENT, SamlFragment::class)
            }
            AuthMethod.OAUTH -> {
                addStep(OAUTH_AUTHENTICATION_FRAGMENT, OAuthFragment::class)
            }
            AuthMethod.CERTS -> {
                addStep(CERTIFICATE_AUTHENTICATION_FRAGMENT, CertsAuthFragment::class)
            }
            // No sign-in step is added for these methods. In multi-user mode the flow receives an
            // interrupt message and multi-user mode is switched off, and the post-authentication
            // step is still added below.
            AuthMethod.CF_API_KEY_ONLY, AuthMethod.NONE -> {
                if (FlowContextRegistry.config.multipleUserMode) {
                    // Interrupt the flow and switch off the multiple user mode
                    val alertMessage = application.getString(R.string.flow_multi_user_not_supported)
                    // Passing true as the notify flag launches a change callback for each listener
                    // on the IO dispatcher.
                    data.put(InfoMessage(message = alertMessage), "key.flow.interrupt.event", true)
                    FlowContextRegistry.updateConfig(FlowContextRegistry.config.copy(multipleUserMode = false))
                }
            }
        }
        // The post-authentication step is added last for every method. For BASIC the order is the
        // basic step, then this one.
        addStep(POST_AUTHENTICATION_FRAGMENT, PostAuthenticationFragment::class)
    }

    private suspend fun createTempLocalUser() {
        // The same fixed value is passed for both User arguments.
        val userStore = DeviceUser(User("sap_flow_temp", "sap_flow_temp"))
        FlowContextRegistry.updateConfig(FlowContextRegistry.config.copy(currentUser = userStore))
        // The store is initialised before it is opened; openStore works on the store set up here.
        FlowContextRegistry.userStoreManager.initStore(userStore, true)
        FlowContextRegistry.userStoreManager.openStore()
    }

    companion object {
        @JvmStatic
        private val LOG = LoggerFactory.getLogger(AuthenticationFlow::class.java)

        /**
         * These ids are shared by runStep and onStart, so the step that runStep returns matches
         * the one that onStart registered.
         */
        private const val BASIC_AUTHENTICATION_FRAGMENT = 2131363243
        private const val OAUTH_AUTHENTICATION_FRAGMENT = 2131363256
        private const val SAML_AUTHENTICATION_FRAGMENT = 2131363263
        private const val CERTIFICATE_AUTHENTICATION_FRAGMENT = 2131363245
        private const val POST_AUTHENTICATION_FRAGMENT = 2131363257
    }
}
