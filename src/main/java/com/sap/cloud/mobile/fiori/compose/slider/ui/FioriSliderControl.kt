/*
 * Renders the slider control itself. It first builds an accessibility description from the label,
 * value text and state. It then merges a key handler and the semantics into one modifier. Last, it
 * passes the current value, range, step count and colors to N1_2.c. User changes come back through
 * a callback that stores a formatted value in sliderState before it calls onValueChange with the
 * raw float.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.N1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.input.key.a_2
import androidx.compose.ui.n_2
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.h_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.o_2
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.u_2
import functions.ActionListener
import keyinput.ComposeKeyEvent

/**
 * Render the Material 3 slider control
 */
@Composable
internal fun FioriSliderControl(
    label: String,
    valueText: String,
    sliderState: FioriSliderValue,
    showSteps: Boolean,
    steps: Int,
    colors: SliderColors,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    onValueChange: ActionListener<Float, Unit>
) {
    val contentDescription = buildContentDescription(
        label,
        valueText,
        sliderState
    )

    // Key presses get steps, or 1 when steps is 0, whatever showSteps says; with steps = 4 and
    // showSteps off, handleSliderKey still gets 4 while the control gets 0.
    val modifier = o_2.c(
        a_2.b(
            n_2.a
        ) { event ->
            // Key steps fall back to 1 when the slider has no steps
            handleSliderKey(
                (event as ComposeKeyEvent).nativeKeyEvent,
                if (steps == 0) 1 else steps,
                sliderState
            )
        }, false
    ) { semantics ->
        (semantics as SemanticsPropertyReceiver).contentDescription = contentDescription
        // A fixed tag that UI tests can use to find the control.
        semantics.testTag = "Test_Slider"
        u_2.r(
            semantics, h_2(
                sliderState.valueState.f(),
                steps,
                sliderState.valueRange
            )
        )
    }
    // The control is given 0 steps unless showSteps is set.
    N1_2.c(
        sliderState.valueState.f(),
        { newValue ->
            val floatValue = (newValue as Number).toFloat()
            // The stored value goes through formatValue and back to a Float, but onValueChange
            // below gets the unformatted float.
            sliderState.setValue(
                sliderState.formatValue(floatValue).toFloat()
            )
            onValueChange(floatValue)
        },
        modifier,
        enabled,
        sliderState.valueRange,
        if (showSteps) steps else 0,
        colors.cornerShape,
        interactionSource
    )
}
