/*
 * Holds the requisition and attachment ids for a deletion, and toString labels them Params.
 */
package com.sap.ariba.ibx.domain.usecase

data class DeleteAttachmentParams(val reqId: String, val attachmentId: String) {
    override fun toString(): String = "Params(reqId=$reqId, attachmentId=$attachmentId)"
}
