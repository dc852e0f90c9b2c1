package com.sap.ariba.ibx.ui.widget

/**
 * How a cart line's quantity controls show: each pair of controls enabled or dimmed to its alpha,
 * whether the quantity can be edited, and whether it can still go up or down.
 */
data class StyleConfig(
    val hasTopAndBottom: Boolean = true,
    val alphaTopAndBottom: Float = 1f,
    val hasLeftAndRight: Boolean = true,
    val alphaLeftAndRight: Float = 1f,
    val isEditable: Boolean = true,
    val isIncrementEnabled: Boolean = true,
    val isDecrementEnabled: Boolean = true
)
