/*
 * Groups the four text styles for footer helper text and for primary, secondary and tertiary
 * button text. It implements equals and hashCode by hand so that two instances holding equal
 * styles compare equal and hash alike, which value-based comparison such as recomposition checks
 * depends on.
 */
package com.sap.cloud.mobile.fiori.compose.footer

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
internal class FooterTextStyles(
    val helperTextStyle: TextStyle,
    val buttonPrimaryTextStyle: TextStyle,
    val buttonSecondaryTextStyle: TextStyle,
    val buttonTertiaryTextStyle: TextStyle
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as FooterTextStyles

        if (helperTextStyle != other.helperTextStyle) return false
        if (buttonPrimaryTextStyle != other.buttonPrimaryTextStyle) return false
        if (buttonSecondaryTextStyle != other.buttonSecondaryTextStyle) return false
        if (buttonTertiaryTextStyle != other.buttonTertiaryTextStyle) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the four style hashes in the same field order equals compares them, multiplying
        // by 31 at each step, so instances that equals treats as equal always get equal hashes.
        var result = helperTextStyle.hashCode()
        result = 31 * result + buttonPrimaryTextStyle.hashCode()
        result = 31 * result + buttonSecondaryTextStyle.hashCode()
        result = 31 * result + buttonTertiaryTextStyle.hashCode()
        return result
    }
}
