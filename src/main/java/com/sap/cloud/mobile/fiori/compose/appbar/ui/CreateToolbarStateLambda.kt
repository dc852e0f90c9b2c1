/*
 * Wraps a new FioriToolbarState, built from Int.MAX_VALUE and AnimationType.FADING, in a Compose
 * mutable state with structural equality, returned as Any.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf

internal class CreateToolbarStateLambda: () -> Any {
    override fun invoke(): Any {
        return mutableStateOf(
            FioriToolbarState(
                Int.MAX_VALUE,
                AnimationType.FADING
            ), androidx.compose.runtime.structuralEqualityPolicy()
        )
    }
}
