/*
 * Function object receiving a Composer and a Number, with the Number converted to Int.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.Composer as i

internal class GridAttachmentCellLambda3 : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as i
        (p2 as Number).toInt()
        throw NullPointerException()
    }
}
