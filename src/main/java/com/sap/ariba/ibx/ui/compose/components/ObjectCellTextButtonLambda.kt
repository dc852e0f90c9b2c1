/*
 * Wraps an ObjectCellTextButton call so invoke can repeat it with the stored text, modifier and
 * click handler.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.i
import androidx.compose.ui.n_2
import kotlin.jvm.internal.Lambda
import vc.a_2
import vc.p_2

internal class ObjectCellTextButtonLambda(
    private val text: String?,
    private val modifier: n_2?,
    private val onClick: a_2?,
    changed: Int,
) : Lambda(2), p_2 {
    override fun invoke(p1: Any?, p2: Any?) {
        // The flags argument is always built from the constant 1, and p2 is not read.
        ObjectCellTextButton(text, modifier, onClick, p1 as i, androidx.compose.runtime.c_2.f0(1))
    }
}
