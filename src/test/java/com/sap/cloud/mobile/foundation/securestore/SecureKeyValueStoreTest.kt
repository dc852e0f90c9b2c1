/*
 * Checks that a string and an integer put into a SecureKeyValueStore survive closing and reopening
 * with the same key, and that a key never written reads back as null.
 */
package com.sap.cloud.mobile.foundation.securestore

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecureKeyValueStoreTest {
    @Test
    fun aValuePutUnderAKeyIsReadBackAfterTheStoreIsReopened() {
        val store = SecureKeyValueStore(ApplicationProvider.getApplicationContext(), "kv_test")
        // This is a 32-byte key, and the same array opens the store both times.
        val key = "0123456789abcdef0123456789abcdef".toByteArray()
        store.open(key)
        store.putValue("ada", "user")
        store.putValue(42, "count")
        store.close()

        store.open(key)
        assertEquals("ada", store.getValue("user"))
        assertEquals(42, store.getValue("count"))
        assertNull(store.getValue("missing"))
        store.close()
    }
}
