/*
 * Accepts a List, checking only its type, then returns Unit.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

internal object FioriAttachmentLambda7 : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        p as List<*>
        return Unit
    }
}
