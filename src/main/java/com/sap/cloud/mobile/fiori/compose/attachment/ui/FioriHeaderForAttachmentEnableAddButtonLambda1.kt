/*
 * Creates a Compose state holding true; with structural equality, writing true again triggers no
 * recomposition.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

internal object FioriHeaderForAttachmentEnableAddButtonLambda1 : () -> Any? {
    override fun invoke(): Any? {
        return mutableStateOf(true, structuralEqualityPolicy())
    }
}
