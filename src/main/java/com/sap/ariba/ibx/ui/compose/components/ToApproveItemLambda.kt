/*
 * Wraps a ToApproveItem call so invoke can repeat it for the stored item and click handler.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.i
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import kotlin.jvm.internal.Lambda
import vc.a_2
import vc.p_2

internal class ToApproveItemLambda(
    private val item: RequisitionItem,
    private val onClick: a_2,
    changed: Int,
) : Lambda(2), p_2 {
    override fun invoke(p1: Any?, p2: Any?) {
        // Always passes c_2.f0(9), a fixed value, whatever changed was given.
        ToApproveItem(item, onClick, p1 as i, androidx.compose.runtime.c_2.f0(9))
    }
}
