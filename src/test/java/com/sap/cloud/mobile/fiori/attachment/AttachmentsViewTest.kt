/*
 * Inflates AttachmentsView with attachmentsDefaultState set to 1 through a built attribute set,
 * and checks that its form cell is visible from the start. It then hands the view an
 * AttachmentUiState holding one attachment and checks the cell's value and visibility.
 */
package com.sap.cloud.mobile.fiori.attachment

import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.attachment.AttachmentUiState
import com.sap.ariba.ibx.ui.widget.AttachmentsView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttachmentsViewTest {
    /** The checkout's editable attachments section: the downloaded attachments fill its form cell. */
    @Test
    fun editableSectionListsTheAttachmentsOfTheState() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Fiori2)
        val host = controller.setup().get()
        // The attribute is given as the string 1, as it would be read from XML.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.attachmentsDefaultState, "1").build()
        val section = AttachmentsView(host, attrs)
        val cell = section.attachmentFormCell
        assertEquals(View.VISIBLE, cell.visibility)

        val receipt = AttachmentItem2(Uri.parse("file:///sdcard/receipt.txt"))
        // The second list is empty and the three flags are true, false and true. Only the first
        // list is asserted on.
        section.setUiState(AttachmentUiState(listOf(receipt), emptyList(), true, false, true))

        // The cell's value holds the same item passed in through the state.
        assertEquals(listOf(receipt), cell.value)
        assertEquals(View.VISIBLE, cell.visibility)
    }
}
