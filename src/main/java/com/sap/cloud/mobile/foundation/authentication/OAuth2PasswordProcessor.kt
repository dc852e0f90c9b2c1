package com.sap.cloud.mobile.foundation.authentication

import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.model.OAuthClientPassword
import com.sap.cloud.mobile.foundation.model.OAuthConfig
import com.sap.cloud.mobile.foundation.networking.HttpException
import java.io.IOException
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okio.ByteString

/**
 * An [AbstractOAuth2Client] for OAuth2 Resource Owner Credentials Grant (ROCG) client.
 *
 * @constructor Constructs a ROCG-based OAuth2 authenticator for the OAuth server.
 */
internal class OAuth2PasswordProcessor(
    oAuthConfig: OAuthConfig,
    clientConfig: OAuthClientPassword,
    httpClient: okhttp3.w_2?
) : AbstractOAuth2Client(oAuthConfig, clientConfig, httpClient) {
    /**
     * Filled in order: grant type first, then passcode.
     */
    private val bodyTemplate = "grant_type=%s&passcode=%s"

    override fun authenticate(): OAuth2Token {
        AuthUtils.assertWorkerThread()
        val clientMethods = clientConfig as OAuthClientPassword
        // When a password is set, a second request using it runs on the IO dispatcher. Its result
        // and any failure are discarded, so the returned token always comes from the request sent
        // with forPassword false.
        if (clientMethods.password != null) {
            // Also request a token with the password in the background
            MainScope().launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
                requestPasswordToken(true)
            }
        }
        return requestPasswordToken(false)
    }

    /**
     * Exchange the provided grant values for an OAuth2 token.
     */
    fun requestPasswordToken(forPassword: Boolean): OAuth2Token {
        // Build the form body
        val clientMethods = clientConfig as OAuthClientPassword
        // forPassword selects the password. Otherwise the username is sent in the passcode field.
        val passcode = if (forPassword) clientMethods.password else clientMethods.username
        val body = java.lang.String.format(
            bodyTemplate, clientMethods.grantType, passcode
        )
        val requestBody = okhttp3.m_2.f(
            body, okhttp3.m_2.o("application/x-www-form-urlencoded")
        )

        val builder = com.dynatrace.agent.storage.db.d_2(23)
        builder.u0(oAuthConfig.tokenEndpoint)
        builder.d0("POST", requestBody)
        // Basic credentials are the client id followed by a colon with an empty secret, taken as
        // ISO-8859-1 bytes. For example, client id "app" gives "app:".
        val credentials = "${clientMethods.clientId}:".toByteArray(StandardCharsets.ISO_8859_1)
        builder.Y("Authorization", "Basic " + ByteString(credentials).a())
        builder.p("Accept", "application/json")
        // The BrowserUtils tag makes BearerTokenInterceptor send this request without a token and
        // hand back any challenge unchanged.
        builder.q0(BrowserUtils(), BrowserUtils::class.java)
        val request = builder.x()

        // Use the configured HTTP client or the shared default one
        val client = httpClient ?: HttpClientProvider.currentValue
        val response = com.dynatrace.android.callback.f_2.b(client.b(request))

        // use closes the response on every path, including the thrown failure.
        return response.use {
            val success = it.b()
            val g = it.g

            // Failure cases and incorrect responses taken care here
            if (!success) {
                // The status and body are logged before the response is closed. The thrown
                // IOException wraps an HttpException built from this response.
                LOG.l("Token request failed with HTTP code {} and body: {}", it.d, g?.e())
                throw IOException(HttpException(it))
            }

            // Success case returns a token
            val successBody = g!!
            LOG.j("OAuth token returned successfully.")
            androidx.recyclerview.widget.i(successBody.d().I0()).f()
        }
    }

    companion object {
        private const val DEFAULT_FLAGS: Int = 0
    }
}
