/*
 * Describes one attachment by id, file name and MIME type, so it can travel in Android parcels and
 * through kotlinx serialization.
 */
package com.sap.ariba.ibx.data.dto.attachment

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Decoding always leaves localUri null, because a transient field takes its default.
 */
@Parcelize
@Serializable
data class AttachmentItem(
    val attachmentId: String,
    val fileName: String,
    val mimeType: String,
    // Kept in parcels only, never serialized
    @Transient val localUri: Uri? = null,
) : Parcelable
