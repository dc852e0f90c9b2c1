/*
 * Carries the requisition id, file, file name and content type an attachment upload needs;
 * toString prints every field.
 */
package com.sap.ariba.ibx.domain.usecase

import java.io.File

data class UploadAttachmentParams(
    val reqId: String,
    val file: File,
    val fileName: String,
    val contentType: String
) {
    override fun toString(): String =
        "Params(reqId=$reqId, file=$file, fileName=$fileName, contentType=$contentType)"
}
