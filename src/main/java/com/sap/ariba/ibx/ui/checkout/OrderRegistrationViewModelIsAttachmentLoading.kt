/*
 * Counts attachment work as busy while saving, while a download is at START_TO_DOWNLOAD, or while
 * an upload is at START_TO_UPLOAD; every other combination counts as idle.
 */
package com.sap.ariba.ibx.ui.checkout

import com.sap.ariba.ibx.attachment.AttachmentDownloadState
import com.sap.ariba.ibx.attachment.AttachmentUploadState

fun isAttachmentLoading(
    isSaving: Boolean,
    downloadState: AttachmentDownloadState,
    uploadState: AttachmentUploadState
): Boolean = isSaving
    || downloadState == AttachmentDownloadState.START_TO_DOWNLOAD
    || uploadState == AttachmentUploadState.START_TO_UPLOAD
