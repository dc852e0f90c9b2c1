/*
 * Exercises the OAuth2 token client against a local HTTP server that plays the token endpoint. The
 * server decodes each form-encoded request and records its fields and Authorization header. It
 * answers with a fixed token only for three known grants, and with HTTP 400 and invalid_grant
 * otherwise. Each test calls the client or the password processor, then checks both the returned
 * token and what the server recorded. One test registers a UserModule in the process-wide
 * SDKInitializer and removes it again in a finally block.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.net.Uri
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.flowv2.securestore.OAuthTokenStore
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.model.OAuthClientPassword
import com.sap.cloud.mobile.foundation.model.OAuthConfig
import com.sap.cloud.mobile.foundation.networking.HttpException
import com.sap.cloud.mobile.foundation.user.UserModule
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OAuth2ClientTest {
    private lateinit var server: HttpServer
    private lateinit var client: AbstractOAuth2Client
    /**
     * Filled on the server's thread, one map per token request in arrival order; tests read it
     * only after the blocking call has returned.
     */
    private val forms = mutableListOf<Map<String, String>>()
    private val authorizations = mutableListOf<String?>()
    private lateinit var config: OAuthConfig

    @Before
    fun start() {
        // Port 0 lets the system pick a free port; the real port is read back from server.address
        // when the URLs are built.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/oauth2/api/v1/token") { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString().split('&')
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            forms += form
            authorizations += exchange.requestHeaders.getFirst("Authorization")
            val token = when {
                // Every successful grant returns refresh-1 as its refresh token, so a token from
                // the code exchange can itself be refreshed by the next rule.
                form["grant_type"] == "authorization_code" && form["code"] == "code-1" -> "access-1"
                form["grant_type"] == "refresh_token" && form["refresh_token"] == "refresh-1" -> "access-2"
                form["grant_type"] == "password" && form["passcode"] == "user-code" -> "access-3"
                else -> null
            }
            val body = (if (token == null) """{"error":"invalid_grant"}"""
            else """{"access_token":"$token","refresh_token":"refresh-1","expires_in":3600,"token_type":"bearer"}""").toByteArray()
            exchange.sendResponseHeaders(if (token == null) 400 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}/oauth2/api/v1"
        config = OAuthConfig("$base/authorize", "$base/token",
            oauthClients = listOf(OAuthClientPassword("client-1", "app://done", "authorization_code", "user")))
        // The subclass only supplies authenticate(), which throws; the tests call
        // buildAuthorizationUrl, requestToken and refreshToken directly.
        client = object : AbstractOAuth2Client(config, null, OkHttpClient()) {
            override fun authenticate(): OAuth2Token = throw IOException("no sign-in screen in this test")
        }
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun anAuthorizationCodeIsExchangedWithItsPkceVerifierAndTheTokenRefreshed() {
        val authorization = Uri.parse(client.buildAuthorizationUrl())
        assertEquals("client-1", authorization.getQueryParameter("client_id"))
        assertEquals("S256", authorization.getQueryParameter("code_challenge_method"))

        // The exchange must send the same PKCE verifier whose challenge went into the
        // authorization URL; the lines below recompute that challenge from the recorded verifier.
        val token = client.requestToken("code-1")
        assertEquals("access-1", token.accessToken)
        assertTrue(token.createdTime!! > 0)
        val verifier = forms.single()["code_verifier"]!!
        // S256 challenge: the SHA-256 digest of the verifier's bytes, Base64 URL-safe without
        // padding or line breaks, which must equal the code_challenge query value.
        val challenge = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()),
            Base64.NO_PADDING or Base64.URL_SAFE or Base64.NO_WRAP)
        assertEquals(authorization.getQueryParameter("code_challenge"), challenge)

        // The refresh posts refresh-1 from the exchanged token and must also carry the client id.
        assertEquals("access-2", client.refreshToken(token).accessToken)
        assertEquals("client-1", forms.last()["client_id"])
    }

    @Test
    fun aRejectedRefreshCarriesTheHttpResponseAndAMissingRefreshTokenIsRefused() {
        try {
            client.refreshToken(OAuth2Token("old", "revoked", 3600, tokenType = "bearer"))
            fail("a rejected refresh must throw")
        } catch (e: IOException) {
            // A 400 answer surfaces as an IOException whose cause is an HttpException holding the
            // response, so callers can read its status code.
            assertEquals(400, (e.cause as HttpException).response.code)
        }
        try {
            // With a null refresh token the client throws before anything is sent.
            client.refreshToken(OAuth2Token("old", null, 3600, tokenType = "bearer"))
            fail("a token without a refresh token cannot be refreshed")
        } catch (e: IOException) {
            assertEquals("Refresh token is not valid.", e.message)
        }
        // Only the first refresh reached the server; the call with the null token was refused
        // locally.
        assertEquals(1, forms.size)
    }

    @Test
    fun thePasswordGrantSendsTheClientAsBasicCredentialsAndTheCodeAsPasscode() {
        val processor = OAuth2PasswordProcessor(config,
            OAuthClientPassword("client-1", "app://done", "password", "user-code"), OkHttpClient())
        var token: OAuth2Token? = null
        // authenticate() refuses the main thread, so it runs on a worker as in the app.
        Thread { token = processor.authenticate() }.apply { start(); join() }
        assertEquals("access-3", token!!.accessToken)
        // The client id goes as the Basic user name with an empty password, encoded as "client-1:"
        // without line wrapping; single() also proves only one request was made.
        assertEquals("Basic " + Base64.encodeToString("client-1:".toByteArray(), Base64.NO_WRAP), authorizations.single())
    }

    @Test
    fun thePasscodeIsSentFormEncoded() {
        val processor = OAuth2PasswordProcessor(config,
            OAuthClientPassword("client-1", "app://done", "password", "a&b+c d"), OkHttpClient())
        // The server refuses this passcode; only what it received matters here.
        Thread { runCatching { processor.authenticate() } }.apply { start(); join() }
        // The server splits on & and URL-decodes each value, so the passcode arrives whole only if
        // the client encoded &, + and space. Otherwise it would be cut at the & or have its +
        // turned into a space.
        assertEquals("a&b+c d", forms.single()["passcode"])
    }

    @Test
    fun aSignInWithAUserModuleRegisteredSendsTheRequestAgainWithItsToken() {
        // The data endpoint answers 401 with a Bearer challenge unless the request carries the
        // token that the sign-in client below returns.
        server.createContext("/data") { exchange ->
            val signedIn = exchange.requestHeaders.getFirst("Authorization") == "Bearer access-9"
            if (!signedIn) exchange.responseHeaders.add("WWW-Authenticate", "Bearer")
            exchange.sendResponseHeaders(if (signedIn) 200 else 401, -1)
            exchange.close()
        }
        val signIn = object : AbstractOAuth2Client(config, null, OkHttpClient()) {
            override fun authenticate() = OAuth2Token("access-9", null, 3600, tokenType = "bearer")
        }
        SDKInitializer.initialize(ApplicationProvider.getApplicationContext(), arrayOf(object : UserModule() {}))
        try {
            val http = OkHttpClient.Builder().addInterceptor(BearerTokenInterceptor(signIn, OAuthTokenStore())).build()
            // A 200 means the call finally carried Bearer access-9, which only
            // signIn.authenticate() produces.
            http.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}/data").build()).execute()
                .use { assertEquals(200, it.code) }
        } finally {
            // SDKInitializer.services is process-wide, so the module is removed even when the call
            // fails, leaving other tests unaffected.
            SDKInitializer.services.removeAll { it is UserModule }
        }
    }
}
