/*
 * Bundles the ten text styles a text field draws with: labels in four states, helper text, input,
 * placeholder, prefix, suffix and character counter. Two computed properties expose the helper and
 * counter styles under second names. getTextInputStyle wraps the input style in a State that
 * follows the newest instance on recomposition. equals and hashCode both cover exactly the ten
 * constructor styles, so equal instances hash alike.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

/**
 * The properties to define text style of the text fields.
 */
@Stable
class TextFieldTextStyles(
    val labelTextStyle: TextStyle,
    val focusedLabelTextStyle: TextStyle,
    val disabledLabelTextStyle: TextStyle,
    val readOnlyLabelTextStyle: TextStyle,
    val helperTextTextStyle: TextStyle,
    val textInputTextStyle: TextStyle,
    val placeholderTextStyle: TextStyle,
    val prefixTextStyle: TextStyle,
    val suffixTextStyle: TextStyle,
    val characterCounterTextStyle: TextStyle
    ) {
    /** The helper (or error) text style, under the name the field reads. */
    val helperTextStyle: TextStyle get() = helperTextTextStyle

    /** The character counter style, under the name the field reads. */
    val counterTextStyle: TextStyle get() = characterCounterTextStyle

    /**
     * The State is updated on recomposition, not replaced, so readers keep one State object.
     */
    @Composable
    fun getTextInputStyle(): State<TextStyle> {
        return rememberUpdatedState(textInputTextStyle)
    }

    /**
     * Stops at the first differing style; the two alias properties need no check since they only
     * return constructor fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as TextFieldTextStyles

        if (labelTextStyle != other.labelTextStyle) return false
        if (focusedLabelTextStyle != other.focusedLabelTextStyle) return false
        if (disabledLabelTextStyle != other.disabledLabelTextStyle) return false
        if (readOnlyLabelTextStyle != other.readOnlyLabelTextStyle) return false
        if (helperTextTextStyle != other.helperTextTextStyle) return false
        if (textInputTextStyle != other.textInputTextStyle) return false
        if (placeholderTextStyle != other.placeholderTextStyle) return false
        if (prefixTextStyle != other.prefixTextStyle) return false
        if (suffixTextStyle != other.suffixTextStyle) return false
        if (characterCounterTextStyle != other.characterCounterTextStyle) return false

        return true
    }

    /**
     * Each style is folded in with the 31 multiplier in declaration order, over the same set that
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = labelTextStyle.hashCode()
        result = 31 * result + focusedLabelTextStyle.hashCode()
        result = 31 * result + disabledLabelTextStyle.hashCode()
        result = 31 * result + readOnlyLabelTextStyle.hashCode()
        result = 31 * result + helperTextTextStyle.hashCode()
        result = 31 * result + textInputTextStyle.hashCode()
        result = 31 * result + placeholderTextStyle.hashCode()
        result = 31 * result + prefixTextStyle.hashCode()
        result = 31 * result + suffixTextStyle.hashCode()
        result = 31 * result + characterCounterTextStyle.hashCode()
        return result
    }
}
