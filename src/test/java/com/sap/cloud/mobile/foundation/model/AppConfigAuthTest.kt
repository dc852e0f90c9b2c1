/*
 * Checks that an app configuration with two sign-in entries, OAuth first and basic second, can be
 * turned into text with toString and parsed back by createAppConfigFromJsonString, keeping each
 * entry's type, order and fields.
 */
package com.sap.cloud.mobile.foundation.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sign-in part of the stored app configuration: written with the configuration and read back
 * as the same types, first one first.
 */
@RunWith(RobolectricTestRunner::class)
class AppConfigAuthTest {
    @Test
    fun theSignInTypesSurviveStoringTheConfiguration() {
        val oauth = OAuth(OAuthConfig("https://id.example.com/oauth2/authorize", "https://id.example.com/oauth2/token",
            oauthClients = listOf(OAuthClientPassword("client-1", "app://done", "authorization_code", "user"))), false)
        val stored = AppConfigBuilder().setAppId("com.example.procurement").setHost("mobile.example.com")
            .addAuth(oauth).addAuth(BasicAuth("buyer")).build().toString()

        val read = AppConfig.createAppConfigFromJsonString(stored)

        // The cast throws and fails the test unless auth reads back as the OAuth entry that was
        // added first.
        val auth = read.auth as OAuth
        assertEquals(AuthMethod.OAUTH, auth.authMethod())
        assertEquals("https://id.example.com/oauth2/token", auth.config.tokenEndpoint)
        assertEquals("client-1", auth.config.oauthClients.single().clientId)
        assertEquals("buyer", (read.auths[1] as BasicAuth).username)
        // A builder copied from the parsed configuration with newBuilder must carry both entries
        // over.
        assertTrue(read.newBuilder().build().auths.size == 2)
    }
}
