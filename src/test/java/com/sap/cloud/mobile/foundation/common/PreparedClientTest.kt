/*
 * Checks the client that HttpClientHelper.prepareHttpClient installs for an AppConfig's sign-in,
 * by calling through HttpClientProvider.get(). A loopback server logs the API key on unmatched
 * paths, serves an OAuth token endpoint that swaps refresh-1 for access-2, and guards /data so
 * that only access-2 passes. The tests expect a plain client when no sign-in is configured. They
 * also expect an OAuth client that refreshes a refused token, sends the request again and stores
 * the new token under the host. Finally they expect an API-key-only sign-in without a key to be
 * refused.
 */
package com.sap.cloud.mobile.foundation.common

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.flowv2.core.FlowContext
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.HttpClientHelper
import com.sap.cloud.mobile.foundation.authentication.OAuth2Token
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.model.APIKeyOnlyAuth
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.model.AuthConfig
import com.sap.cloud.mobile.foundation.model.OAuth
import com.sap.cloud.mobile.foundation.model.OAuthClientPassword
import com.sap.cloud.mobile.foundation.model.OAuthConfig
import com.sap.cloud.mobile.foundation.user.User
import com.sap.cloud.mobile.foundation.user.createUser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The client that the flows prepare for the configuration's sign-in (HttpClientHelper.prepareHttpClient). */
@RunWith(RobolectricTestRunner::class)
class PreparedClientTest {
    private lateinit var server: HttpServer
    /**
     * API key header of each request to the catch-all context, in order. A missing key is recorded
     * as null.
     */
    private val keys = mutableListOf<String?>()
    /**
     * Log of the token and data requests, in the order the server saw them.
     */
    private val requests = mutableListOf<String>()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The more specific /oauth/token and /data contexts take their own paths, so only other
        // paths land here.
        server.createContext("/") { exchange ->
            keys += exchange.requestHeaders.getFirst("X-API-KEY")
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        // The OAuth service: its token endpoint refreshes refresh-1; its data wants the refreshed token.
        server.createContext("/oauth/token") { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString()
            // Records whether the form body carried refresh_token=refresh-1, so "token true" means
            // the stored refresh token was used.
            requests += "token ${"refresh_token=refresh-1" in form}"
            // An OAuth token response with a new access and refresh token, valid for 3600 seconds.
            val body = """{"access_token":"access-2","refresh_token":"refresh-2","expires_in":3600,"token_type":"bearer"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/data") { exchange ->
            val bearer = exchange.requestHeaders.getFirst("Authorization")
            requests += "data $bearer"
            // Any bearer other than access-2 gets a 401 with a Bearer challenge, which is what
            // starts the refresh.
            if (bearer != "Bearer access-2") exchange.responseHeaders.add("WWW-Authenticate", "Bearer")
            exchange.sendResponseHeaders(if (bearer == "Bearer access-2") 200 else 401, -1)
            exchange.close()
        }
        server.start()
        // A fresh FlowContext for each test, since the registry is shared by the process.
        FlowContextRegistry.config = FlowContext()
    }

    @After
    fun stop() = server.stop(0)

    /**
     * The base url ends with a slash, and the sign-ins passed in become the configuration's auths
     * list.
     */
    private fun prepare(vararg auths: AuthConfig) =
        HttpClientHelper.prepareHttpClient(app, AppConfig("app-1", "http://127.0.0.1:${server.address.port}/", auths = auths.toList()))

    private fun call(path: String = "/ping") = HttpClientProvider.get().newCall(
        Request.Builder().url("http://127.0.0.1:${server.address.port}$path").build()).execute().use { it.code }

    @Test
    fun aConfigurationWithoutSignInGetsAPlainClient() {
        // The reset flow prepares the client from the stored configuration, which may name no sign-in.
        prepare()
        assertEquals(200, call())
        // One request, and it carried no API key.
        assertEquals(listOf<String?>(null), keys)
    }

    @Test
    fun anOAuthSignInsRefusedTokenIsRefreshedKeptForTheHostAndTheRequestSentAgain() {
        // The signed-in user's store holds the token that the sign-in got for the service's host.
        EncryptionUtil.appContext = app
        // Resets the secure stores, then initializes the registry again, before a user store is
        // created.
        runBlocking { FlowContextRegistry.resetSecureStoreManagers() }
        FlowContextRegistry.initialize(app)
        val store = FlowContextRegistry.userStoreManager
        runBlocking {
            store.initStore(FlowContextRegistry.deviceUserManager.createUser(User("u-1", "jane"))!!, false)
            store.openStoreWithPasscode("Passcode1".toCharArray())
            // The token is saved under the host name the requests go to, with access-1, which the
            // server refuses.
            store.saveData("127.0.0.1", OAuth2Token("access-1", "refresh-1", 3600, tokenType = "bearer"))
        }
        // Cleared so the call below starts from a signed-out state.
        EventDispatcher.authenticated = false
        try {
            val base = "http://127.0.0.1:${server.address.port}/oauth"
            prepare(OAuth(OAuthConfig("$base/authorize", "$base/token",
                oauthClients = listOf(OAuthClientPassword("client-1", "app://done", "authorization_code", "user"))), false))

            assertEquals(200, call("/data"))
            // First try with access-1, then one refresh that used refresh-1, then the resend with
            // access-2.
            assertEquals(listOf("data Bearer access-1", "token true", "data Bearer access-2"), requests)
            // The refreshed token is kept off the caller's thread.
            repeat(100) {
                if ((store.getData("127.0.0.1") as OAuth2Token).accessToken != "access-2") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            }
            assertEquals("refresh-2", (store.getData("127.0.0.1") as OAuth2Token).refreshToken)
        } finally {
            // Resets the stores even when an assertion fails, so the signed-in user does not carry
            // over to other tests.
            runBlocking { FlowContextRegistry.resetSecureStoreManagers() }
            FlowContextRegistry.initialize(app)
        }
    }

    @Test
    fun anApiKeyOnlySignInWithoutAKeyIsRefused() {
        // The key comes only from the settings; a configuration that names this sign-in gets no client without it.
        val refused = assertThrows(IllegalStateException::class.java) { prepare(APIKeyOnlyAuth()) }
        assertEquals("Please make sure API key provided in SDKInitializer!", refused.message)
    }
}
