/*
 * Tests ClientPolicyService.retrieveClientPolicies against a local server that records each
 * request path. When answer is 200 the server returns the POLICIES JSON, and otherwise it returns
 * the text no settings with that status. Settings and the shared HTTP client are pointed at the
 * server before each test. The first test fetches device-level policies and checks the fields the
 * JSON sets, that an unknown key does not stop parsing and that an absent logSettings stays null.
 * The second test shows that a refused request comes back as a Failure.
 */
package com.sap.cloud.mobile.foundation.settings

import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.settings.policies.ClientPolicies
import com.sap.cloud.mobile.foundation.settings.policies.SettingsTarget
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClientPolicyServiceTest {
    private lateinit var server: HttpServer
    /**
     * The handler reads this on every request, so a test can change it before calling the service.
     */
    private var answer = 200
    private val paths = mutableListOf<String>()

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            paths += exchange.requestURI.path
            val body = if (answer == 200) POLICIES.toByteArray() else "no settings".toByteArray()
            // The real body length is sent as the content length, so the client reads exactly
            // these bytes.
            exchange.sendResponseHeaders(answer, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        SettingsProvider.set(SettingsParameters(ApplicationProvider.getApplicationContext(), AppConfig("app-1", base)))
        HttpClientProvider.setClient(OkHttpClient())
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun theDevicePoliciesAreFetchedAndParsed() {
        val result = runBlocking { ClientPolicyService().retrieveClientPolicies(SettingsTarget.DEVICE) }
        val policies = (result as SuccessResult<ClientPolicies>).value
        assertFalse(policies.passcodePolicy!!.enabled)
        assertEquals(5, policies.usagePolicy!!.maxCount)
        assertTrue(policies.blockWipingPolicy!!.wipeEnabled)
        assertEquals("upload-1", policies.telemetryUploadKey)
        assertEquals(null, policies.logSettings)
        // The path is checked only at its start and end, because the segment after device/ is not
        // pinned down by this test.
        assertTrue(paths.single().startsWith("/mobileservices/application/app-1/Storage/v1/runtime/application/app-1/device/"))
        assertTrue(paths.single().endsWith("/mobileservices/settingsExchange"))
    }

    @Test
    fun aRefusedRequestGivesAFailureWithTheStatusAndBody() {
        answer = 404
        val result = runBlocking { ClientPolicyService().retrieveClientPolicies(SettingsTarget.APPLICATION) }
        // For a 404 with body no settings, the message is the status, a spaced colon and the body:
        // 404 : no settings.
        assertEquals("404 : no settings", (result as Failure).message)
    }

    private companion object {
        /**
         * attempts and unknown are present in the JSON but are not asserted, so parsing has to
         * cope with extra keys.
         */
        const val POLICIES = """{"passwordPolicy":{"passwordPolicyEnabled":false},"usagePolicy":{"enabled":true,"maxCount":5},
            "blockWipingPolicy":{"wipeEnabled":true,"attempts":3},"telemetryUploadKey":"upload-1","unknown":1}"""
    }
}
