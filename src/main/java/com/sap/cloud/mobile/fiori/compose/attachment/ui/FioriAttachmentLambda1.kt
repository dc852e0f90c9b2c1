/*
 * Supplies a fresh observable state holder that starts at LIST and treats structurally equal
 * writes as no change.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

internal object FioriAttachmentLambda1 : () -> Any? {
    override fun invoke(): Any? {
        return mutableStateOf(FioriAttachmentViewModeType.LIST, structuralEqualityPolicy())
    }
}
