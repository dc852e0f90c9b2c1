/*
 * Supplies a child's flow-row parent data: existing FioriFlowRowParentData passes through
 * unchanged, otherwise a new one marked as a separator is created.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

internal class FlowRowParentDataModifier : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any? =
        (parentData as? FioriFlowRowParentData) ?: FioriFlowRowParentData().also {
            it.isSeparator = true
        }
}
