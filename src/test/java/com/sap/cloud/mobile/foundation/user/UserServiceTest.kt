/*
 * Runs the user service against a local HTTP server that records each request line and sends one
 * fixed user for the user lookup, so each test can check both the result it gets and the exact
 * requests sent. Setup points the settings at that server's port with app id app-1, installs a
 * plain HTTP client and dispatches a network-available event before any service call. The first
 * two tests call the service directly under runBlocking. The third runs a logout on a worker
 * thread while the main looper drives the logout screen and the redirect activity that the call
 * waits for.
 */
package com.sap.cloud.mobile.foundation.user

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.foundation.authentication.BrowserUtils
import com.sap.cloud.mobile.foundation.authentication.OAuth2RedirectActivity
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.NetworkStateEvent
import com.sap.cloud.mobile.foundation.mobileservices.ServiceErrorCode
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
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
class UserServiceTest {
    /**
     * Created before each test and stopped after it, so no server carries over between tests.
     */
    private lateinit var server: HttpServer
    /**
     * Each entry is the request method followed by the request URI, path plus query, in arrival
     * order. The tests compare the whole list, so any extra or reordered request fails them.
     */
    private val calls = mutableListOf<String>()

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The context matches every path under /mobileservices/, so the user lookup, the logouts
        // and the registration deletes all land in this handler.
        server.createContext("/mobileservices/") { exchange ->
            calls += "${exchange.requestMethod} ${exchange.requestURI}"
            // A logout for an OAuth client names the identity provider's logout page, which ends the browser session.
            if (exchange.requestURI.query == "client_id=client-2") exchange.responseHeaders.add("Location", "https://idp.example/logout")
            // Only a path ending in /v2/Me gets a JSON body: one user with id u-1, user name jane
            // and a single email. Every other request gets an empty body.
            val body = if (exchange.requestURI.path.endsWith("/v2/Me"))
                """{"id":"u-1","userName":"jane","emails":[{"value":"jane@example.com"}]}""".toByteArray() else ByteArray(0)
            // A length of -1 tells the server that no body follows, which the empty replies need.
            // Otherwise the exact byte count is sent.
            exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            // Closing the body stream completes the exchange. Writing the empty array for the
            // other paths adds nothing.
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The base URL is built from the port the server actually bound, so the service's request
        // paths resolve against this server.
        SettingsProvider.set(SettingsParameters(ApplicationProvider.getApplicationContext(),
            AppConfig("app-1", "http://127.0.0.1:${server.address.port}")))
        HttpClientProvider.setClient(OkHttpClient())
        // Announces the network as available before the test makes any service call.
        EventDispatcher.dispatch(NetworkStateEvent(true))
    }

    /**
     * A delay of 0 closes the server at once after each test.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun theSignedInUserIsReadAndLoggedOut() = runBlocking {
        // The cast fails the test if the lookup returns anything other than a SuccessResult. The
        // call sends a single GET to the role service's Me path, as the request list below
        // confirms.
        val user = (UserService().retrieveUser(true) as SuccessResult).value
        assertEquals("jane", user.userName)
        // The reply holds one email entry, so single() also checks that no extra address was
        // parsed.
        assertEquals("jane@example.com", user.emails.single().address)

        // A logout without a client id posts to the logout path with no query and gets no Location
        // header, and it succeeds.
        assertEquals(SuccessResult(true), UserService().logoutUser())
        // With a client id the server must send the browser logout page; without one the browser session stays.
        val failure = UserService().logoutUser(clientId = "client-1") as Failure
        // The server adds a Location header only for the query client_id=client-2. For client-1
        // the reply has none, and the call returns this failure code.
        assertEquals(ServiceErrorCode.USER_SERVICE_USER_SESSION_IN_CCT_NOT_CLEARED, failure.code)
        // There are three requests in order: the user lookup, then the two logouts. The second
        // logout carries the client id as its only query parameter.
        assertEquals(listOf("GET /mobileservices/application/app-1/roleservice/application/app-1/v2/Me",
            "POST /mobileservices/sessions/v2/logout", "POST /mobileservices/sessions/v2/logout?client_id=client-1"), calls)
    }

    @Test
    fun theDeviceRegistrationIsDeletedOnTheServer() = runBlocking {
        // As the flows' registration step calls it: the user's id, then the OAuth client's.
        assertEquals(SuccessResult(true), UserService().deleteRegistration("u-1", null))
        // An OAuth client's registration is deleted only with the browser session, which the server ends through its
        // logout page (none here).
        val failure = UserService().deleteRegistration("u-1", "client-1") as Failure
        // The server answers this delete with 200 but no Location header, which gives the same
        // failure code as the logout with a client id.
        assertEquals(ServiceErrorCode.USER_SERVICE_USER_SESSION_IN_CCT_NOT_CLEARED, failure.code)
        // Both deletes go to the registrations path, and only the second carries the client id.
        // The user id appears in neither URI.
        assertEquals(listOf("DELETE /mobileservices/registrations", "DELETE /mobileservices/registrations?client_id=client-1"), calls)
    }

    /**
     * Each poll idles the main looper so that work posted from the logout thread can run, then
     * takes one started intent. Intents for other activities are consumed and dropped. The method
     * returns the first intent for component, or throws IllegalStateException after five seconds.
     */
    private fun nextStarted(host: ComponentActivity, component: Class<*>): Intent {
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(host).nextStartedActivity
            if (started?.component?.className == component.name) return started
            check(System.currentTimeMillis() < deadline) { "${component.simpleName} was not started" }
            // The loop sleeps only when nothing was started, so queued intents are drained without
            // delay.
            if (started == null) Thread.sleep(20)
        }
    }

    /**
     * The logout call blocks on a worker thread while the test plays the browser round trip on the
     * main looper. The logout screen opens with the server's Location URL, the redirect activity
     * receives the return URL, and the logout screen gets a new intent that lets the call finish.
     */
    @Test
    fun theLogoutOfAnOAuthClientEndsTheBrowserSessionThroughTheLogoutPage() {
        // Registered before any activity is built, so the tracker gets lifecycle events from every
        // activity created below.
        ApplicationProvider.getApplicationContext<Application>().registerActivityLifecycleCallbacks(BrowserUtils.getActivityTracker())
        val hostController = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val host = hostController.get()
        // The logout runs off the main thread because it waits on activities that only this test's
        // idling of the main looper can drive. client-2 is the one client id for which the server
        // adds a Location header.
        val logout = Executors.newSingleThreadExecutor().submit(Callable { runBlocking { UserService().logoutUser(clientId = "client-2") } })

        val start = nextStarted(host, UserLogoutActivity::class.java)
        // The logout screen is started with the Location header value from the logout reply as its
        // start URL.
        assertEquals("https://idp.example/logout", start.getStringExtra(UserLogoutActivity.KEY_START_URL))
        val screen = Robolectric.buildActivity(UserLogoutActivity::class.java, start)
        // The screen is given an AppCompat theme before setup creates its views.
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        screen.setup()
        // The browser shows the logout page, then comes back to the app's redirect URL.
        val redirect = Robolectric.buildActivity(OAuth2RedirectActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("app://done?logoutComplete=true"))).setup()
        // The redirect leads to a second start of the logout screen. That intent is delivered
        // through newIntent to the existing screen, rather than by building another one, so the
        // waiting logout can complete.
        screen.newIntent(nextStarted(host, UserLogoutActivity::class.java))
        // Keeps idling the main looper until the worker's call returns, so the main-thread steps
        // the logout waits on get to run.
        while (!logout.isDone) shadowOf(Looper.getMainLooper()).idle()

        // The five-second bound keeps a stalled logout from hanging the test.
        assertEquals(SuccessResult(true), logout.get(5, TimeUnit.SECONDS))
        // Activities are torn down only after the assertion. The host is just paused and stopped.
        redirect.pause().stop().destroy()
        screen.pause().stop().destroy()
        hostController.pause().stop()
    }
}
