/*
 * A private suspend function with an empty body, so calling it does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.model

private suspend fun FioriAttachmentViewModelAddAttachments1() {
}
