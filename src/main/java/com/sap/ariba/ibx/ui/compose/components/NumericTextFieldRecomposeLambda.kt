/*
 * Stores the arguments of one NumericTextField call so invoke can repeat that call with the
 * composer it is given.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.i
import kotlin.jvm.internal.Lambda
import vc.p_2

// Re-enters NumericTextField when its scope is recomposed
internal class NumericTextFieldRecomposeLambda(
    private val index: Int,
    private val enabled: Boolean,
    private val formatter: ga.g_2,
    private val onValueChange: Function1,
    private val onFocusChange: Function1,
    private val onParseFailure: Function1,
    private val changedFlags: Int,
) : Lambda(2), p_2 {
    override fun invoke(p1: Any?, p2: Any?) {
        // changedFlags is ORed with 1 before c_2.f0, so 0 gives 1 and 6 gives 7; p2 is not read.
        NumericTextField(index, enabled, formatter, onValueChange, onFocusChange, onParseFailure, p1 as i, androidx.compose.runtime.c_2.f0(changedFlags or 1))
    }
}
