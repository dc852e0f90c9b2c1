/*
 * Checks that a response carrying the one-time passcode challenge header opens the passcode page
 * in a WebViewActivity, and that the blocked request is sent again once that page reaches its
 * finish url. A loopback HttpServer plays the service. It keeps answering with the challenge until
 * the volatile `passed` flag is set. The OkHttp call blocks while the page is open, so it runs on
 * its own thread. Meanwhile the test thread waits for the page's start intent, builds the screen
 * from it, sets `passed` and then reports the finish navigation to the WebView client.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OtpChallengeInterceptorTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    /** Set once the user passed the one-time passcode page. */
    @Volatile
    private var passed = false

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, which is read back into `base`, and a backlog
        // of 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/data") { exchange ->
            if (!passed) exchange.responseHeaders.add("x-smp-authentication", "otp-challenge")
            val body = (if (passed) "data" else "").toByteArray()
            // A length of -1 tells HttpServer that no body follows, so the challenge reply is
            // empty while the passed reply carries 4 bytes.
            exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
        // Lets the tracker see the host activity built in the test, and the passcode page's intent
        // is then looked for on that host.
        ApplicationProvider.getApplicationContext<Application>().registerActivityLifecycleCallbacks(BrowserUtils.getActivityTracker())
    }

    @After
    fun stop() = server.stop(0)

    /**
     * A main-frame GET navigation with no headers and no gesture. It is all that
     * shouldOverrideUrlLoading is handed here.
     */
    private fun navigation(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun anOtpChallengeOpensThePasscodePageAndTheRequestIsSentAgainOnceItIsPassed() {
        val hostController = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val host = hostController.get()
        val finish = "$base/mobileservices/OTPForm?finished=true"
        val client = OkHttpClient.Builder()
            .addInterceptor(OtpChallengeInterceptor(KeyValuePair(finish, "$base/mobileservices/OTPForm")))
            .build()
        // execute() does not return until the passcode page is done, so the call runs on a
        // single-thread executor while this thread acts as the user.
        val call = Executors.newSingleThreadExecutor().submit(Callable {
            client.newCall(Request.Builder().url("$base/data").build()).execute().use { it.body!!.string() }
        })

        // nextStartedActivity hands out each started intent once. The loop skips intents without a
        // url extra and polls every 20 ms, failing after 5 seconds.
        var started = shadowOf(host).nextStartedActivity
        val deadline = System.currentTimeMillis() + 5000
        while (started?.getStringExtra("url") == null) {
            check(System.currentTimeMillis() < deadline) { "the passcode page was not opened" }
            Thread.sleep(20)
            started = shadowOf(host).nextStartedActivity
        }
        // The page loaded is the form url with redirecttooriginalurl=false appended, not the
        // finish url given first in the KeyValuePair.
        assertEquals("$base/mobileservices/OTPForm?redirecttooriginalurl=false", started.getStringExtra("url"))
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, started).setup()
        val webView = screen.get().webView
        // Set before the finish navigation, so the request that is sent again gets "data" and no
        // challenge.
        passed = true
        // True means the client takes the finish url itself instead of letting the WebView load
        // it.
        assertEquals(true, shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, navigation(finish)))
        screen.pause().stop().destroy()

        // Waits at most 5 seconds for the call that was sent again. A TimeoutException here means
        // the interceptor never released it.
        assertEquals("data", call.get(5, TimeUnit.SECONDS))
        hostController.pause().stop()
    }
}
