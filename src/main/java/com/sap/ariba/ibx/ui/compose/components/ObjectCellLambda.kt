/*
 * Wraps an ObjectCell call as a two-argument function, so it can be called again with a new
 * composer. invoke passes the stored model, modifier, colors, style, config and click handler
 * unchanged.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.i
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.ObjectCellColors
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.f_2
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.g_2
import kotlin.jvm.internal.Lambda
import vc.a_2
import vc.p_2

internal class ObjectCellLambda(
    private val model: FioriObjectCellData?,
    private val modifier: Modifier?,
    private val colors: ObjectCellColors?,
    private val style: g_2?,
    private val config: f_2?,
    private val onClick: a_2?,
    private val changed: Int,
    private val extraFlags: Int,
) : Lambda(2), p_2 {
    override fun invoke(p1: Any?, p2: Any?) {
        // changed is ORed with 1 before c_2.f0, so 4 becomes 5, while extraFlags goes through
        // untouched as the last argument.
        ObjectCell(model, modifier, colors, style, config, onClick, p1 as i, androidx.compose.runtime.c_2.f0(changed or 1), extraFlags)
    }
}
