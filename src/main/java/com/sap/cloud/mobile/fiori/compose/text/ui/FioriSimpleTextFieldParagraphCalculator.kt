package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp

/**
 * Lays out the text of the field as a single-line paragraph within the given width.
 * @param value The current text value in the text field.
 * @param textStyles The styles used to render the text field.
 * @param scope The scope whose constraints are used for the layout.
 * @param availableWidth The width available for the text, adjusted for icons and padding.
 * @return The paragraph laid out with the text input style and at most one line.
 */
internal fun FioriSimpleTextFieldParagraphCalculator(
    value: TextFieldValue,
    textStyles: TextFieldTextStyles,
    scope: BoxWithConstraintsScope,
    availableWidth: Dp,

): @Composable () -> Paragraph = {
    val text = value.text
    val textStyle = textStyles.getTextInputStyle().value
    val constraints = scope.constraints
    val density = LocalDensity.current
    Paragraph(
        text = text,
        style = textStyle,
        constraints = constraints.copy(
            maxWidth = with(density) { availableWidth.toPx() }.toInt()
        ),
        density = LocalDensity.current,
        fontFamilyResolver = LocalFontFamilyResolver.current,
        maxLines = 1
    )
}
