/*
 * Checks that a text view added to the object header with mode 4 in its layout params shows up in
 * the content description of the header's first page once its accessibility node info is built.
 */
package com.sap.cloud.mobile.fiori.`object`

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.objectheader.HeaderLayoutParams
import com.sap.ariba.ibx.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObjectHeaderTest {
    /** A shown tag's text is read out with the header, as its labels are. */
    @Test
    fun tagsAreReadInTheAccessibilityDescription() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup creates it, so the activity and the header
        // built in it use that theme.
        controller.get().setTheme(R.style.Theme_Fiori2)
        val host = controller.setup().get()
        val header = ObjectHeader(host, null)
        host.setContentView(header)
        val params = HeaderLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        params.mode = 4
        header.addView(TextView(host).apply { text = "Urgent" }, params)

        // The call is made for its effect on headerPage1's content description; the node info it
        // returns is not used, and the assertion's message prints the whole description on
        // failure.
        header.createAccessibilityNodeInfo()
        assertTrue(header.headerPage1.contentDescription.toString(), header.headerPage1.contentDescription.contains("Urgent"))
    }
}
