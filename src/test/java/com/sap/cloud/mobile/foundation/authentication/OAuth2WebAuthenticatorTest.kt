/*
 * Drives the browser variant of the OAuth2 web sign-in end to end without a real browser.
 * authenticate() runs on a worker thread while the test catches the activities it starts from a
 * plain host activity and builds them with Robolectric. The test then delivers the app's redirect
 * carrying an authorization code. A local token endpoint answers code-1 with access-1 and any
 * other code with 400, so the returned token proves the redirect's code reached the exchange.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.model.OAuthClientPassword
import com.sap.cloud.mobile.foundation.model.OAuthConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Callable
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
class OAuth2WebAuthenticatorTest {
    private lateinit var server: HttpServer
    private lateinit var base: String
    private val app = ApplicationProvider.getApplicationContext<Application>()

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
        // The shared HTTP client provider is given a client before any sign-in starts.
        HttpClientProvider.setClient(OkHttpClient())
        // Registered before any activity is built, so the tracker is told about the host and every
        // sign-in activity as they are created.
        app.registerActivityLifecycleCallbacks(BrowserUtils.getActivityTracker())
        // The app takes its redirect URL in (OAuth2RedirectActivity's intent filter).
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse("app://done")).setPackage(app.packageName)
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The shadow package manager is told that OAuth2RedirectActivity in this app resolves the
        // redirect intent built above.
        shadowOf(app.packageManager).addResolveInfoForIntent(redirect, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = app.packageName; name = OAuth2RedirectActivity::class.java.name }
        })
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Polls the host's started-activity queue for up to five seconds. Intents for other components
     * are taken off the queue and dropped, and it sleeps 20 ms only when the queue is empty.
     */
    private fun nextStarted(host: ComponentActivity, component: Class<*>): Intent {
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            val started = shadowOf(host).nextStartedActivity
            if (started?.component?.className == component.name) return started
            check(System.currentTimeMillis() < deadline) { "${component.simpleName} was not started" }
            if (started == null) Thread.sleep(20)
        }
    }

    @Test
    fun theBrowserRedirectWithTheCodeIsHandedToTheAuthenticatorAndExchangedForAToken() {
        val hostController = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val host = hostController.get()
        val config = OAuthConfig("$base/authorize", "$base/token",
            oauthClients = listOf(OAuthClientPassword("client-1", "app://done", "authorization_code", "user")))
        val authenticator = OAuth2WebAuthenticator(config, config.oauthClients[0], OAuth2WebOption.BROWSER)
        // authenticate() runs on its own thread because the test thread must meanwhile build the
        // activities it starts; its result is read with a timeout at the end.
        val signIn = Executors.newSingleThreadExecutor().submit(Callable { authenticator.authenticate() })

        // Builds the first OAuth2AuthorizationActivity the sign-in started, from the very intent
        // it was started with.
        val authorization = Robolectric.buildActivity(OAuth2AuthorizationActivity::class.java,
            nextStarted(host, OAuth2AuthorizationActivity::class.java)).setup()
        // The browser opens the authorization page, and comes back to the app's redirect URL with the code.
        val redirect = Robolectric.buildActivity(OAuth2RedirectActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("app://done?code=code-1"))).setup()
        // After the redirect, OAuth2AuthorizationActivity is started again; that intent is
        // delivered to the existing screen as a new intent instead of building a second one.
        authorization.newIntent(nextStarted(host, OAuth2AuthorizationActivity::class.java))

        // access-1 comes back only if code-1 from the redirect URL was posted to the token
        // endpoint.
        assertEquals("access-1", signIn.get(5, TimeUnit.SECONDS).accessToken)
        redirect.pause().stop().destroy()
        authorization.pause().stop().destroy()
        hostController.pause().stop()
    }
}
