/*
 * Exercises AttachmentFormCell inside a themed activity. The first test opens the add sheet, picks
 * its first action and feeds a document result back through sendResult. It then checks that the
 * picked URI joins the cell's value with the name and type read from a content provider, and that
 * the change listener sees it. The second test lays out two attachments, clicks the remove image
 * of the second row, and expects the cell to keep only the first and to report the second. Photos
 * is the provider that the picked URI resolves to.
 */
package com.sap.cloud.mobile.fiori.attachment

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.attachment2.FilePickerCell
import com.sap.cloud.mobile.fiori.R
import com.sap.cloud.mobile.fiori.formcell.FormCell
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AttachmentFormCellTest {
    /** The document provider a picker hands back: one photo with its display name. */
    class Photos : ContentProvider() {
        /**
         * Returning true reports the provider as loaded. It is registered under test.photos
         * further down.
         */
        override fun onCreate() = true
        /**
         * Every URI reports image/png, and the test expects that to become the item's mimeType.
         */
        override fun getType(uri: Uri) = "image/png"
        /**
         * Every query, whatever its projection or selection, returns one row with display name
         * receipt.png and size 2048. The headline assertion rests on this row.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf("_display_name", "_size")).apply { addRow(arrayOf<Any>("receipt.png", 2048)) }
        /**
         * Writes do nothing, since the test only reads from the provider.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pickedFileJoinsTheCellAndIsReportedToItsListener() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup(), so it applies when the cell's views are
        // inflated.
        controller.get().setTheme(R.style.Theme_Fiori2)
        val host = controller.setup().get()
        val cell = AttachmentFormCell(host, null)
        host.setContentView(cell)
        // Editing is switched on before any interaction in both tests.
        cell.setEditable(true)
        cell.m.add(FilePickerCell("Files", cell))
        val reported = mutableListOf<List<*>>()
        // formatValue turns the list into Files: n, so with one picked file the cell's key reads
        // Files: 1.
        cell.setCellValueChangeListener(object : FormCell.CellValueChangeListener<Any?>() {
            override fun cellChangeHandler(value: Any?) { reported.add(value as List<*>) }
            override fun formatValue(value: Any?) = "Files: " + (value as List<*>).size
        })

        // the add button offers the actions; picking one starts its picker for a result
        cell.addButton.performClick()
        // Lets the sheet that the click posted appear before it is looked up.
        idle()
        val sheet = cell.bottomSheet!!
        val actions = sheet.findViewById<ListView>(R.id.fiori_attachment_control_dialog_list)!!
        // performItemClick needs a view for the row, so getView(0, null, actions) builds one for
        // the first action.
        actions.performItemClick(actions.adapter.getView(0, null, actions), 0, 0)
        idle()
        // Robolectric records the activity started for a result on the host, together with its
        // intent and request code.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)

        // the host activity hands the picker's result to the cell
        Robolectric.buildContentProvider(Photos::class.java).create("test.photos")
        val picked = Uri.parse("content://test.photos/receipt")
        // Passes back the recorded request code with RESULT_OK and the picked URI as the intent's
        // data, through the host activity.
        AttachmentFormCell.sendResult(started.requestCode, Activity.RESULT_OK, Intent().setData(picked), host)
        idle()

        assertEquals(listOf(picked), cell.value.map { it.dataUri })
        assertEquals(picked, (reported.last().single() as AttachmentItem2).dataUri)
        // The headline comes from the display name column of the provider's row.
        assertEquals("receipt.png", cell.value.single().headline.toString())
        assertEquals("image/png", cell.value.single().mimeType)
        // The cell's key shows the formatValue text for the current value.
        assertEquals("Files: 1", cell.key.toString())
    }

    @Test
    fun removedAttachmentLeavesTheCellAndIsReported() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Fiori2)
        val host = controller.setup().get()
        val cell = AttachmentFormCell(host, null)
        host.setContentView(cell)
        cell.setEditable(true)
        val removed = mutableListOf<AttachmentItem2>()
        // A listener is added to o. Its shouldRemove returns false, yet the test still expects the
        // item to leave the value and reach onItemRemoved.
        cell.o.add(object : AttachmentItemListener {
            override fun onItemRemoved(item: AttachmentItem2) { removed.add(item) }
            override fun onItemClick(itemView: android.view.View?, position: Int) {}
            override fun onItemLongClick(itemView: android.view.View?, position: Int) {}
            override fun shouldRemove(item: AttachmentItem2) = false
        })
        val first = AttachmentItem2(Uri.parse("file:///sdcard/a.txt"))
        val second = AttachmentItem2(Uri.parse("file:///sdcard/b.txt"))
        cell.value = listOf(first, second)
        // Measuring and laying out at 1080 by 1920 creates the rows. Without this,
        // findViewHolderForAdapterPosition(1) would find no holder.
        cell.recyclerView.measure(0, 0)
        cell.recyclerView.layout(0, 0, 1080, 1920)

        // the remove button of the second row
        val row = cell.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        // The secondary image of the second row is the remove button that is clicked.
        row.findViewById<android.view.View>(R.id.fiori_attachment_item_secondary_image)!!.performClick()
        idle()

        // The first item stays and keeps its position, while the second is gone from the value.
        assertEquals(listOf(first), cell.value)
        assertEquals(listOf(second), removed)
    }
}
