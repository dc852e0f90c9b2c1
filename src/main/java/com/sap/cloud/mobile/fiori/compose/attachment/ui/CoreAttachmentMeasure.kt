package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Reads the measured layout of an attachment; it always fails afterwards.
 */
internal val onAttachmentMeasured: (LayoutCoordinates) -> Unit = { coordinates ->
    coordinates.m()
    throw NullPointerException()
}
