package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.ui.layout.p_2

/**
 * Reads the measured layout of an attachment; it always fails afterwards.
 */
internal val onAttachmentMeasured: (p_2) -> Unit = { coordinates ->
    coordinates.m()
    throw NullPointerException()
}
