package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.text.ui.FioriTextFieldColors
import com.sap.cloud.mobile.fiori.compose.text.ui.TextFieldDimensions
import com.sap.cloud.mobile.fiori.compose.theme.ColorAttributes

/**
 * The colours of a slider, in the order [sliderColors] passes them: label (plain, error, disabled),
 * selected value and active icons, range end labels, helper and error texts, the Material slider's own
 * colours, the icons and their backgrounds, and the colours of the value editor.
 */
@Immutable
class FioriSliderColors(
    private val labelColor: Color,
    private val errorLabelColor: Color,
    private val disabledLabelColor: Color,
    val valueColor: Color,
    val activeIconColor: Color,
    val disabledValueColor: Color,
    val startLabelColor: Color,
    val disabledStartLabelColor: Color,
    val endLabelColor: Color,
    val disabledEndLabelColor: Color,
    val helperTextColor: Color,
    val materialSliderColors: SliderColors,
    val errorMessageColor: Color,
    val disabledErrorMessageColor: Color,
    val disabledHelperTextColor: Color,
    val leadingIconColor: Color,
    val trailingIconColor: Color,
    val disabledLeadingIconColor: Color,
    val disabledTrailingIconColor: Color,
    val editorTextColor: Color,
    val disabledEditorTextColor: Color,
    val tickColor: Color,
    val leadingIconBackgroundColor: Color,
    val trailingIconBackgroundColor: Color,
    private val textFieldColors: FioriTextFieldColors,
) {
    val activeLeadingIconColor: Color get() = activeIconColor
    val activeTrailingIconColor: Color get() = activeIconColor

    /** The label's colour: disabled, else the error colour while in error, else the plain one. */
    @Composable
    fun labelColor(enabled: Boolean, isError: Boolean): State<Color> = rememberUpdatedState(
        when {
            !enabled -> disabledLabelColor
            isError -> errorLabelColor
            else -> labelColor
        }
    )

    /** The colours of the field that edits the value. */
    fun valueEditorColors(): FioriTextFieldColors = textFieldColors
}

/**
 * The sizes of a slider, in the order [sliderStyles] passes them: the space above and below it, its
 * outer padding, spacing of the label and error rows, their minimum height, the paddings of the label,
 * slider and error rows, the slider row's height, the error and side icons, the value editor and
 * the end icons' background shapes.
 */
@Immutable
class SliderDimensions(
    val topSpacing: Dp,
    val bottomSpacing: Dp,
    private val outerStart: Dp,
    private val outerTop: Dp,
    private val outerEnd: Dp,
    private val outerBottom: Dp,
    val labelRowSpacing: Dp,
    val errorRowSpacing: Dp,
    private val minRow: Dp,
    private val labelRow: PaddingValues,
    val rowHeight: Dp,
    private val sliderRow: PaddingValues,
    private val errorRow: PaddingValues,
    val valueWidth: Dp,
    val errorIconWidth: Dp,
    val errorIconHeight: Dp,
    val iconWidth: Dp,
    val iconHeight: Dp,
    val valueEditorWidth: Dp,
    val valueEditorHeight: Dp,
    val iconTouchTargetSize: Dp,
    val textFieldDimensions: TextFieldDimensions,
    val leadingIconShape: Shape,
    val trailingIconShape: Shape,
    val tickSpacing: Dp,
) {
    @Composable
    fun outerPadding(): State<PaddingValues> = rememberUpdatedState(PaddingValues(outerStart, outerTop, outerEnd, outerBottom))

    @Composable
    fun labelRowPadding(): State<PaddingValues> = rememberUpdatedState(labelRow)

    @Composable
    fun sliderRowPadding(): State<PaddingValues> = rememberUpdatedState(sliderRow)

    @Composable
    fun errorRowPadding(): State<PaddingValues> = rememberUpdatedState(errorRow)

    @Composable
    fun minRowHeight(): State<Dp> = rememberUpdatedState(minRow)
}

// The theme roles under the names the slider reads them.
val ColorAttributes.secondaryLabelColor: Color get() = secondaryLabel
val ColorAttributes.negativeLabelColor: Color get() = negativeLabel
val ColorAttributes.disabledTintColor: Color get() = tintColor.copy(alpha = 0.38f)
val ColorAttributes.trackColor: Color get() = separator
val ColorAttributes.disabledTrackColor: Color get() = separator.copy(alpha = 0.38f)
val ColorAttributes.headline: TextStyle get() = headlineTextStyle
val ColorAttributes.footnote: TextStyle get() = footnoteTextStyle

/** An icon's own colour, which wins over the slider's icon colours. */
val FioriIcon.iconColor: Color? get() = tint

/** The value editor's selection handle and highlight, in its focused label colour (its error colour in error). */
@Composable
fun FioriTextFieldColors.selectionHandleColor(isError: Boolean): State<Color> =
    rememberUpdatedState(if (isError) errorLabelColor else focusedLabelColor)

@Composable
fun FioriTextFieldColors.selectionBackgroundColor(isError: Boolean): State<Color> =
    rememberUpdatedState((if (isError) errorLabelColor else focusedLabelColor).copy(alpha = 0.4f))
