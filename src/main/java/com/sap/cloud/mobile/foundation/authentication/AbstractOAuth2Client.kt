/*
 * Builds the OAuth2 authorization URL, with an optional PKCE challenge, and exchanges either the
 * returned authorization code or a refresh token for an OAuth2Token. A subclass's authenticate
 * must call buildAuthorizationUrl before requestToken, because the verifier made there is held in
 * this object and sent back in the code exchange. Both token calls post a form to the token
 * endpoint, tagged with TokenRequestTag. They use the given OkHttpClient, or HttpClientProvider's
 * client when it is null. They decode the JSON reply with jsonConfig and stamp the token's
 * createdTime. A failed response is thrown as an IOException that wraps an HttpException.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.net.Uri
import android.util.Base64
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.jsonConfig
import com.sap.cloud.mobile.foundation.model.AuthCredentials
import com.sap.cloud.mobile.foundation.model.OAuthConfig
import com.sap.cloud.mobile.foundation.networking.HttpException
import logging.LogFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

/*
* The Client that implements the OAuth2 flow. Subclasses decide how the authentication is presented
* to get a token.
* */
internal abstract class AbstractOAuth2Client(
    internal val oAuthConfig: OAuthConfig,
    clientConfig: AuthCredentials?,
    internal val httpClient: OkHttpClient?
) {
    /**
     * Set to "code" in init, and refreshToken refuses to run unless it still equals "code",
     * ignoring case.
     */
    internal var responseType: String = ""
    /** Whether the code flow sends a PKCE challenge (set before [authenticate] runs). */
    var usePkce = true
    /** The scopes that the authorization asks for (its `scope` parameter; none when empty). */
    var scopes: List<String> = emptyList()
    /**
     * Written only by buildAuthorizationUrl and read by requestToken, so it stays empty until a
     * URL has been built.
     */
    private var codeVerifier = ""
    private var codeChallenge = ""
    /**
     * Explicit credentials win; otherwise the first entry of oauthClients followed by
     * abstractOAuthClients is used, and if both lists are empty the [0] throws
     * IndexOutOfBoundsException during construction.
     */
    val clientConfig: AuthCredentials = clientConfig ?: (oAuthConfig.oauthClients +
            oAuthConfig.abstractOAuthClients)[0]

    init {
        responseType = "code"
    }

    abstract fun authenticate(): OAuth2Token

    /*
    * Create a URL to authorization server
    * */
    fun buildAuthorizationUrl(): String {
        // create url
        if (usePkce) {
            // 64 random bytes encode to 86 URL-safe characters without padding, within the 43 to
            // 128 characters a PKCE verifier may have.
            codeVerifier = Base64.encodeToString(
                SecureRandom().let { ByteArray(64).also { b -> it.nextBytes(b) } },
                Base64.NO_PADDING or Base64.URL_SAFE or Base64.NO_WRAP,
            )
            // The challenge is the SHA-256 of the verifier's bytes in unpadded URL-safe Base64: 32
            // bytes become 43 characters; if SHA-256 is unavailable the verifier itself is used as
            // the challenge.
            codeChallenge = try {
                val sha256Digest = MessageDigest.getInstance("SHA-256").apply { update(codeVerifier.toByteArray()) }
                Base64.encodeToString(
                    sha256Digest.digest(),
                    Base64.NO_PADDING or Base64.URL_SAFE or Base64.NO_WRAP,
                )
            } catch (e: NoSuchAlgorithmException) {
                LOG.error("Cannot get SHA-256 algorithm: ", e)
                codeVerifier
            }
        }
        val uriBuilder = Uri.parse(oAuthConfig.authorizationEndpoint).buildUpon()
            .appendQueryParameter("client_id", clientConfig.token)
            .appendQueryParameter("response_type", responseType)
        // Scopes are joined by single spaces, e.g. ["openid", "email"] becomes "openid email", and
        // appendQueryParameter percent-encodes the result.
        if (scopes.isNotEmpty()) {
            uriBuilder.appendQueryParameter("scope", scopes.joinToString(" "))
        }
        if (usePkce) {
            uriBuilder.appendQueryParameter("code_challenge", codeChallenge)
            // The challenge equals the verifier only in the fallback case, where no method is
            // sent; otherwise S256 tells the server that the challenge was hashed.
            if (codeChallenge != codeVerifier) {
                uriBuilder.appendQueryParameter("code_challenge_method", "S256")
            }
        }
        return uriBuilder.build().toString()
    }

    @Throws(IOException::class)
    fun requestToken(code: String): OAuth2Token {
        val uriBuilder = Uri.parse(oAuthConfig.tokenEndpoint).buildUpon()

        // Prepare request content
        val requestBody = if (usePkce) {
            // The code is percent-encoded, while the verifier needs no encoding because URL-safe
            // Base64 uses only characters that are legal in a form value.
            String.format(
                "client_id=%s&code=%s&grant_type=%s&code_verifier=%s",
                clientConfig.token, // APP ID
                Uri.encode(code), // Authorization code from the redirect
                "authorization_code",
                codeVerifier,
            ).toRequestBody("application/x-www-form-urlencoded".toMediaType())
        } else {
            String.format(
                "client_id=%s&code=%s&grant_type=%s",
                clientConfig.token, // APP ID
                Uri.encode(code), // Authorization code from the redirect
                "authorization_code",
            ).toRequestBody("application/x-www-form-urlencoded".toMediaType())
        }
        val request = Request.Builder()
            .url(uriBuilder.toString())
            .post(requestBody)
            .tag(TokenRequestTag::class.java, TokenRequestTag())
            .build()
        val responseBody: ResponseBody
        // use closes the response on every path; any status outside 2xx logs the body and throws
        // before the body is decoded.
        val response = (httpClient ?: HttpClientProvider.get()).newCall(request).execute().use {
            if (!it.isSuccessful) {
                LOG.error("Token request failed with HTTP code {} and body: {}", it.code, it.body?.string())
                throw IOException(HttpException(it))
            }
            responseBody = requireNotNull(it.body)
            LOG.info("OAuth token requested successfully.")
            with(responseBody) {
                jsonConfig.decodeFromString(OAuth2Token.serializer(), string())
            }
        }
        // The stamp records when the reply was received, not any time given by the server.
        response.createdTime = System.currentTimeMillis() // Set creation-time to current UNIX time in millis.
        return response
    }

    @Throws(IOException::class)
    fun refreshToken(oauth2Token: OAuth2Token): OAuth2Token {
        val token = oauth2Token.refreshToken
        // A null or empty refresh token is rejected before any network call is made.
        if (token.isNullOrEmpty() || !responseType.equals("code", ignoreCase = true)) {
            throw IOException("Refresh token is not valid.")
        }
        val formBody = String.format(
            "grant_type=refresh_token&refresh_token=%s&client_id=%s",
            Uri.encode(token),
            clientConfig.token, // Client ID
        ).toRequestBody("application/x-www-form-urlencoded".toMediaType())
        val request = Request.Builder()
            .url(oAuthConfig.tokenEndpoint)
            .post(formBody)
            .tag(TokenRequestTag::class.java, TokenRequestTag())
            .build()
        val responseBody: ResponseBody
        val response = (httpClient ?: HttpClientProvider.get()).newCall(request).execute().use {
            // Unlike requestToken, only exactly 200 is accepted, so a 201 or 204 reply also
            // throws.
            if (it.code != 200) {
                LOG.warn("Unexpected code on token refresh request: {}. Throwing HttpException.", it.code)
                throw IOException(HttpException(it))
            }
            responseBody = requireNotNull(it.body)
            LOG.info("OAuth token refreshed successfully.")
            with(responseBody) {
                jsonConfig.decodeFromString(OAuth2Token.serializer(), source().readUtf8())
            }
        }
        response.createdTime = System.currentTimeMillis() // Set creation-time to current time in millis.
        return response
    }

    companion object {
        /**
         * Shared logger, also used by OAuth2RedirectListener.
         */
        val LOG = LogFactory.getLogger(AbstractOAuth2Client::class.java)
    }
}
