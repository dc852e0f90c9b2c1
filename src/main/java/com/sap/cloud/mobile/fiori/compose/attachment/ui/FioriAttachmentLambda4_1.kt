/*
 * Takes a Number and a FioriAttachmentItem, checking both by cast; a wrong argument type fails
 * with ClassCastException.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

internal class FioriAttachmentLambda4_1 : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (p1 as Number).toInt()
        p2 as FioriAttachmentItem
        throw NullPointerException()
    }
}
