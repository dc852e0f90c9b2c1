/*
 * Names an attachment and the file to download it into, and toString labels them Params.
 */
package com.sap.ariba.ibx.domain.usecase

import java.io.File

data class DownloadAttachmentParams(val reqId: String, val attachmentId: String, val file: File) {
    override fun toString(): String = "Params(reqId=$reqId, attachmentId=$attachmentId, file=$file)"
}
