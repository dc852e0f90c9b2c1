/*
 * Builds the list picker's colours, text styles and fixed sizes from the Fiori theme.
 * ListPickerDefaults reads FioriTheme.attributes during composition and packs them into a
 * ListPickerColors or a ListPickerTextStyles, so both builders must be called from a @Composable.
 * The dp constants and the footer elevation local need no composition. ListPickerColors keeps its
 * container colour private and hands it out only as a State through backgroundColor; every other
 * colour is a plain public property.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** The colors of a list picker: its container, rows, texts, icons and actions. */
@Immutable
class ListPickerColors(
    private val containerColor: Color,
    val itemBackgroundColor: Color,
    val selectedItemBackgroundColor: Color,
    val titleColor: Color,
    val labelColor: Color,
    val valueColor: Color,
    val filledValueColor: Color,
    val placeholderColor: Color,
    val supportingTextColor: Color,
    val errorColor: Color,
    val trailingIconColor: Color,
    val sectionHeaderTextColor: Color,
    val navigationIconColor: Color,
    val resetButtonColor: Color,
    val searchIconColor: Color,
    val searchCloseIconColor: Color,
    val searchClearIconColor: Color,
    val searchPlaceholderColor: Color,
    val fabContainerColor: Color,
    val fabContentColor: Color,
    val footerBackgroundColor: Color,
    val rippleColor: Color,
) {
    /** The color behind the picker (its dialog, sheet, top bar). */
    @Composable
    fun backgroundColor(): State<Color> = rememberUpdatedState(containerColor)
}

/** End padding of a section header's action button. */
@Immutable
class SectionHeaderButtonStyle(val endPadding: Dp)

/** The default colors, text styles and sizes of a list picker. */
object ListPickerDefaults {
    val CornerRadius: Dp = 28.dp
    val DialogWidth: Dp = 560.dp
    val DialogHeight: Dp = 640.dp
    val TonalElevation: Dp = 0.dp
    val DefaultElevation: Dp = 0.dp
    /**
     * This is the only nonzero elevation of these three; tonal and default elevation both stay at
     * 0 dp.
     */
    val ScrolledElevation: Dp = 4.dp
    val ButtonIconSize: Dp = 24.dp
    val LabelIconSize: Dp = 16.dp

    /** The elevation of the picker's footer. */
    val LocalFooterElevation: ProvidableCompositionLocal<Float> = compositionLocalOf { 3f }

    /** The theme's colors; [containerColor] is the color behind the picker. */
    @Composable
    fun defaultColors(
        containerColor: Color = FioriTheme.attributes.primaryBackground,
        selectedItemBackgroundColor: Color = FioriTheme.attributes.tintColor.copy(alpha = 0.08f),
    ): ListPickerColors {
        // Callers can override only containerColor and selectedItemBackgroundColor; every other
        // colour below comes from these theme attributes.
        val a = FioriTheme.attributes
        // containerColor fills three slots: the container, unselected rows and the footer.
        // Overriding it therefore recolours all three together, while fabContentColor stays on
        // primaryBackground. The selected-row default is the tint colour at alpha 0.08, so an
        // opaque tint is drawn at 8% over the row.
        return ListPickerColors(
            containerColor = containerColor,
            itemBackgroundColor = containerColor,
            selectedItemBackgroundColor = selectedItemBackgroundColor,
            titleColor = a.primaryLabel,
            labelColor = a.secondaryLabel,
            valueColor = a.tertiaryLabel,
            filledValueColor = a.primaryLabel,
            placeholderColor = a.tertiaryLabel,
            supportingTextColor = a.secondaryLabel,
            errorColor = a.negativeLabel,
            trailingIconColor = a.tintColor,
            sectionHeaderTextColor = a.secondaryLabel,
            navigationIconColor = a.tintColor,
            resetButtonColor = a.tintColor,
            searchIconColor = a.tintColor,
            searchCloseIconColor = a.tintColor,
            searchClearIconColor = a.secondaryLabel,
            searchPlaceholderColor = a.tertiaryLabel,
            fabContainerColor = a.tintColor,
            fabContentColor = a.primaryBackground,
            footerBackgroundColor = containerColor,
            rippleColor = a.tintColor,
        )
    }

    /** The theme's text styles: the title and section headers stand out, values read as body text. */
    @Composable
    fun textStyles(): ListPickerTextStyles {
        val a = FioriTheme.attributes
        // headlineStyle is sectionHeaderTextStyle made bold, while sectionStyle keeps it
        // unchanged. supportingStyle and errorStyle are the same footnote style and differ only in
        // the colours ListPickerColors pairs with them.
        return ListPickerTextStyles(
            headlineStyle = a.sectionHeaderTextStyle.copy(fontWeight = FontWeight.Bold),
            bodyStyle = a.bodyTextStyle,
            labelStyle = a.labelTextStyle,
            titleStyle = a.titleTextStyle,
            supportingStyle = a.footnoteTextStyle,
            errorStyle = a.footnoteTextStyle,
            searchStyle = a.bodyTextStyle,
            chipStyle = a.labelTextStyle,
            itemStyle = a.bodyTextStyle,
            sectionStyle = a.sectionHeaderTextStyle,
            promptStyle = a.bodyTextStyle,
        )
    }

    /** A section header's action sits 8dp from the end. */
    @Composable
    fun sectionHeaderButtonStyle(): SectionHeaderButtonStyle = SectionHeaderButtonStyle(8.dp)
}
