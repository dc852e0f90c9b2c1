/*
 * Builds FeatureFlagManager from the application's generated component and fetches flags from a
 * local HTTP server that answers every path with one device-policy JSON. The policy is not
 * unrestricted, lists punch_out among its features, and lists attachment and punch_out as
 * exceptions. The test checks four things: an exception alone turns a flag on, a feature both
 * excepted and restricted stays off, an unlisted feature is off, and the result is saved as JSON
 * in the flag store's encrypted preferences.
 */
package com.sap.ariba.ibx.global.mobileservice.featureflag

import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.AppComponent
import com.sap.ariba.ibx.FakeAndroidKeyStore
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The feature flags as the singleton component builds them, from the device policy of the mobile services. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class FeatureFlagManagerTest {

    @Test
    fun theDevicePolicysExceptionsSwitchFlagsOnItsRestrictionsWinAndTheFlagsAreSaved() {
        // Every path gets the same 200 reply, so the test does not depend on which policy URL the
        // manager builds.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val body = POLICIES.toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
            // The mobile-services settings point at the local server under app id app-1, and they
            // are set before the manager is built and fetches.
            SettingsProvider.set(SettingsParameters(app, AppConfig("app-1", "http://127.0.0.1:${server.address.port}")))
            HttpClientProvider.setClient(OkHttpClient())
            // Installed before the manager is built, so that the encrypted preferences its flag
            // store writes to can be created under Robolectric.
            FakeAndroidKeyStore.install()
            val flags = (app.generatedComponent() as AppComponent).featureFlagManagerProvider.get() as FeatureFlagManager
            // The fetch suspends, so it is run to completion before any flag is read.
            runBlocking { flags.fetchFeatureFlagsFromRemote() }

            assertTrue(flags.isFeatureEnabled(FeatureFlag.ATTACHMENT))
            // Excepted and restricted at once: restricted.
            assertFalse(flags.isFeatureEnabled(FeatureFlag.PUNCH_OUT))
            // CATEGORIES is in neither list, so under a restricted policy it is off.
            assertFalse(flags.isFeatureEnabled(FeatureFlag.CATEGORIES))
            // The saved copy is a JSON object keyed by flag name, stored under featureFlags; the
            // non-null assertion fails the test if nothing was saved.
            val saved = JSONObject(flags.flagStore.encryptedPrefs.getString("featureFlags", null)!!)
            assertEquals(listOf(true, false), listOf(saved.getBoolean("ATTACHMENT"), saved.getBoolean("PUNCH_OUT")))
        } finally {
            // Stopped in finally, so a failed assertion still frees the port.
            server.stop(0)
        }
    }

    private companion object {
        /**
         * One feature entry of the policy; only the feature name varies between entries.
         */
        fun feature(name: String) = """{"domain":"app","feature":"$name","action":"use","resource":"*","target":"*"}"""
        val POLICIES = """{"featureVectorPolicies":{"unrestricted":false,"features":[${feature("punch_out")}],
            "exceptions":[${feature("attachment")},${feature("punch_out")}]}}"""
    }
}
