/*
 * Checks that EncryptionUtil derives and keeps a 32-byte store key protected by a passcode, and
 * that the store's state moves from INIT to PASSCODE_ONLY when the first key is made. Clearing the
 * cached instances forces the key to be read back from stored preferences. The same passcode
 * should then yield the same key, and a different passcode should raise EncryptionError.
 */
package com.sap.cloud.mobile.foundation.common

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EncryptionUtilTest {
    @Test
    fun passcodeProtectsTheStoreKeyAndAWrongPasscodeIsRefused() {
        // Must be set before any key is asked for, since the key is kept in the app's preferences.
        EncryptionUtil.appContext = ApplicationProvider.getApplicationContext()
        assertEquals(EncryptionState.INIT, EncryptionUtil.getState("store"))

        val key = EncryptionUtil.getKey("store", "1357".toCharArray())
        // 32 bytes is a 256-bit key.
        assertEquals(32, key.size)
        assertEquals(EncryptionState.PASSCODE_ONLY, EncryptionUtil.getState("store"))

        // A new key store over the same preferences, as after a restart, unwraps the same key.
        EncryptionUtil.instances.clear()
        assertArrayEquals(key, EncryptionUtil.getKey("store", "1357".toCharArray()))
        // "2468" differs from the passcode the key was stored under, so getting the key is
        // expected to throw and not return other bytes.
        assertThrows(EncryptionError::class.java) { EncryptionUtil.getKey("store", "2468".toCharArray()) }
    }
}
