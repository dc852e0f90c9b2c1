/*
 * Runs SupportedVersionChecker against a local server that serves the client-versions setting at
 * one mobile-services path and returns 404 for every other request. clientVersions holds the body
 * to serve, and each test sets it before calling check. check builds a checker for the given app
 * version, runs the check and reads the resulting upgrade state. setUp points the mobile-services
 * settings and HTTP client at the server, and tearDown clears the settings so each test starts
 * without them.
 */
package com.sap.ariba.ibx.global.mobileservice.version

import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import serialization.JsonParser

/**
 * The menu's version check, as the view-model switch builds it (JsonParser kind 1), against a local
 * mobile-services settings endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class SupportedVersionCheckerTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * When this is null, even the settings path gets a 404.
     */
    private var clientVersions: String? = null

    @Before
    fun setUp() {
        server.createContext("/") { exchange ->
            val body = clientVersions?.takeIf {
                exchange.requestURI.path == "/mobileservices/application/app/Storage/v1/runtime/application/app" +
                    "/global/mobileservices/settingsExchange/clientVersions"
            }
            val bytes = (body ?: "not found").toByteArray()
            exchange.sendResponseHeaders(if (body != null) 200 else 404, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The app id app matches the one inside the served path.
        SettingsProvider.set(
            SettingsParameters(ApplicationProvider.getApplicationContext(), AppConfig("app", "http://127.0.0.1:${server.address.port}"))
        )
        HttpClientProvider.set(OkHttpClient())
        // Set directly rather than left to the provider's ready event, which the tearDown note
        // says fires on the first client only.
        EventDispatcher.httpClientReady = true
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The client stays set (and so ready): the provider dispatches its ready event on the first client only.
        SettingsProvider.settings = null
        // Reset along with the settings, so the next setUp sets both again.
        EventDispatcher.settingsParameterReady = false
    }

    private fun check(appVersion: String): VersionUpgrade = runBlocking {
        // Unknown keys are ignored, so extra entries in the served JSON do not break parsing.
        val checker = SupportedVersionChecker(VersionNumber(appVersion), JsonParser(Json { ignoreUnknownKeys = true }, 1))
        // The check suspends until the fetch is done; only then is the state flow's current value
        // the result.
        checker.checkSupportedMinVersion()
        checker.upgradeStateFlow.value
    }

    @Test
    fun anAppBelowTheMinimumVersionIsDeprecated() {
        clientVersions = """{"android_min":"1.13.0"}"""
        // 1.12.4 is below 1.13.0 at the minor level; the next check shows that a version equal to
        // the minimum counts as supported.
        assertEquals(VersionUpgrade.DEPRECATED_VERSION, check("1.12.4"))
        assertEquals(VersionUpgrade.SUPPORTED_VERSION, check("1.13.0"))
    }

    @Test
    fun withoutTheSettingTheAppStaysSupported() {
        clientVersions = null
        // With no setting, even 0.0.1 is supported, so a missing minimum never deprecates the app.
        assertEquals(VersionUpgrade.SUPPORTED_VERSION, check("0.0.1"))
    }
}
