package com.sap.ariba.ibx.ui.widget

/** Whether the attachments section only shows the attachments or also lets the user add and remove them. */
enum class AttachmentViewMode {
    READ_ONLY,
    EDITABLE
}
