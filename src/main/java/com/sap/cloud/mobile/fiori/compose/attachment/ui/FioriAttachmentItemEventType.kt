package com.sap.cloud.mobile.fiori.compose.attachment.ui

/** The events an attachment item reports: a delete, or a long click. */
enum class FioriAttachmentItemEventType {
    DELETE,
    LONG_CLICK
}
