/*
 * Checks ClientResourceService.downloadClientResource against a loopback server that stands in for
 * the mobile services bundle endpoint. The settings name the app id "app-1" and the server's base
 * url, and the shared HTTP client is a plain OkHttpClient. The service builds the bundle path from
 * both. The handler serves bytes only for the theme bundle at version 2 and answers 404 with a
 * text body for anything else. The test expects a SuccessResult holding the bytes in the first
 * case, and a Failure whose message includes the status and the body in the second.
 */
package com.sap.cloud.mobile.foundation.clientresources

import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClientResourceServiceTest {
    private lateinit var server: HttpServer

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // HttpServer matches contexts by path prefix, so every bundle path under this application
        // prefix reaches the handler.
        server.createContext("/mobileservices/application/app-1/bundles/v1/runtime/bundle/application/app-1") { exchange ->
            val found = exchange.requestURI.path.endsWith("/bundle/theme/version/2")
            val body = (if (found) "bundle bytes" else "no such bundle").toByteArray()
            exchange.sendResponseHeaders(if (found) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        // Gives the service the app id and base url it builds the request url from.
        SettingsProvider.set(SettingsParameters(ApplicationProvider.getApplicationContext(), AppConfig("app-1", base)))
        HttpClientProvider.setClient(OkHttpClient())
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun aBundleIsDownloadedAndAMissingOneIsAFailure() {
        val service = ClientResourceService()
        val bytes = runBlocking { service.downloadClientResource(ClientResourceBundle("theme", "2", "zip")) }
        assertEquals("bundle bytes", (bytes as SuccessResult).value.decodeToString())

        val missing = runBlocking { service.downloadClientResource(ClientResourceBundle("theme", "3", "zip")) }
        // The expected message joins a fixed prefix, the status 404 and the response body "no such
        // bundle".
        assertEquals("Failed to retrieve resource bundle content: 404: no such bundle", (missing as Failure).message)
    }
}
