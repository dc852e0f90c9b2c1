/*
 * Runs CsrfTokenInterceptor against a local server that answers a token header of Fetch with token
 * t-1. The server refuses any POST that does not carry t-1 with 403 and the header Required, and
 * it logs every request as its method, path and token. The expected log shows the order of calls.
 * The first POST goes out without a token and is refused. The interceptor then fetches a token
 * with a GET to the base URL it was given and retries. The next POST sends t-1 right away.
 */
package com.sap.cloud.mobile.foundation.networking

import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CsrfTokenInterceptorTest {
    private lateinit var server: HttpServer
    private val seen = mutableListOf<String>()

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val token = exchange.requestHeaders.getFirst("X-CSRF-Token")
            seen += "${exchange.requestMethod} ${exchange.requestURI.path} $token"
            val status = when {
                // A fetch is matched before the POST rule, so a fetch is never refused.
                token == "Fetch" -> 200.also { exchange.responseHeaders.add("X-CSRF-Token", "t-1") }
                exchange.requestMethod == "POST" && token != "t-1" ->
                    403.also { exchange.responseHeaders.add("X-CSRF-Token", "Required") }
                else -> 200
            }
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        // The app configuration is pointed at this server before each test.
        SettingsProvider.set(SettingsParameters(ApplicationProvider.getApplicationContext(), AppConfig("app-1", base)))
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun aRefusedPostFetchesATokenRetriesAndReusesIt() {
        val base = "http://127.0.0.1:${server.address.port}"
        val client = OkHttpClient.Builder().addInterceptor(CsrfTokenInterceptor("$base/")).build()
        fun post() = client.newCall(Request.Builder().url("$base/mobileservices/push")
            .post("{}".toRequestBody("application/json".toMediaType())).build()).execute().use { it.code }

        assertEquals(200, post())
        assertEquals(200, post())
        // Two posts give four log entries. Only the first post pays for the refusal and the fetch,
        // and both its retry and the second post carry t-1.
        assertEquals(listOf("POST /mobileservices/push null", "GET / Fetch", "POST /mobileservices/push t-1",
            "POST /mobileservices/push t-1"), seen)
    }
}
