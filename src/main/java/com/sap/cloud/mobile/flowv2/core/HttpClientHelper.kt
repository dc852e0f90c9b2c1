/*
 * Builds the app-wide OkHttpClient for the configured sign-in method, and keeps basic credentials
 * in the flow's user store. prepareHttpClient first sets SettingsProvider. It then takes a builder
 * with a method-specific authenticator or interceptor and adds the common interceptors and a
 * cookie jar backed by the WebView CookieManager. Finally it publishes the client through
 * HttpClientProvider and hands it to a callback on the IO dispatcher. In multi-user mode,
 * buildOkHttpClient starts from the currently published client's interceptors and settings, minus
 * bearer-token interceptors. saveBasicCredentials writes the two keys that getBasicCredentials
 * reads back, and BasicAuthenticator calls getBasicCredentials on each challenge.
 */
package com.sap.cloud.mobile.flowv2.core

import android.app.Application
import android.net.Uri
import android.webkit.CookieManager
import com.sap.cloud.mobile.flowv2.securestore.OAuthTokenStore
import com.sap.cloud.mobile.foundation.authentication.BearerTokenInterceptor
import com.sap.cloud.mobile.foundation.authentication.OAuth2WebAuthenticator
import com.sap.cloud.mobile.foundation.authentication.OAuth2WebOption
import com.sap.cloud.mobile.foundation.authentication.OAuth2WebViewAuthenticator
import com.sap.cloud.mobile.foundation.authentication.KeyValuePair
import com.sap.cloud.mobile.foundation.authentication.OtpChallengeInterceptor
import com.sap.cloud.mobile.foundation.authentication.SamlAuthInterceptor
import com.sap.cloud.mobile.foundation.authentication.SamlWebViewProcessor
import com.sap.cloud.mobile.foundation.authentication.StringPair
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.copySettingsFrom
import com.sap.cloud.mobile.foundation.common.rebuild
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.model.AuthMethod
import com.sap.cloud.mobile.foundation.model.NoneAuth
import com.sap.cloud.mobile.foundation.model.OAuth
import com.sap.cloud.mobile.foundation.model.SamlAuth
import com.sap.cloud.mobile.foundation.networking.ApiKeyInterceptor
import com.sap.cloud.mobile.foundation.networking.AppHeadersInterceptor
import com.sap.cloud.mobile.foundation.networking.CorrelationIdInterceptor
import com.sap.cloud.mobile.foundation.networking.CsrfTokenInterceptor
import com.sap.cloud.mobile.foundation.networking.MobileServicesInterceptor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.MainScope
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import saml.SamlConfigBuilder

internal object HttpClientHelper {

    /**
     * A pair is returned only when both name and password are stored; if either is missing, the
     * result is null.
     */
    fun getBasicCredentials(): Pair<String, String>? {
        var pair: Pair<String, String>? = null
        FlowContextRegistry.userStoreManager.let { store ->
            val user = store.getData("basic.user.name") as String?
            val passwd = store.getData("basic.password") as String?

            if (null != user && null != passwd) {
                pair = Pair(user, passwd)
            }
        }
        return pair
    }

    /**
     * Prepare assembled OkHttpClient with specific configuration
     */
    fun prepareHttpClient(
        application: Application,
        appConfig: AppConfig,
        onCertificateSslClientAuthPrepared: suspend (OkHttpClient) -> Unit = {}
    ) {
        // The handler is read once, so the OAuth and SAML branches use the same instance.
        val flowActionHandler = FlowContextRegistry.config.flowActionHandler

        // An empty host throws before SettingsProvider is touched, so no settings are replaced.
        if (appConfig.host.isEmpty())
            throw IllegalStateException("Application host must be provided.")

        // Initialize the settings provider
        SettingsProvider.set(SettingsParameters(application, appConfig))
        // Settings are set above before any branch runs, because the API key and backend URL below
        // are read back from SettingsProvider.
        // A configuration that names no sign-in (as the reset flow may read back from the store)
        // gets the client of NONE.
        val appAuth = appConfig.auth ?: NoneAuth()
        // Each branch yields a builder. The common interceptors below are added after the ones
        // from the branch, so those from the branch see each request first.
        val client = when (appAuth.authMethod()) {
            AuthMethod.BASIC -> {
                val clientBuilder = buildOkHttpClient().run {
                    authenticator(BasicAuthenticator())
                    connectTimeout(30, TimeUnit.SECONDS)
                    this
                }
                clientBuilder
            }
            AuthMethod.OAUTH -> {
                val oAuth = appAuth as OAuth
                val authConfig = oAuth.config

                // The `!!` throws when the handler offers no option for this OAuth configuration.
                val basicCredentialProvider = flowActionHandler.firstOAuthOption(authConfig)!!
                val clientBuilder = buildOkHttpClient().run {

                    val wAuthenticator = FlowContextRegistry.config.flowOptions.let { flowOptions ->
                        val loginFlow = flowOptions.oAuthAuthenticationOption
                        // BROWSER and CCT use the web authenticator with the chosen option. Any
                        // other option uses the WebView authenticator with a certificate provider.
                        if (listOf(OAuth2WebOption.BROWSER, OAuth2WebOption.CCT)
                                .contains(loginFlow)) {
                            OAuth2WebAuthenticator(
                                authConfig, basicCredentialProvider, loginFlow)
                        } else {
                            OAuth2WebViewAuthenticator(
                                authConfig, basicCredentialProvider,
                                flowActionHandler.createCertificateProvider())
                        }
                    }.apply {
                        // apply optional configurations for OAuth
                        scopes = FlowContextRegistry.config.flowOptions.authorizationScopes
                    }

                    // A new OAuthTokenStore is created each time a client is prepared.
                    val oAuth2Interceptor = BearerTokenInterceptor(wAuthenticator, OAuthTokenStore())
                    addInterceptor(oAuth2Interceptor)
                    connectTimeout(30, TimeUnit.SECONDS)
                    this
                }
                clientBuilder
            }
            AuthMethod.SAML -> {
                val clientBuilder = buildOkHttpClient().run {
                    val webProcessor = SamlWebViewProcessor(
                        samlConfig(appConfig), flowActionHandler.createCertificateProvider())
                    addInterceptor(SamlAuthInterceptor(webProcessor))
                    connectTimeout(30, TimeUnit.SECONDS)
                    this
                }
                clientBuilder
            }
            AuthMethod.CERTS -> {
                // CERTS and NONE add nothing beyond the common interceptors and cookie jar below.
                buildOkHttpClient()
            }
            AuthMethod.NONE -> buildOkHttpClient()

            AuthMethod.CF_API_KEY_ONLY -> {
                val clientBuilder = buildOkHttpClient().run {
                    // This reads the key from the SettingsProvider set above, and a missing key
                    // stops the whole client build.
                    val apiKey = SettingsProvider.get().apiKey
                        ?: throw IllegalStateException("Please make sure API key provided in SDKInitializer!")
                    addInterceptor(ApiKeyInterceptor(apiKey))
                    this
                }
                clientBuilder
            }
        }

        var authorizationEndpointUrl = ""
        var finishEndpointUrl = ""
        try {
            // The authorization endpoint is the backend URL with the path
            // "mobileservices/OTPForm". The same builder then gets the query "finished=true", so
            // the finish endpoint is that URL plus the query.
            val backendUri = Uri.parse(SettingsProvider.get().backendUrl.toString())
                .buildUpon()
                .appendEncodedPath("mobileservices/OTPForm")
            authorizationEndpointUrl = backendUri.build().toString()
            finishEndpointUrl = backendUri.appendQueryParameter("finished", "true")
                .build().toString()
        } catch (ex: IllegalStateException) {
            // After this warning both URLs are still empty, so the checks below throw.
            KeyValuePair.log.warn("For backward compatibility, SettingsProvider is not set for code before 2.2 release: ", ex)
        }

        if (authorizationEndpointUrl.isEmpty())
            throw IllegalStateException("Required parameter authorizationEndpointUrl not set before build() was invoked.")
        if (finishEndpointUrl.isEmpty())
            throw IllegalStateException("Required parameter finishEndpointUrl not set before build() was invoked.")
        // The finish URL is passed first and the authorization URL second.
        val endpoints = KeyValuePair(finishEndpointUrl, authorizationEndpointUrl)

        client.addInterceptor(AppHeadersInterceptor(SettingsProvider.get()))
        client.addInterceptor(OtpChallengeInterceptor(endpoints))
        // The URL is joined by plain concatenation, so serviceUrl needs its trailing slash for the
        // path to join correctly.
        client.addInterceptor(CsrfTokenInterceptor(appConfig.serviceUrl + "odata/applications/v4/" + appConfig.appId))
        client.addInterceptor(MobileServicesInterceptor(2))
        client.addInterceptor(CorrelationIdInterceptor())

        // Cookie jar backed by the WebView cookie manager
        val cookieManager = CookieManager.getInstance()
        // Because it shares the WebView cookie store, cookies set during web sign-in pages are
        // sent by this client and the other way round.
        val cookieJar = object : CookieJar {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                cookies.forEach { cookieManager.setCookie(url.toString(), it.toString()) }
            }

            // getCookie gives one "a=1; b=2" string. It is split on ";" and trimmed, parts that
            // fail to parse are dropped, and a null string yields an empty list.
            override fun loadForRequest(url: HttpUrl): List<Cookie> =
                cookieManager.getCookie(url.toString())?.split(";")
                    ?.mapNotNull { Cookie.parse(url, it.trim()) } ?: emptyList()
        }
        client.cookieJar(cookieJar)

        // The client is published before the callback runs. The callback is launched on IO in a
        // new MainScope, so prepareHttpClient returns without waiting for it.
        client.build().rebuild().also { httpClient ->
            HttpClientProvider.set(httpClient)
            MainScope().launch(Dispatchers.IO) {
                onCertificateSslClientAuthPrepared(httpClient)
            }
        }
    }

    /**
     * The SAML web sign-in of [appConfig]: the page that starts it and the page that ends it (from the
     * configuration's SAML settings), for the HTTP client and the flow's SAML step alike.
     */
    fun samlConfig(appConfig: AppConfig): StringPair {
        // Only the first authentication entry is used. An empty list, or a first entry that is not
        // SamlAuth, throws.
        val samlAuth = appConfig.authentications[0] as SamlAuth
        val samlConfigBuilder = SamlConfigBuilder()
        samlConfigBuilder.authUrl = appConfig.serviceUrl + "SAMLAuthLauncher"
        samlAuth.config?.let { config ->
            val finishPath = config.finishEndpointPath
            val paramName = config.finishEndpointParameterName
            val paramValue = config.finishEndpointParameterValue
            // The finish URL is set only when path, parameter name and value are all present;
            // otherwise the builder's own value stays.
            if (finishPath != null && paramName != null && paramValue != null) {
                samlConfigBuilder.finishUrl = Uri.parse(appConfig.serviceUrl).buildUpon()
                    .appendPath(finishPath)
                    .appendQueryParameter(paramName, paramValue)
                    .build().toString()
            }
        }
        return samlConfigBuilder.build()
    }

    /**
     * In multi-user mode the builder copies the published client's interceptors and network
     * interceptors. Duplicates by class name keep only the first, and bearer-token interceptors
     * are left out, so a new OAuth interceptor is not stacked on an old one. map is used only for
     * its side effect of adding to the builder.
     */
    fun buildOkHttpClient(): OkHttpClient.Builder =
        if (FlowContextRegistry.config.multipleUserMode) OkHttpClient.Builder().let { builder ->

            HttpClientProvider.get().run {
                interceptors
                    .distinctBy { it.javaClass.name }
                    .filterNot(BearerTokenInterceptor::class::isInstance)
                    .map(builder::addInterceptor)

                networkInterceptors
                    .distinctBy { it.javaClass.name }
                    .filterNot(BearerTokenInterceptor::class::isInstance)
                    .map(builder::addNetworkInterceptor)

                builder.copySettingsFrom(this)
            }
            builder.build().newBuilder()
        } else
            OkHttpClient.Builder()

    /**
     * Both writes run on the IO dispatcher, under the same two keys that getBasicCredentials
     * reads.
     */
    suspend fun saveBasicCredentials(userName: String, password: String) {
        withContext(Dispatchers.IO) {
            FlowContextRegistry.userStoreManager.apply {
                saveData("basic.user.name", userName)
                saveData("basic.password", password)
            }
        }
    }
}
