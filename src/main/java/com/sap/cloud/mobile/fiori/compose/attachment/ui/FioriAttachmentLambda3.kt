/*
 * Creates a new Compose state starting at the LIST view mode, using structural equality to decide
 * whether a write counts as a change.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

internal object FioriAttachmentLambda3 : () -> Any? {
    override fun invoke(): Any? {
        return mutableStateOf(FioriAttachmentViewModeType.LIST, structuralEqualityPolicy())
    }
}
