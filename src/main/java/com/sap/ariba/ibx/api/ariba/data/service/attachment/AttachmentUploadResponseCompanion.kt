/*
 * Lets callers get AttachmentUploadResponseSerializer through
 * AttachmentUploadResponse.serializer(), as generated companion serializers allow.
 */
package com.sap.ariba.ibx.api.ariba.data.service.attachment

import kotlinx.serialization.KSerializer
import o8.AttachmentUploadResponse

public fun AttachmentUploadResponse.Companion.serializer(): KSerializer<AttachmentUploadResponse> =
    AttachmentUploadResponseSerializer
