/*
 * Drives SamlWebViewProcessor's web sign-in against a simulated sign-in screen. authenticate()
 * runs on its own thread and blocks. The test thread waits for the sign-in page's start intent on
 * a host activity and builds the WebViewActivity from that intent. It then reports page starts to
 * the WebView client and finally closes the screen. The test expects the sign-in to complete only
 * if one of those pages was the configured finish url, and otherwise to fail with an IOException.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.app.Application
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import saml.SamlConfigBuilder

@RunWith(RobolectricTestRunner::class)
class SamlWebViewProcessorTest {
    @Before
    fun start() {
        // Needed so the processor has a front activity to start the sign-in page from, as the host
        // activity in signIn shows.
        ApplicationProvider.getApplicationContext<Application>().registerActivityLifecycleCallbacks(BrowserUtils.getActivityTracker())
    }

    /** Runs the SAML web sign-in; the sign-in page loads [pages], then its screen is closed. */
    private fun signIn(vararg pages: String) {
        val hostController = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val host = hostController.get()
        val config = SamlConfigBuilder().apply {
            authUrl = "https://sso.example/SAMLAuthLauncher"
            finishUrl = "https://sso.example/finish?done=true"
        }.build()
        // authenticate() blocks until the sign-in screen is closed, so it is submitted to an
        // executor and its Future is read after the screen is destroyed.
        val session = Executors.newSingleThreadExecutor().submit(Callable { SamlWebViewProcessor(config, ClientCertRequestHandler()).authenticate() })
        // The sign-in screen's start (a screen brought back to the front carries no url).
        var started = shadowOf(host).nextStartedActivity
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 seconds.
        while (started?.getStringExtra("url") == null) {
            check(System.currentTimeMillis() < deadline) { "the sign-in page was not opened" }
            Thread.sleep(20)
            started = shadowOf(host).nextStartedActivity
        }
        assertEquals("https://sso.example/SAMLAuthLauncher", started.getStringExtra("url"))
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, started).setup()
        val webView = screen.get().webView
        // Each url is reported in the given order as a page start, the way the WebView announces
        // navigations.
        pages.forEach { shadowOf(webView).webViewClient.onPageStarted(webView, it, null as Bitmap?) }
        screen.pause().stop().destroy()
        try {
            // A sign-in failure is rethrown here wrapped in ExecutionException, and a sign-in that
            // never ends fails after 5 seconds.
            session.get(5, TimeUnit.SECONDS)
        } finally {
            // Stops the host even when the sign-in fails, because the second call in the test is
            // expected to throw.
            hostController.pause().stop()
        }
    }

    @Test
    fun theSignInEndsWhenThePageReachesTheFinishUrlAndIsCancelledOtherwise() {
        // The finish page matches the configured finishUrl exactly, including its query.
        signIn("https://idp.example/login", "https://sso.example/finish?done=true")
        try {
            // Only a page before the finish url is seen, so closing the screen is expected to
            // cancel the sign-in.
            signIn("https://idp.example/login")
            throw AssertionError("a sign-in closed before the finish page must fail")
        } catch (e: ExecutionException) {
            assertTrue(e.cause is IOException)
        }
    }
}
