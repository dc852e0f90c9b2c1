/*
 * Captures a complete set of arguments for FioriIconButtonWithIconContent in read-only fields and
 * replays them unchanged whenever invoke runs, so every call composes the same button.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** Keeps the arguments of a [FioriIconButtonWithIconContent] call so the button can be composed again. */
internal class FioriIconButtonWithIconContentLambda(
    val modifier: Modifier,
    val text: String,
    val label: String,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val shape: Shape,
    val colors: ButtonColors2,
    val elevation: ButtonPadding3,
    val icon: IconContentSlot,
    val interactionSource: MutableInteractionSource,
    val content: (Any?, Any?, Any?, Any?) -> Unit,
) {
    /**
     * Composable, so it may only be invoked from composition; each field is forwarded under its
     * own parameter name, so adding or renaming a parameter on the target needs matching changes
     * here and in the constructor.
     */
    @Composable
    fun invoke() = FioriIconButtonWithIconContent(
        modifier = modifier,
        text = text,
        label = label,
        onClick = onClick,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        icon = icon,
        interactionSource = interactionSource,
        content = content,
    )
}
