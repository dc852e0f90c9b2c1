package com.sap.cloud.mobile.fiori.compose.attachment.model

import androidx.compose.runtime.Composable

/**
 * Default thumbnail content of an attachment item, which shows no thumbnail.
 */
internal val DefaultFioriAttachmentItemThumbnailHandlerGetThumbnail1: @Composable () -> Unit = { /* No thumbnail */ }
