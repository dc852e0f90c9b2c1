/*
 * Runs the OAuth login step of the flow. It checks the network, reads the app config from the flow
 * view model's businessDataMap and gets the first OAuth client option through the flow action
 * handler. It then either reuses a cross-login token or authenticates with a password processor, a
 * browser authenticator or a web-view authenticator. The token is stored per service URL in an
 * OAuthTokenStore, and reconstructAppConfig may rewrite the config before stepDone moves to user
 * provisioning. On failure the step goes back one screen and posts a toast under the
 * interrupt-event key.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.flow.FlowInterruptEvent
import app.flow.InfoMessage
import app.onboarding.PlainConstraintBindingSecond
import androidx.viewbinding.ViewBindings
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.ext.InfoMessageOption
import com.sap.cloud.mobile.flowv2.securestore.OAuthTokenStore
import com.sap.cloud.mobile.foundation.authentication.AbstractOAuth2Client
import com.sap.cloud.mobile.foundation.authentication.OAuth2PasswordProcessor
import com.sap.cloud.mobile.foundation.authentication.OAuth2Token
import com.sap.cloud.mobile.foundation.authentication.OAuth2WebAuthenticator
import com.sap.cloud.mobile.foundation.authentication.OAuth2WebOption
import com.sap.cloud.mobile.foundation.authentication.OAuth2WebViewAuthenticator
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.model.AuthCredentials
import com.sap.cloud.mobile.foundation.model.OAuth
import com.sap.cloud.mobile.foundation.model.OAuthClient
import com.sap.cloud.mobile.foundation.model.OAuthClientPassword
import com.sap.cloud.mobile.foundation.model.OAuthConfig
import com.sap.cloud.mobile.foundation.user.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

/**
 * Flow step fragment that handles the OAuth login.
 */
class OAuthFragment : FlowStepFragment() {
    /**
     * Casts the base class's _binding on each access, so it works only after onCreateView has
     * assigned it.
     */
    private val binding get() = _binding as PlainConstraintBindingSecond
    /**
     * Set only inside the coroutine started by onViewCreated, and never set on the cross-login
     * path, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var oAuth2Processor: AbstractOAuth2Client
    private lateinit var oauthStore: OAuthTokenStore

    /**
     * Acts only when the option's secret is "password". Any client whose token matches becomes an
     * OAuthClientPassword with "authorization_code" as its third argument, keeping the endpoints,
     * and the rebuilt AppConfig replaces the stored one. For any other secret nothing changes.
     */
    fun reconstructAppConfig(
            appConfig : AppConfig,
            oAuthClient : AuthCredentials) {

        if (oAuthClient.secret == "password") {
            val auth = appConfig.auth as OAuth
            val oldConfig = auth.config

            // Both client lists are merged, then passed with an empty list into the new config.
            // Clients whose token does not match are kept as they are.
            val abstractedOAuthClients = (oldConfig.oauthClients +
                    oldConfig.abstractOAuthClients).map {
                if (it.token == oAuthClient.token) {
                    OAuthClientPassword(it.clientId, it.redirectUrl, "authorization_code", it.username, it.password)
                } else {
                    it
                }
            }
            val newOAuthConfig = OAuthConfig(
                    oldConfig.authorizationEndpoint,
                    oldConfig.tokenEndpoint,
                    oldConfig.endUserUi,
                    emptyList(),
                    abstractedOAuthClients)

            val newAuth = OAuth(newOAuthConfig, false)
            val newAppConfigBuilder =
                    appConfig.newBuilder()
            // Removing the old auth before adding the new one keeps the builder from holding both.
            newAppConfigBuilder.auths.remove(appConfig.auth)
            newAppConfigBuilder.addAuth(newAuth)
            val newAppConfig = newAppConfigBuilder.build()
            // Later steps reading key.application.config get this rebuilt config instead of the
            // original.
            flowViewModel.businessDataMap.put(newAppConfig, "key.application.config", true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = cloneLayoutInflater(inflater).inflate(R.layout.fragment_oauth, container, false)
        // Fails fast, naming the missing id, if the inflated layout has no progress bar.
        if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar) == null) {
            val resourceName = view.resources.getResourceName(R.id.progress_bar)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        _binding = PlainConstraintBindingSecond(view as ConstraintLayout)
        return binding.rootView
    }

    /**
     * Checks connectivity first, then runs the login in the view model's scope rather than in the
     * view's scope.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Abort when a client id is set but the network is not available
        if (clientId != null && !EventDispatcher.networkAvailable) {
            // With no network, the step posts a dialog under the interrupt key and starts no
            // login. The dialog's action then posts FlowInterruptEvent(null) under the same key.
            val infoMessage = InfoMessage(
                getString(R.string.network_error_dialog_content),
                InfoMessageOption.DIALOG,
                action = {
                    flowViewModel.businessDataMap.put(
                        FlowInterruptEvent(null), "key.flow.interrupt.event", true)
                }
            )
            flowViewModel.businessDataMap.put(infoMessage, "key.flow.interrupt.event", true)
            return
        }

        /* Launch the OAuth Authentication flow. */
        flowViewModel.viewModelScope.launch {
            /* To remove clientId if exists */
            clientId?.let {
                // Logs out the user for the existing client id before a new login begins.
                UserService().logoutUser(clientId = it)
            }

            /* Obtain an app config from data pool. */
            val appConfig = (flowViewModel.businessDataMap["key.application.config"]
                ?: throw IllegalStateException("App config is not ready")) as AppConfig

            val serviceURL = appConfig.serviceUrl

            /* Create a OAuthStore. */
            oauthStore = OAuthTokenStore()
            /* Get the secure store from Flow session.  */
            val secureStore = FlowContextRegistry.config.flowActionHandler
            /* Get an OAuthClient instance from the app config. */
            val oauth = appConfig.auth as OAuth
            val oauth2 = oauth.config
            // The !! throws NullPointerException inside the coroutine if the handler finds no
            // OAuth option in the config.
            val oauthOption = secureStore.firstOAuthOption(oauth2)!!
            // A token left under key.cross.login.oauth2.token by an earlier login lets this step
            // skip authentication entirely.
            val oAuthCachedToken = flowViewModel.businessDataMap["key.cross.login.oauth2.token"]
            if (oAuthCachedToken != null) {
                /* When cross-login the access token may be already fetched, just reuse it (stored before the
                   next step's requests read it). */
                val oauth2Token = oAuthCachedToken as OAuth2Token
                oauthStore.storeToken(serviceURL, oauth2Token)
                // The config rewrite runs here too, so a password client ends up with the same
                // config on both paths.
                reconstructAppConfig(appConfig, oauthOption)
                stepDone(R.id.action_OAuthFragment_to_userProvisioningFragment, true)
                return@launch
            }

            // An option whose secret is "password" gets OAuth2PasswordProcessor. Otherwise a flow
            // option of BROWSER or CCT selects OAuth2WebAuthenticator. Any other value, including
            // null, falls to OAuth2WebViewAuthenticator with the handler's certificate provider.
            oAuth2Processor = if (oauthOption.secret == "password") {
                OAuth2PasswordProcessor(
                        oauth2,
                        oauthOption as OAuthClientPassword,
                        null)
            } else {
                when (val webOption = FlowContextRegistry.config.flowOptions.oAuthAuthenticationOption) {
                    in listOf(OAuth2WebOption.BROWSER, OAuth2WebOption.CCT) -> OAuth2WebAuthenticator(
                            oauth2,
                            oauthOption,
                            webOption)

                    else -> OAuth2WebViewAuthenticator(
                            oauth2,
                            oauthOption,
                            secureStore.createCertificateProvider())
                }
            }
            // The PKCE flag is set after the processor is built and before authenticate runs.
            oAuth2Processor.usePkce = FlowContextRegistry.config.flowOptions.usePKCE
            // requireActivity is called here, before the inner launch, and the catch block uses
            // this captured reference.
            val activity = requireActivity()
            // A second coroutine in the same scope runs authenticate on Dispatchers.IO. The config
            // rewrite and stepDone happen only after the token has been stored.
            flowViewModel.viewModelScope.launch {
                try {
                    /* Start the OAuth2 Login flow. */
                    withContext(Dispatchers.IO) {
                        /* Authenticate the user. */
                        val token = oAuth2Processor.authenticate()
                        /* Save the access token into offline storage. */
                        oauthStore.storeToken(serviceURL, token)
                    }

                    reconstructAppConfig(appConfig, oauthOption)
                    stepDone(R.id.action_OAuthFragment_to_userProvisioningFragment, true)
                } catch (exp: Exception) {
                    // getString needs the fragment to be attached, so the failure handling can
                    // itself throw; that error is only logged.
                    try {
                        activity.onBackPressedDispatcher.onBackPressed()
                        /* Notify the flow of the failed login. */
                        flowViewModel.businessDataMap.put(
                            InfoMessage(
                                getString(R.string.oauth_login_fail_msg),
                                InfoMessageOption.TOAST
                            ),
                            "key.flow.interrupt.event",
                            true
                        )
                    } catch (e: Exception) {
                        logger.error(e.message)
                    }

                }
            }
        }
    }
    companion object {
        /**
         * One logger is shared by all instances of the fragment.
         */
        private var logger = LoggerFactory.getLogger(OAuthFragment::class.java)
    }
}
