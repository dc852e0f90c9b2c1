/*
 * Checks, on the application context, that the device user manager keeps the most recent user made
 * current. It also checks that a user store opened with a passcode accepts only that passcode and
 * returns the data saved in it.
 */
package com.sap.cloud.mobile.foundation.user

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserStoreTest {
    @Test
    fun theSignedInUserBecomesCurrentAndItsStoreOpensOnlyWithItsPasscode() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Set first, before either manager below is created.
        EncryptionUtil.appContext = context
        val users = DeviceUserManager(context)
        val jane = users.createUser(User("u-1", "jane"))!!
        users.makeCurrent(users.createUser(User("u-2", "joe"))!!)
        // joe is made current before jane, so this second switch checks that makeCurrent replaces
        // the current user rather than keeping the first.
        users.makeCurrent(jane)
        assertEquals("u-1", users.getCurrentUser()!!.user.userId)

        val store = UserStoreManager(context)
        store.initStore(jane, false)
        store.openStoreWithPasscode("Passcode1".toCharArray())
        store.saveData("service.example", "token-1")
        // The wrong passcode is tried before the right one and is refused. The store then still
        // verifies the right passcode and returns the saved value.
        assertFalse(store.verifyPasscode("Passcode2".toCharArray()))
        assertTrue(store.verifyPasscode("Passcode1".toCharArray()))
        assertEquals("token-1", store.getData("service.example"))
    }
}
