/*
 * Builds focus-outline nodes: each interaction source gets a new ListPickerFocusIndicationInstance
 * with this color and a fixed 2dp stroke.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

 class ListPickerFocusIndication(private val color : Color) : IndicationNodeFactory {
    private val strokeWidth : Dp = 2.dp
    override fun create(interactionSource: InteractionSource) : DelegatableNode =
        ListPickerFocusIndicationInstance(color, strokeWidth, interactionSource)

    /**
     * Equal only to itself, so factories with the same color still differ; the constant hash stays
     * consistent with that.
     */
    override fun equals(other: Any?) = other === this

    override fun hashCode() = -1
}
