package com.sap.ariba.ibx.ui.cart.adapter

import com.google.android.gms.internal.mlkit_vision_barcode.c5
import com.sap.ariba.ibx.ui.widget.StyleConfig
import databinding.AttachmentsViewBinding

/** Whether the line's quantity may be typed in (the quantity editor's name). */
internal val StyleConfig.isEditing: Boolean get() = isEditable

/**
 * Applies a line's stepper state to its row: the increment button follows the top-and-bottom pair,
 * the decrement button the left-and-right pair; a punch-out line's quantity cannot be changed here.
 */
internal fun c5.b(binding: AttachmentsViewBinding, state: StyleConfig, isPunchOutItem: Boolean) {
    binding.incrementButton.alpha = state.alphaTopAndBottom
    binding.incrementButton.isEnabled = state.hasTopAndBottom && state.isIncrementEnabled && !isPunchOutItem
    binding.decrementButton.alpha = state.alphaLeftAndRight
    binding.decrementButton.isEnabled = state.hasLeftAndRight && state.isDecrementEnabled && !isPunchOutItem
}
