/*
 * Serves a zip with one entry from the current-theme path of a local server. A request with no
 * query gets the zip plus a $deltatoken header, and any request with a query gets 304. The first
 * test calls ThemeDownloadService.downloadTheme twice. The first call must unpack theme.json into
 * filesDir and return its canonical path. The second call must send the saved token as a query and
 * turn the 304 into a Failure. The second test runs under SAPAribaApplication, takes its
 * dependencies from the app's generated component, fills NetworkDataHolder with the server URL and
 * key, and loads through CustomThemeLoader. It checks only that one full download was requested.
 */
package com.sap.cloud.mobile.foundation.theme

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.action.Logger2
import com.sap.ariba.ibx.AppComponent
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.utils.CustomThemeLoader
import com.sap.cloud.mobile.fiori.theme.CustomColorMapper
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import network.NetworkDataHolder
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ThemeDownloadServiceTest {
    private lateinit var server: HttpServer
    private lateinit var base: String
    private val queries = mutableListOf<String?>()

    @Before
    fun start() {
        // The zip is built once in memory, and every full download gets the same bytes.
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use {
                it.putNextEntry(ZipEntry("theme.json"))
                it.write("""{"primary":"#0a6ed1"}""".toByteArray())
                it.closeEntry()
            }
        }.toByteArray()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/mobileservices/theming/v1/runtime/themes/current") { exchange ->
            queries += exchange.requestURI.query
            if (exchange.requestURI.query == null) {
                // The dollar sign is escaped so Kotlin does not treat it as a template, which
                // makes the header name literally $deltatoken.
                exchange.responseHeaders.add("\$deltatoken", "delta-1")
                exchange.sendResponseHeaders(200, zip.size.toLong())
                exchange.responseBody.use { it.write(zip) }
            } else {
                exchange.sendResponseHeaders(304, -1)
                exchange.close()
            }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
        SettingsProvider.set(SettingsParameters(ApplicationProvider.getApplicationContext(), AppConfig("app-1", base)))
        HttpClientProvider.setClient(OkHttpClient())
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun theThemeIsUnpackedAndTheNextDownloadAsksOnlyForChanges() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val service = ThemeDownloadService(context)

        val files = runBlocking { service.downloadTheme(base, "app-1", false) }
        val theme = File(context.filesDir, "theme.json")
        // The result lists the unpacked files by canonical path, so the expected value has to be
        // canonical too.
        assertEquals(listOf(theme.canonicalPath), (files as SuccessResult<*>).value)
        assertEquals("""{"primary":"#0a6ed1"}""", theme.readText())

        val again = runBlocking { service.downloadTheme(base, "app-1", false) }
        assertEquals("The theme has not changed since the last download.", (again as Failure).message)
        // The first request has no query. The second request's query is the header name and value
        // from the first response, so the token is carried over between the two calls.
        assertEquals(listOf(null, "\$deltatoken=delta-1"), queries)
    }

    @Test
    @Config(application = SAPAribaApplication::class)
    fun theAppsThemeLoaderDownloadsThroughTheServiceThatTheAppsStartRegistered() {
        val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
        val graph = app.generatedComponent() as AppComponent
        // The service URL and key that sign-in leaves for the extra steps.
        val network = (graph.networkDataHolderProvider.get() as NetworkDataHolder).apply { url = base; key = "app-1" }
        val loader = CustomThemeLoader(CustomColorMapper(app), File(app.filesDir, "theme-local.json"), graph.loggerProvider.get() as Logger2, network)
        runBlocking { loader.loadTheme() }
        // A single request with no query shows the loader asked for one full download through the
        // service.
        assertEquals(listOf<String?>(null), queries)
    }
}
