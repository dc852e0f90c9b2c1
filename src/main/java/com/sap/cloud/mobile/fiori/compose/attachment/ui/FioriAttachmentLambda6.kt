/*
 * Produces a new mutable state initialised to LIST, where assigning an equal value leaves
 * observers untouched.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

internal object FioriAttachmentLambda6 : () -> Any? {
    override fun invoke(): Any? {
        return mutableStateOf(FioriAttachmentViewModeType.LIST, structuralEqualityPolicy())
    }
}
