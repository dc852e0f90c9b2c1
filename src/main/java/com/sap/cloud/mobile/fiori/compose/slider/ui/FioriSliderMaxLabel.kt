/*
 * Shows the slider's maximum-value label, or emits nothing when showLabel is false. The text comes
 * from sliderState.getMaxValueLabel(). The color depends on enabled, and the text style is
 * typography's end-label style.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.material.k0_2
import androidx.compose.material3.l2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.c_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.n_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.o_2
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils

/**
 * Conditionally display the slider maximum label
 */
@Composable
internal fun FioriSliderMaxLabel(
    showLabel: Boolean,
    sliderState: FioriSliderValue,
    colors: SliderColors,
    enabled: Boolean,
    typography: SliderTextStyles,
    style: SliderDimensions
) {
    if (showLabel) {
        // The test tag is the label text itself, so tests must look the label up by its current
        // text, and the tag changes whenever the maximum label does.
        val modifier = o_2.b(
            n_2.a
        ) { semantics ->
            (semantics as SemanticsPropertyReceiver).testTag = sliderState.getMaxValueLabel()
        }
        // An enabled slider uses labelColor and a disabled one uses valueColor; the end-label
        // style passes through MetadataUtils.rememberTextValue before the cast to TextStyle.
        l2_2.b(
            sliderState.getMaxValueLabel(),
            modifier,
            k0_2.g(
                if (enabled) colors.labelColor else colors.valueColor
            ) as Color,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            c_2.V(Int.MAX_VALUE).value,
            0,
            null,
            MetadataUtils.rememberTextValue(typography.endLabelTextStyle) as TextStyle,
        )
    }
}
