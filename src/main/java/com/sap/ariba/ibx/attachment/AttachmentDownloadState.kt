package com.sap.ariba.ibx.attachment

/** Where the download of a requisition's attachments stands. */
enum class AttachmentDownloadState {
    WAITING_FOR_DOWNLOAD,
    START_TO_DOWNLOAD,
    FINISHED_DOWNLOAD
}
