package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.text.ui.TextFieldTextStyles

/**
 * Text styles of a slider.
 */
public class SliderTextStyles(
    val labelTextStyle: TextStyle,
    val selectedValueTextStyle: TextStyle,
    val startLabelTextStyle: TextStyle,
    val endLabelTextStyle: TextStyle,
    val helperTextTextStyle: TextStyle,
    val errorMessageTextStyle: TextStyle,
    val textFieldTextStyles: TextFieldTextStyles,
) {
    // The styles under the names the slider reads them.
    val labelStyle: TextStyle get() = labelTextStyle
    val valueStyle: TextStyle get() = selectedValueTextStyle
    val startLabelStyle: TextStyle get() = startLabelTextStyle
    val endLabelStyle: TextStyle get() = endLabelTextStyle
    val helperTextStyle: TextStyle get() = helperTextTextStyle
    val errorTextStyle: TextStyle get() = errorMessageTextStyle

    // helperTextTextStyle takes part in equality and the hash code
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires an exact class match.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as SliderTextStyles
        if (labelTextStyle != other.labelTextStyle) {
            return false
        }
        if (selectedValueTextStyle != other.selectedValueTextStyle) {
            return false
        }
        if (startLabelTextStyle != other.startLabelTextStyle) {
            return false
        }
        if (endLabelTextStyle != other.endLabelTextStyle) {
            return false
        }
        if (helperTextTextStyle != other.helperTextTextStyle) {
            return false
        }
        if (errorMessageTextStyle != other.errorMessageTextStyle) {
            return false
        }
        if (textFieldTextStyles != other.textFieldTextStyles) {
            return false
        }
        // Instances that differ in any text style, helperTextTextStyle included, compare unequal.
        return true
    }

    /**
     * Uses exactly the seven properties equals compares. Keep the two in step, or equal instances
     * could hash differently.
     */
    override fun hashCode(): Int {
        var result = labelTextStyle.hashCode()
        result = 31 * result + selectedValueTextStyle.hashCode()
        result = 31 * result + startLabelTextStyle.hashCode()
        result = 31 * result + endLabelTextStyle.hashCode()
        result = 31 * result + helperTextTextStyle.hashCode()
        result = 31 * result + errorMessageTextStyle.hashCode()
        result = 31 * result + textFieldTextStyles.hashCode()
        return result
    }
}
