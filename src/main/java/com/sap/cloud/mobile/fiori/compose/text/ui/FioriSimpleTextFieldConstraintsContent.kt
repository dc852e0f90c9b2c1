package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

/**
 * Checks whether the text of the field exceeds one line in the width left over by paddings and icons.
 * @param dimensions The dimensions of the text field, including padding and spacing for various components.
 * @param leadingWidth The width of the leading icon.
 * @param trailingWidth The width of the trailing icon.
 * @param supportingTextRef A reference whose value, when set, reserves additional width.
 * @param value The current text value in the field.
 * @param textStyles The styles used to render the text in the field.
 * @param isOverflowing A mutable state that receives whether the content is overflowing.
 */
internal fun FioriSimpleTextFieldConstraintsContent(
    dimensions: TextFieldDimensions,
    leadingWidth: Dp,
    trailingWidth: Dp,
    supportingTextRef: Ref.ObjectRef<*>,
    value: TextFieldValue,
    textStyles: TextFieldTextStyles,
    isOverflowing: MutableState<Boolean>,

    ): @Composable BoxWithConstraintsScope.() -> Unit = {
    val availableWidth = maxWidth
    // Width taken by paddings, icons and spacings next to the text
    val fieldStartPadding = dimensions.fieldPadding().value.calculateStartPadding(LayoutDirection.Ltr)
    val leadingOffset =
        dimensions.innerTextFieldPadding().value.calculateStartPadding(LayoutDirection.Ltr) + fieldStartPadding + leadingWidth
    val iconSpacing = 16.dp
    val trailingOffset = leadingOffset + iconSpacing + trailingWidth + 12.dp
    val textOffset = dimensions.innerTextFieldPadding().value.calculateEndPadding(LayoutDirection.Ltr) + trailingOffset
    val textWidth = availableWidth - (dimensions.fieldPadding().value.calculateEndPadding(LayoutDirection.Ltr) + textOffset +
        (if (supportingTextRef.element != null) iconSpacing + dimensions.counterSpacing().value else 0.dp))
    val paragraph = FioriSimpleTextFieldParagraphCalculator(
        value, textStyles, this, textWidth
    )()
    isOverflowing.value = paragraph.didExceedMaxLines
}
