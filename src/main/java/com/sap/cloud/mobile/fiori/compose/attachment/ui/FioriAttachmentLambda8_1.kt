/*
 * Accepts a Number and a FioriAttachmentItem, verifying both by cast, and returns Unit without
 * using either value.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

internal class FioriAttachmentLambda8_1 : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (p1 as Number).toInt()
        p2 as FioriAttachmentItem
        return Unit
    }
}
