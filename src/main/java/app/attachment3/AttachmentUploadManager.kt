package app.attachment3

import app.attachment.AttachmentStorage
import cartstate.CartLoaded
import idgen.CartIdGenerator
import com.sap.ariba.ibx.attachment.AttachmentDownloadState
import com.sap.ariba.ibx.attachment.AttachmentUploadState
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.attachment.AttachmentItem
import app.tasks.DownloadAttachment
import app.tasks.TaskScheduler
import app.tasks.UploadAttachment

import java.util.LinkedList

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AttachmentUploadManager(private val json: Json,
                              val fileManager: AttachmentStorage,
                              val scheduledTask: TaskScheduler,
                              val localCartManager: LocalCartManager,
                              val attachmentIdGenerator: CartIdGenerator) {

    // Uploads are processed one at a time, in queue order
    val uploadQueue = LinkedList<UploadAttachmentItem>()

    private val _downloadState = MutableStateFlow<AttachmentDownloadState>(AttachmentDownloadState.WAITING_FOR_DOWNLOAD)
    // DownloadAttachmentTask marks the end of a download here.
    val downloadState: MutableStateFlow<AttachmentDownloadState> = _downloadState

    private val _uploadState = MutableStateFlow<AttachmentUploadState>(AttachmentUploadState.WAITING_FOR_UPLOAD)
    // UploadAttachmentTask marks the end of the uploads here.
    val uploadState: MutableStateFlow<AttachmentUploadState> = _uploadState

    /**
     * Send request to scheduled TaskRunner to do download task
     */
    fun queueAttachments(requisitionId: String, attachmentItems: List<AttachmentItem>) {
        // An empty list still sets START_TO_DOWNLOAD and enqueues an action with no items.
        _downloadState.value = AttachmentDownloadState.START_TO_DOWNLOAD
        // The action carries each item as its own JSON string.
        val attachmentItemJsonStrings = attachmentItems.map { json.encodeToString(it) }
        val downloadAttachmentAction = DownloadAttachment(requisitionId, ArrayList(attachmentItemJsonStrings))
        scheduledTask.enqueueTask(downloadAttachmentAction)
    }

    fun isAttachmentDownloaded(requisitionId: String, attachmentItem: AttachmentItem): Boolean {
        fileManager.getAttachmentFile(requisitionId, attachmentItem).apply {
            // A file that exists but is empty counts as not downloaded.
            if (exists() && length() > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Send request to scheduled TaskRunner to do upload task
     */
    fun uploadFirstItem() {
        // first() throws NoSuchElementException on an empty queue. The item stays queued until
        // onUploadCompleted removes it.
        uploadQueue.first().apply {
            val uploadAttachmentAction = UploadAttachment(
                requisitionId = requisitionId,
                uploadId = uploadId,
                uriString = attachment.dataUri.toString(),
                fileName = (attachment.headline ?: "").toString(),
                mimeType = attachment.mimeType.orEmpty()
            )
            scheduledTask.enqueueTask(uploadAttachmentAction)
        }
    }

    /**
     * Remove item from upload queue
     * Remove its attachment from the requisition of the loaded local cart
     * Upload next item in queue
     */
    fun onUploadCompleted(uploadId: String) {
        // Remove the completed upload item from queue
        uploadQueue.find { it.uploadId == uploadId }?.apply { uploadQueue.remove(this) }

        // Update the local requisition without the uploaded attachment
        (localCartManager.state.value as? CartLoaded)?.apply {
            // If the cart is not loaded, no attachment is removed, but the queue still advances.
            requisitionItem.apply {
                val attachmentItemList = attachmentSet.toList().filterNot {
                    it.attachmentId == uploadId
                }
                localCartManager.updateRequisition(this, ArrayList(attachmentItemList))
            }
        }

        // Upload next item
        if (uploadQueue.isNotEmpty()) {
            // An unknown uploadId removes nothing, so the same first item is enqueued again.
            uploadFirstItem()
        } else {
            // FINISHED_UPLOAD is set only once the queue is empty.
            _uploadState.value = AttachmentUploadState.FINISHED_UPLOAD
        }
    }
}
