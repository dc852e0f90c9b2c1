/*
 * Checks the shared HTTP client set up by HttpClientProvider against a loopback server that logs
 * each request's path, API key header and app id header. The server answers by path: 401 for a
 * denial, 503 a set number of times for a busy service, and a message code header for blocked
 * registrations. The tests expect the client to report sign-in state through EventDispatcher, to
 * turn each block code into its own exception, and NetworkInterceptor to keep retrying a 503 until
 * the service answers.
 */
package com.sap.cloud.mobile.foundation.common

import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.networking.AppHeadersInterceptor
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpClientProviderTest {
    private lateinit var server: HttpServer
    private lateinit var base: String
    /**
     * One entry per request, as "path api-key app-id". A missing header shows up as "null".
     */
    private val seen = mutableListOf<String>()
    /**
     * Number of 503 answers that /busy still gives. The post-decrement means the value 2 yields
     * two 503 answers and then 200.
     */
    private var unavailable = 0

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            seen += "$path ${exchange.requestHeaders.getFirst("X-API-KEY")} ${exchange.requestHeaders.getFirst("X-SMP-APPID")}"
            val status = when (path) {
                "/denied" -> 401
                "/busy" -> if (unavailable-- > 0) 503 else 200
                "/wiped", "/locked", "/blocked" -> 200.also {
                    // Picks the message code that matches the path. Each of the three paths maps
                    // to one code.
                    exchange.responseHeaders.add("X-MESSAGE-CODE", mapOf("/wiped" to "registration_wiped",
                        "/locked" to "registration_locked", "/blocked" to "traffic_blocked")[path])
                }
                else -> 200
            }
            // No body follows, so only the status and headers reach the client.
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
        val settings = SettingsParameters(ApplicationProvider.getApplicationContext(), AppConfig("app-1", base))
        settings.apiKey = "key-1"
        SettingsProvider.set(settings)
        // The client handed to the provider adds the app headers taken from `settings`, including
        // the API key "key-1".
        HttpClientProvider.setClient(OkHttpClient.Builder().addInterceptor(AppHeadersInterceptor(settings)).build())
    }

    @After
    fun stop() = server.stop(0)

    private fun get(client: OkHttpClient, path: String) =
        client.newCall(Request.Builder().url(base + path).build()).execute().use { it.code }

    @Test
    fun theProvidedClientSendsTheAppHeadersAndReportsSignInState() {
        assertTrue(EventDispatcher.httpClientReady)
        assertEquals(200, get(HttpClientProvider.getCachedClient(), "/ok"))
        assertTrue(EventDispatcher.authenticated)
        assertEquals("app-1", HttpClientProvider.requestHeaders["X-SMP-APPID"])

        // get() returns the provider's client, as opposed to the cached one used above. A 401
        // through it is expected to mark the user as signed out.
        assertEquals(401, get(HttpClientProvider.get(), "/denied"))
        assertFalse(EventDispatcher.authenticated)
        // The expected log shows the API key only on the first request, while the app id is on
        // both.
        assertEquals(listOf("/ok key-1 app-1", "/denied null app-1"), seen)
    }

    @Test
    fun aServerBlockEndsTheCallWithItsException() {
        // A wiped registration, one locked by the network policy, and any other block (the administrator's).
        for ((path, cause) in listOf("/wiped" to WipedByAdminException::class, "/locked" to BlockedByNetworkPolicy::class,
                "/blocked" to BlockedByAdminException::class)) {
            try {
                get(HttpClientProvider.get(), path)
                fail("a blocked registration must not return a response")
            } catch (e: IOException) {
                // The IOException is expected to wrap the block's exception as its cause, and the
                // class is compared exactly.
                assertEquals(cause, e.cause!!::class)
            }
        }
    }

    @Test
    fun theRetryModeRetriesAnUnavailableServerUntilItAnswers() {
        // Two 503 answers and then 200. With 3 allowed, NetworkInterceptor reaches the 200 on the
        // third request, and `seen` records all three.
        unavailable = 2
        val client = OkHttpClient.Builder().addInterceptor(NetworkInterceptor(3)).build()
        assertEquals(200, get(client, "/busy"))
        assertEquals(3, seen.size)
    }
}
