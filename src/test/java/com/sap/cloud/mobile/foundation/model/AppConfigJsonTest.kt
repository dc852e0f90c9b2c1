package com.sap.cloud.mobile.foundation.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app configuration as the flows store it (the application store writes it as text, the
 * launcher's file configuration is read the same way) and read it back.
 */
@RunWith(RobolectricTestRunner::class)
class AppConfigJsonTest {
    @Test
    fun storedConfigurationReadsBackTheSame() {
        val builder = AppConfigBuilder().setAppId("com.example.procurement").setHost("mobile.example.com")
        // A managed configuration names the certificate provider in its properties.
        builder.properties += StringProperty("certificate_provider", "com.example.CertificateProvider")
        val stored = builder.build().toString()

        val read = AppConfig.createAppConfigFromJsonString(stored)

        assertEquals("com.example.procurement", read.appId)
        assertEquals("https://mobile.example.com/", read.serviceUrl)
        assertEquals("mobile.example.com", read.host)
        val property = read.properties.single() as StringProperty
        assertEquals("certificate_provider" to "com.example.CertificateProvider", property.key to property.content)
    }

    @Test
    fun configurationWithoutHostIsRefused() {
        val error = assertThrows(AppConfigException.PropertyMissing::class.java) {
            AppConfig.createAppConfigFromJsonString("""{"appID":"com.example.procurement"}""")
        }
        assertEquals("host", error.property)
    }
}
