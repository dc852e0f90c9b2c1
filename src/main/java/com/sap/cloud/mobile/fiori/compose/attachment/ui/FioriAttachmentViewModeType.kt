package com.sap.cloud.mobile.fiori.compose.attachment.ui

/** How the attachments are shown: as a list, or as a grid of thumbnails. */
enum class FioriAttachmentViewModeType {
    LIST,
    GRID
}
