/*
 * Keeps attachment files in the app's cache directory, one sub-directory per requisition, each
 * file named by attachment id and file name. getAttachmentFile only builds that path and creates
 * nothing, so getOrCreateDir must make the directory before a file is written there.
 * toFioriAttachment turns such a file into a list item whose data is a content URI from
 * FileProvider rather than a raw path. deleteAttachmentFile is static and needs no instance.
 */
package app.attachment

import android.content.Context

import androidx.core.content.FileProvider

import com.sap.ariba.ibx.data.dto.attachment.AttachmentItem
import com.sap.cloud.mobile.fiori.attachment.AttachmentItem2

import java.io.File

import logging.Logger3

/**
 * This class is a helper class for managing attachment files
 */
class AttachmentStorage(val context: Context) {
    companion object {
        @JvmStatic
        fun deleteAttachmentFile(attachmentFile: File) {
            // File.delete reports failure by returning false rather than throwing, so a failed
            // delete is only logged at debug level and the caller is not told.
            val result = attachmentFile.delete()
            if (!result) {
                Logger3.d("Error deleting attachment file ${attachmentFile.absolutePath} after unsuccessful upload")
            }
        }
    }
    val cacheDir: File = context.cacheDir
    // return requisitionId sub-directory, creating it if it does not exist
    fun getOrCreateDir(requisitionId: String): File {
        val dir = File(cacheDir, requisitionId)
        if (!dir.exists()) {
            // mkdir creates only this last level beneath cacheDir.
            dir.mkdir()
        }
        return dir
    }

    /** The attachment as the screens' attachment list shows it ([toFioriAttachment]). */
    fun createUiItem(requisitionId: String, item: AttachmentItem): AttachmentItem2 = toFioriAttachment(requisitionId, item)

    fun toFioriAttachment(requisitionId: String, item: AttachmentItem): AttachmentItem2 {
        // The path is cacheDir/requisitionId/attachmentId_fileName, so requisition "R1" with
        // attachment 7 named "a.pdf" gives cacheDir/R1/7_a.pdf.
        val attachmentFile = getAttachmentFile(requisitionId, item)
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this provider authority.
        val contentUri =
            FileProvider.getUriForFile(
                context,
                "com.sap.ariba.ibx.attachment.provider",
                attachmentFile
            )
        val mimeType = item.mimeType
        val fioriAttachment = AttachmentItem2()
        fioriAttachment.imageResId = -1
        fioriAttachment.secondaryActionEnabled = true
        fioriAttachment.dataUri = contentUri
        fioriAttachment.mimeType = mimeType
        fioriAttachment.headline = item.fileName

        return fioriAttachment
    }

    fun getAttachmentFile(requisitionId: String, item: AttachmentItem): File =
        File(File(cacheDir, requisitionId), "${item.attachmentId}_${item.fileName}")
}
