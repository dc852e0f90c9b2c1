/*
 * Tests the WebView variant of the OAuth2 sign-in. authenticate() runs on a worker thread and
 * starts a screen whose intent carries the authorization URL. The test builds that WebViewActivity
 * and feeds its WebViewClient navigation requests, ending with the redirect URI. The client must
 * let ordinary sign-in pages load and intercept the redirect. A code on the redirect is then
 * exchanged at a local token endpoint, while an error on it fails authenticate().
 * Client-certificate requests from a page go through the certificate handler to the system key
 * chooser.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.app.Application
import android.net.Uri
import android.security.IKeyChainAliasCallback
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.model.OAuthClientPassword
import com.sap.cloud.mobile.foundation.model.OAuthConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OAuth2WebViewAuthenticatorTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/token") { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString().split('&')
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val body = (if (form["code"] == "code-1") """{"access_token":"access-1","refresh_token":"refresh-1","expires_in":3600,"token_type":"bearer"}"""
                else """{"error":"invalid_grant"}""").toByteArray()
            exchange.sendResponseHeaders(if (form["code"] == "code-1") 200 else 400, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
        // The shared HTTP client provider is given a client before authenticate() starts.
        HttpClientProvider.setClient(OkHttpClient())
        ApplicationProvider.getApplicationContext<Application>().registerActivityLifecycleCallbacks(BrowserUtils.getActivityTracker())
    }

    @After
    fun stop() = server.stop(0)

    /**
     * A minimal main-frame GET navigation to url, without gesture or headers, in the form the
     * WebViewClient receives for a page load.
     */
    private fun navigation(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** Runs the OAuth web sign-in, whose pages end at [redirect] after [onPage]; returns what authenticate() gave. */
    private fun signIn(redirect: String, onPage: (WebViewActivity, WebViewClient) -> Unit = { _, _ -> }): OAuth2Token {
        val hostController = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val host = hostController.get()
        val config = OAuthConfig("$base/authorize", "$base/token",
            oauthClients = listOf(OAuthClientPassword("client-1", "app://done", "authorization_code", "user")))
        val authenticator = OAuth2WebViewAuthenticator(config, null, ClientCertRequestHandler())
        // Runs on a worker thread because the test thread must build the screen it starts; the
        // Future wraps any failure from authenticate() in an ExecutionException.
        val signIn = Executors.newSingleThreadExecutor().submit(Callable { authenticator.authenticate() })

        var started = shadowOf(host).nextStartedActivity
        val deadline = System.currentTimeMillis() + 5000
        // Started intents without a url extra are taken off the queue and dropped; the loop gives
        // up after five seconds.
        while (started?.getStringExtra("url") == null) {
            check(System.currentTimeMillis() < deadline) { "the sign-in screen was not started" }
            Thread.sleep(20)
            started = shadowOf(host).nextStartedActivity
        }
        // The URL the screen opens is the authorization URL carrying the configured client id.
        assertEquals("client-1", Uri.parse(started.getStringExtra("url")).getQueryParameter("client_id"))
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, started).setup()
        val webView = screen.get().webView
        val client = shadowOf(webView).webViewClient
        // The page goes on to other pages of the sign-in, then to the redirect URI.
        assertEquals(false, client.shouldOverrideUrlLoading(webView, navigation("$base/authorize/login")))
        onPage(screen.get(), client)
        assertEquals(true, client.shouldOverrideUrlLoading(webView, navigation(redirect)))
        // The screen is torn down first; the sign-in result is then awaited for at most five
        // seconds, and the host is stopped whether or not it arrives.
        screen.pause().stop().destroy()
        try {
            return signIn.get(5, TimeUnit.SECONDS)
        } finally {
            hostController.pause().stop()
        }
    }

    @Test
    fun theCodeOnTheRedirectOfTheSignInPageIsExchangedForAToken() {
        assertEquals("access-1", signIn("app://done?code=code-1").accessToken)
    }

    /** A page's request for a client certificate; records how it was answered. */
    private class CertificateAsk : ClientCertRequest() {
        /**
         * Set by whichever of proceed, ignore or cancel the handler calls; null means the request
         * has not been answered.
         */
        var answer: String? = null
        override fun getKeyTypes() = arrayOf("RSA")
        override fun getPrincipals(): Array<Principal>? = null
        /**
         * Host and port become the authority of the uri extra passed to the key chooser, checked
         * below as sso.example:443.
         */
        override fun getHost() = "sso.example"
        override fun getPort() = 443
        override fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate>?) { answer = "proceeded" }
        override fun ignore() { answer = "ignored" }
        override fun cancel() { answer = "cancelled" }
    }

    @Test
    fun aPagesClientCertificateRequestOpensTheKeyChooserAndIsIgnoredWhenNoKeyIsChosen() {
        val token = signIn("app://done?code=code-1") { screen, client ->
            // A second request is asked too: answering the first lets the next one through.
            repeat(2) {
                val ask = CertificateAsk()
                client.onReceivedClientCertRequest(screen.webView, ask)
                // The handler starts the key chooser from the WebViewActivity; its intent carries
                // the page's host as a uri and an IKeyChainAliasCallback binder under "response".
                val chooser = shadowOf(screen).nextStartedActivity
                assertEquals("sso.example:443", (chooser.getParcelableExtra<Uri>("uri"))?.authority)
                // A null alias means no key was chosen; the test expects the request to be ignored
                // by the time this call returns.
                IKeyChainAliasCallback.Stub.asInterface(chooser.extras!!.getBinder("response")).alias(null)
                assertEquals("ignored", ask.answer)
            }
        }
        // Ignored certificate requests do not stop the sign-in: the redirect's code is still
        // exchanged for the token.
        assertEquals("access-1", token.accessToken)
    }

    @Test
    fun anErrorOnTheRedirectFailsTheSignInWithTheServersError() {
        try {
            // The redirect's error parameter, access_denied, should become the message of an
            // OAuth2Exception thrown by authenticate().
            signIn("app://done?error=access_denied&error_description=denied")
            // Reached only if signIn returns normally; an AssertionError is not an
            // ExecutionException, so it escapes the catch and fails the test.
            throw AssertionError("an error redirect must fail the sign-in")
        } catch (e: ExecutionException) {
            // Future.get wraps the exception from authenticate() in an ExecutionException, whose
            // cause carries the redirect's error code as its message.
            assertEquals("access_denied", (e.cause as OAuth2Exception).message)
        }
    }
}
