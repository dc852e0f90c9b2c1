package com.sap.cloud.mobile.foundation.authentication

import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.jsonConfig
import com.sap.cloud.mobile.foundation.model.OAuthClientPassword
import com.sap.cloud.mobile.foundation.model.OAuthConfig
import com.sap.cloud.mobile.foundation.networking.HttpException
import java.io.IOException
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.ByteString.Companion.toByteString

/**
 * An [AbstractOAuth2Client] for OAuth2 Resource Owner Credentials Grant (ROCG) client.
 *
 * @constructor Constructs a ROCG-based OAuth2 authenticator for the OAuth server.
 */
internal class OAuth2PasswordProcessor(
    oAuthConfig: OAuthConfig,
    clientConfig: OAuthClientPassword,
    httpClient: OkHttpClient?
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
            bodyTemplate,
            java.net.URLEncoder.encode(clientMethods.grantType.toString(), "UTF-8"),
            java.net.URLEncoder.encode(passcode.toString(), "UTF-8")
        )
        val requestBody = body.toRequestBody("application/x-www-form-urlencoded".toMediaType())

        val builder = Request.Builder()
        builder.url(oAuthConfig.tokenEndpoint)
        builder.post(requestBody)
        // Basic credentials are the client id followed by a colon with an empty secret, taken as
        // ISO-8859-1 bytes. For example, client id "app" gives "app:".
        val credentials = "${clientMethods.clientId}:".toByteArray(StandardCharsets.ISO_8859_1)
        builder.header("Authorization", "Basic " + credentials.toByteString().base64())
        builder.addHeader("Accept", "application/json")
        // The TokenRequestTag makes BearerTokenInterceptor send this request without a token and
        // hand back any challenge unchanged.
        builder.tag(TokenRequestTag::class.java, TokenRequestTag())
        val request = builder.build()

        // Use the configured HTTP client or the shared default one
        val client = httpClient ?: HttpClientProvider.get()
        val response = client.newCall(request).execute()

        // use closes the response on every path, including the thrown failure.
        return response.use {
            val success = it.isSuccessful
            val g = it.body

            // Failure cases and incorrect responses taken care here
            if (!success) {
                // The status and body are logged before the response is closed. The thrown
                // IOException wraps an HttpException built from this response.
                LOG.error("Token request failed with HTTP code {} and body: {}", it.code, g?.string())
                throw IOException(HttpException(it))
            }

            // Success case returns a token
            val successBody = g!!
            LOG.info("OAuth token returned successfully.")
            jsonConfig.decodeFromString(OAuth2Token.serializer(), successBody.source().readUtf8())
        }
    }

    companion object {
        private const val DEFAULT_FLAGS: Int = 0
    }
}
