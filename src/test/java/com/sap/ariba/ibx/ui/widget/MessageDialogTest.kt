/*
 * Creates a MessageDialog in the app theme and checks which of its views are shown. The title and
 * positive button start hidden, the setters make them visible, and the positive button dismisses
 * the dialog before running its own callback. The second test checks that resetNegativeButton and
 * zero resource ids hide the negative button, the body and the title, and that clicking the reset
 * button runs nothing. The dialog and the call log are fields, so each test starts with a new
 * pair.
 */
package com.sap.ariba.ibx.ui.widget

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The message dialog behind the force-upgrade and error prompts: hidden parts, buttons and callbacks. */
@RunWith(RobolectricTestRunner::class)
class MessageDialogTest {
    // The app theme of the activities that show it.
    private val dialog = MessageDialog(ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.Theme_IBX))
    /**
     * Callbacks append their names here, so the order of entries records the order in which they
     * ran.
     */
    private val calls = mutableListOf<String>()

    /**
     * The non-null assertion fails the test at once if the dialog's layout has no view with that
     * id.
     */
    private fun view(id: Int): View = dialog.findViewById<View>(id)!!

    @Test
    fun positiveButtonDismissesThenRunsItsCallback() {
        assertEquals(View.GONE, view(R.id.title).visibility)
        assertEquals(View.GONE, view(R.id.positive_button).visibility)

        dialog.setTitle("Update required")
        dialog.setBody("Please install the new version.")
        // dismissCallback is set before the buttons, and the expected log puts dismiss before
        // positive.
        dialog.dismissCallback = { calls += "dismiss" }
        dialog.setPositiveButton(android.R.string.ok) { calls += "positive" }
        dialog.setNegativeButton(android.R.string.cancel) { calls += "negative" }

        assertEquals(View.VISIBLE, view(R.id.title).visibility)
        assertEquals("Update required", (view(R.id.title) as TextView).text.toString())
        assertEquals(View.VISIBLE, view(R.id.positive_button).visibility)

        view(R.id.positive_button).performClick()
        // Only dismiss and positive are logged, so a positive click neither triggers the negative
        // callback nor runs a callback twice.
        assertEquals(listOf("dismiss", "positive"), calls)
    }

    @Test
    fun resetButtonAndZeroBodyHideThem() {
        dialog.setNegativeButton(android.R.string.cancel) { calls += "negative" }
        dialog.resetNegativeButton()
        // A zero resource id stands for no text, and both the body and the title are then hidden.
        dialog.setBodyRes(0)
        dialog.setTitle(0)

        assertEquals(View.GONE, view(R.id.negative_button).visibility)
        assertEquals(View.GONE, view(R.id.body).visibility)
        assertEquals(View.GONE, view(R.id.title).visibility)
        // The click after the reset must not reach the negative callback registered above, so
        // calls stays empty.
        view(R.id.negative_button).performClick()
        assertEquals(emptyList<String>(), calls)
    }
}
