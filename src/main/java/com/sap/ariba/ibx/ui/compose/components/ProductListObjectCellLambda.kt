/*
 * Wraps a ProductListObjectCell call as a two-argument function. invoke repeats the call with the
 * stored texts, selection and enabled flags, click handler and modifier.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.i
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import vc.a_2
import vc.p_2

internal class ProductListObjectCellLambda(
    private val title: String?,
    private val subtitle: String?,
    private val description: String?,
    private val secondaryText: String?,
    private val isSelected: Boolean,
    private val isEnabled: Boolean,
    private val onClick: a_2?,
    private val modifier: Modifier?,
    private val changed: Int,
    private val defaultFlags: Int,
) : Lambda(2), p_2 {
    override fun invoke(p1: Any?, p2: Any?) {
        // changed is ORed with 1 before c_2.f0, so 2 becomes 3, and defaultFlags is passed through
        // as the last argument.
        ProductListObjectCell(title, subtitle, description, secondaryText, isSelected, isEnabled, onClick, modifier, p1 as i, androidx.compose.runtime.c_2.f0(changed or 1), defaultFlags)
    }
}
