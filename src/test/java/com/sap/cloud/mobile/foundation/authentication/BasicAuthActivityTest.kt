/*
 * Checks how the basic-authentication screen answers its caller. The caller is a local Binder
 * passed in the launch intent, and the screen shows a credentials dialog as soon as it is set up.
 * Confirming and cancelling the dialog each end in one binder call carrying a user name and a
 * password, after which the screen finishes.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.foundation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class BasicAuthActivityTest {
    /** The caller's side of binder call 1: records the credentials it is handed. */
    private class Caller : Binder() {
        /**
         * One entry per transaction, in arrival order, as (user name, password); a pair of nulls
         * is what a cancelled dialog sends.
         */
        val received = mutableListOf<Pair<String?, String?>>()
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // The interface token written by the sender must match this name, or enforceInterface
            // throws and nothing is recorded.
            data.enforceInterface("com.sap.cloud.mobile.foundation.authentication.IBasicAuthCallback")
            received += data.readString() to data.readString()
            reply?.writeNoException()
            // Credentials are recorded for any transaction code, but only code 1 is reported as
            // handled.
            return code == 1
        }
    }

    private fun open(caller: Caller): Pair<BasicAuthActivity, AlertDialog> {
        val extras = Bundle().apply { putBinder("response", caller) }
        // The screen reads the caller's binder from the "response" entry of the Bundle extra named
        // "bundle".
        val intent = Intent(ApplicationProvider.getApplicationContext(), BasicAuthActivity::class.java).putExtra("bundle", extras)
        val screen = Robolectric.buildActivity(BasicAuthActivity::class.java, intent).setup().get()
        return screen to ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    @Test
    fun theEnteredCredentialsGoBackToTheCallerAndTheScreenCloses() {
        val caller = Caller()
        val (screen, dialog) = open(caller)
        dialog.findViewById<EditText>(R.id.edittext_username)!!.setText(" jane ")
        dialog.findViewById<EditText>(R.id.edittext_password)!!.setText(" secret ")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's button handling runs through the main looper; idling it lets the
        // credentials go out and finish() run before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        // The user name is trimmed, the password is sent as typed.
        assertEquals(listOf<Pair<String?, String?>>("jane" to " secret "), caller.received)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun cancellingTheDialogAnswersWithoutCredentials() {
        val caller = Caller()
        val (screen, dialog) = open(caller)
        dialog.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Pair<String?, String?>>(null to null), caller.received)
        assertTrue(screen.isFinishing)
    }
}
