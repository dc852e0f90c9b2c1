package com.sap.ariba.ibx

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.test.core.app.ApplicationProvider
import appmodule.AppModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The singleton component opens its settings as encrypted preference files under the master key of
 * its modules (SwitchingProvider3 ids 14, 26, 45); they open and read back on this host.
 */
@RunWith(RobolectricTestRunner::class)
class EncryptedPreferencesTest {
    @Test
    fun moduleKeyOpensEncryptedPreferences() {
        FakeAndroidKeyStore.install()
        val preferences = EncryptedSharedPreferences.create(
            "app_preference",
            AppModule().masterKeyAlias,
            ApplicationProvider.getApplicationContext(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
        preferences.edit().putString("user_theme", "DARK_MODE").commit()
        assertEquals("DARK_MODE", preferences.getString("user_theme", null))
    }
}
