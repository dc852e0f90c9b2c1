/*
 * Keeps expandedState and lazyGridState; each call requires a D_2 argument and returns a new E_2
 * built from the constant 9 and both captured values.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.animation.core.E_2
import androidx.compose.foundation.lazy.grid.v_2
import androidx.compose.runtime.U

internal class GridLayoutAttachmentLambda1_1(val expandedState: U, val lazyGridState: v_2) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        p as androidx.compose.runtime.D_2
        return E_2(9, expandedState, lazyGridState)
    }
}
