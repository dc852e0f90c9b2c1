package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.runtime.MutableState as U
import androidx.compose.ui.text.TextLayoutResult

/**
 * Flags the label as multi-line once its text layout has more than one line.
 */
internal fun FioriSliderLabelEffect(
    textLayoutResult: TextLayoutResult?,
    hasMultiLine: U<Boolean>
) {
    // A null layout leaves the previous flag untouched rather than clearing it.
    if (textLayoutResult != null) {
        hasMultiLine.value =
            textLayoutResult.lineCount > 1
    }
}
