/*
 * Checks WebViewActivity's answer to a page's HTTP authentication request. The test builds the
 * activity from createIntent with a callback that handles no url. For each request it feeds
 * onReceivedHttpAuthRequest a recording HttpAuthHandler and then presses a button on the alert
 * dialog that appears. The positive button should pass the entered credentials, with the user name
 * trimmed and the password left as typed. The negative button should decline the request.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.foundation.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    /** The page's HTTP authentication request, answered with credentials or declined. */
    private class Challenge : HttpAuthHandler() {
        /**
         * Null until the dialog answers. After that it holds "user:password" or "cancelled".
         */
        var answer: String? = null
        override fun proceed(username: String?, password: String?) { answer = "$username:$password" }
        override fun cancel() { answer = "cancelled" }
    }

    /**
     * Sends an authentication request for host "sso.example" and realm "Sign in", and picks up the
     * dialog it shows as the most recent alert dialog.
     */
    private fun challenge(screen: WebViewActivity): Pair<Challenge, AlertDialog> {
        val challenge = Challenge()
        shadowOf(screen.webView).webViewClient.onReceivedHttpAuthRequest(screen.webView, challenge, "sso.example", "Sign in")
        return challenge to ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    @Test
    fun thePagesHttpAuthenticationIsAnsweredWithTheEnteredCredentialsOrDeclined() {
        // The intent is created from a plain started activity. The callback claims no url and does
        // nothing on dismiss, so only the authentication path is in play.
        val intent = WebViewActivity.createIntent(Robolectric.buildActivity(android.app.Activity::class.java).setup().get(),
            "https://sso.example/login", object : UrlCallback {
                override fun shouldHandleUrl(url: Uri?) = false
                override fun onDismiss() {}
            })
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        val screen = controller.get()

        val (signIn, dialog) = challenge(screen)
        dialog.findViewById<EditText>(R.id.edittext_username)!!.setText(" jane ")
        dialog.findViewById<EditText>(R.id.edittext_password)!!.setText(" secret ")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work posted to the main looper, so the click's answer has reached the handler
        // before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The user name is trimmed, the password is sent as typed.
        assertEquals("jane: secret ", signIn.answer)

        // Each request gets a fresh handler and dialog, so the first answer cannot leak into this
        // check.
        val (declined, second) = challenge(screen)
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("cancelled", declined.answer)
        controller.pause().stop().destroy()
    }
}
