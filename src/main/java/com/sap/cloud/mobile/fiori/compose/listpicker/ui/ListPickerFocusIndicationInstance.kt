/*
 * Draws a rectangular outline over its content while the watched interaction source reports focus.
 * onAttach collects interactions into isFocused, and draw reads that state, so each focus change
 * redraws the node.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.Dp

import kotlinx.coroutines.launch

 internal class ListPickerFocusIndicationInstance(
    private val color : Color,
    private val strokeWidth: Dp,
    internal val interactionSource: InteractionSource
) : Modifier.Node(), DrawModifierNode {

    internal val isFocused = mutableStateOf(false, structuralEqualityPolicy())
    override fun onAttach() {
        // The node's coroutine scope ends when the node detaches, which stops this collection;
        // other interaction types fall through the when and change nothing.
        coroutineScope.launch {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is FocusInteraction.Focus -> isFocused.value = true
                    is FocusInteraction.Unfocus -> isFocused.value = false
                }
            }
        }
    }

    override fun ContentDrawScope.draw() {
        // Content is drawn first so the outline lands on top of it.
        drawContent()
        if ((isFocused.value)) {
            val strokeWidth = strokeWidth.toPx()
            // With 2dp at density 2 the stroke is 4px, so a 100×40px node gets a 96×36 rectangle
            // drawn from the origin.
            drawRect(
                color = color,
                size = Size(
                    size.width - strokeWidth,
                    size.height - strokeWidth
                ),
                style = Stroke(strokeWidth),
            )
        }
    }
}
