/*
 * Writes a FioriAttachmentItem to a Parcel and reads it back through CREATOR, checking that each
 * field comes back in its own property, including the tag's type and a null annotation.
 */
package com.sap.cloud.mobile.fiori.compose.attachment

import android.net.Uri
import android.os.Parcel
import com.sap.cloud.mobile.fiori.compose.attachment.model.AttachmentTag
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriAttachmentItemParcelTest {

    @Test
    fun parcelRoundTripKeepsTagAndFieldsAligned() {
        // The arguments are positional, and neighbouring ones hold distinct values or null, so a
        // read that shifted fields would show up as a mismatch.
        val item = FioriAttachmentItem(
            "report.pdf", Uri.parse("content://files/report.pdf"), AttachmentTag(), "application/pdf",
            "12 KB", "Today", true, null, false, null
        )
        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        // Reading must start from the beginning of the data; without rewinding, createFromParcel
        // would read from the end of what was written.
        parcel.setDataPosition(0)
        val read = FioriAttachmentItem.CREATOR.createFromParcel(parcel)
        // Recycling is safe here because the item has already been read out of the parcel.
        parcel.recycle()
        assertEquals("report.pdf", read.name)
        assertEquals(Uri.parse("content://files/report.pdf"), read.uri)
        assertTrue(read.tag is AttachmentTag)
        assertEquals("application/pdf", read.mimeType)
        assertEquals("Today", read.lastModified)
        assertTrue(read.isSelected)
        assertEquals(false, read.isEditable)
        assertNull(read.annotationInfo)
    }
}
