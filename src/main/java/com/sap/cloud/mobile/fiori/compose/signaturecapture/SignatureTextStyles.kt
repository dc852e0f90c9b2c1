package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.ui.text.TextStyle

/**
 * Holds the five text styles for the signature capture components. Two instances are equal only
 * when all five styles are equal.
 */
public class SignatureTextStyles(

    /**
     * Helper text style.
     * Note: Helper text is text that you can associate with any UI element to explain what you can do with that element. The text always appears together with that element; as an example, it might be some explanatory text below a button.
     */
    public val helperTextStyle: TextStyle,
    /**
     * Section header text style.
     * Note: A section header separates content into individual sections.
     */
    public val sectionHeaderTextStyle: TextStyle,
    /**
     * Key text style.
     */
    public val keyTextStyle: TextStyle,
    /**
     * Value text style.
     */
    public val valueTextStyle: TextStyle,
    /**
     * Form cell helper text style.
     * Note: Helper text is text that you can associate with any UI element to explain what you can do with that element. The text always appears together with that element; as an example, it might be some explanatory text below a button.
     */
    public val formCellHelperTextStyle: TextStyle
) {
    /**
     * Uses exact class equality, so a subclass instance is never equal to a base instance with the
     * same styles.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as SignatureTextStyles

        if (helperTextStyle != other.helperTextStyle) return false
        if (sectionHeaderTextStyle != other.sectionHeaderTextStyle) return false
        if (keyTextStyle != other.keyTextStyle) return false
        if (valueTextStyle != other.valueTextStyle) return false
        if (formCellHelperTextStyle != other.formCellHelperTextStyle) return false

        return true
    }

    /**
     * Hashes the same five styles that equals compares. When a style is added, both methods need
     * it for hash-based lookups to stay correct.
     */
    override fun hashCode(): Int {
        var result = helperTextStyle.hashCode()
        result = 31 * result + sectionHeaderTextStyle.hashCode()
        result = 31 * result + keyTextStyle.hashCode()
        result = 31 * result + valueTextStyle.hashCode()
        result = 31 * result + formCellHelperTextStyle.hashCode()
        return result
    }
}
