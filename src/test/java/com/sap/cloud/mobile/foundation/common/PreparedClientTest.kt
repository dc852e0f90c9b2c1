package com.sap.cloud.mobile.foundation.common

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.flowv2.core.FlowContext
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.HttpClientHelper
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.model.AuthConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The client that the flows prepare for the configuration's sign-in (HttpClientHelper.prepareHttpClient). */
@RunWith(RobolectricTestRunner::class)
class PreparedClientTest {
    private lateinit var server: HttpServer
    private val keys = mutableListOf<String?>()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            keys += exchange.requestHeaders.getFirst("X-API-KEY")
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        FlowContextRegistry.config = FlowContext()
    }

    @After
    fun stop() = server.stop(0)

    private fun prepare(vararg auths: AuthConfig) =
        HttpClientHelper.prepareHttpClient(app, AppConfig("app-1", "http://127.0.0.1:${server.address.port}/", auths = auths.toList()))

    private fun call() = HttpClientProvider.get().newCall(
        Request.Builder().url("http://127.0.0.1:${server.address.port}/ping").build()).execute().use { it.code }

    @Test
    fun aConfigurationWithoutSignInGetsAPlainClient() {
        // The reset flow prepares the client from the stored configuration, which may name no sign-in.
        prepare()
        assertEquals(200, call())
        assertEquals(listOf<String?>(null), keys)
    }
}
