/*
 * Same as AttachmentItems2: each call makes a fresh, independent mutable state starting at (0, 0).
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

internal object AttachmentItems3 : () -> MutableState<Pair<Int, Int>> {
    override fun invoke(): MutableState<Pair<Int, Int>> {
        return mutableStateOf(0 to 0)
    }
}
