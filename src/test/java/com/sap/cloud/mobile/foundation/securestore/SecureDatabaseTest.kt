/*
 * Takes one SecureDatabase file through its whole life: it is opened at schema version 1 with a
 * null key, written, closed, reopened at version 2 and deleted. The SchemaCallback creates the
 * items table and records each old version that onUpgrade receives. This lets the test see that
 * reopening at version 2 upgrades from 1 exactly once while the stored row stays readable. The
 * test also checks which exceptions come back when a closed database is queried, when SQL names a
 * missing table and when a deleted database is queried.
 */
package com.sap.cloud.mobile.foundation.securestore

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.foundation.common.EncryptionState
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecureDatabaseTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val upgrades = mutableListOf<Int>()

    private fun database(version: Int) = SecureDatabase(app, "secure_test", version, object : SchemaCallback {
        override fun onCreate(database: SecureDatabase) = database.execSql("CREATE TABLE items (name TEXT)")
        override fun onUpgrade(database: SecureDatabase, oldVersion: Int) {
            upgrades += oldVersion
        }
    })

    @Test
    fun aDatabaseOpenedWithoutAKeyUsesItsOwnKeyKeepsItsRowsAcrossAnUpgradeAndGoesWithIt() {
        EncryptionUtil.appContext = app
        val first = database(1)
        first.open(null)
        // The state kept under the key alias is expected to be NO_PASSCODE after opening with a
        // null key, and back to INIT once the database is deleted below.
        assertEquals(EncryptionState.NO_PASSCODE, EncryptionUtil.getState(first.encryptionKeyAlias))
        first.execSqlWithArgs("INSERT INTO items VALUES (?)", "pen")
        first.closeHelper()
        assertThrows(FileClosedException::class.java) { first.query("SELECT * FROM items") }

        // Opened again by a later schema version, as after an app update: the schema is upgraded from the stored one.
        val next = database(2)
        next.open(null)
        assertEquals(listOf(1), upgrades)
        assertEquals("pen", next.queryWithArgs("SELECT name FROM items WHERE name = ?", "pen").run { f(); e("name") })
        assertThrows(BackingStoreException::class.java) { next.execSql("INSERT INTO missing VALUES (1)") }

        next.deleteDatabase(app)
        assertEquals(EncryptionState.INIT, EncryptionUtil.getState(next.encryptionKeyAlias))
        assertThrows(FileMissingException::class.java) { next.query("SELECT * FROM items") }
    }
}
