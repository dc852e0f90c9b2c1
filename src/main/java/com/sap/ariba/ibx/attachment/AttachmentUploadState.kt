package com.sap.ariba.ibx.attachment

/** Where the upload of the cart's new attachments stands. */
enum class AttachmentUploadState {
    WAITING_FOR_UPLOAD,
    START_TO_UPLOAD,
    FINISHED_UPLOAD
}
