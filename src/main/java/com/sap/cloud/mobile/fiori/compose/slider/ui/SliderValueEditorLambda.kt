/*
 * Stores the arguments of one SliderValueEditor call and replays them with the given Composer each
 * time the instance is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer

internal class SliderValueEditorLambda(
    val text: String,
    val onValueChange: (String) -> Unit,
    val contentDescription: String,
    val colors: SliderColors,
    val textStyles: SliderTextStyles,
    val dimensions: SliderDimensions,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val interactionSource: MutableInteractionSource,
    changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Every invocation passes the same stored arguments, so showing a new text or calling a new
     * callback needs a new instance.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // runs the editor again when its scope recomposes
        SliderValueEditor(
            text,
            onValueChange,
            contentDescription,
            colors,
            textStyles,
            dimensions,
            keyboardOptions,
            keyboardActions,
            interactionSource,
            composer,
            androidx.compose.runtime.c_2.f0(1),
        )
    }
}
