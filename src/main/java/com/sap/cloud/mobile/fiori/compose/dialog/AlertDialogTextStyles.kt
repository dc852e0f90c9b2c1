package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.button.ui.ButtonFontStyle

/**
 * Config to define the text styles for AlertDialog Title and Message text
 *
 * @param titleTextStyle to configure the [FioriAlertDialog] title text style
 * @param messageTextStyle to configure the [FioriAlertDialog] message text style
 * @param positiveButtonTextStyle label and tooltip styles of the confirm button
 * @param negativeButtonTextStyle label and tooltip styles of the dismiss button
 */
data class AlertDialogTextStyles(
    val titleTextStyle: TextStyle,
    val messageTextStyle: TextStyle,
    val positiveButtonTextStyle: ButtonFontStyle,
    val negativeButtonTextStyle: ButtonFontStyle,
) {
    /**
     * All four properties take part in equality, unlike AlertDialogButtonsConfig, which compares
     * spacing alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || AlertDialogTextStyles::class.java != other.javaClass) return false

        other as AlertDialogTextStyles
        if (titleTextStyle != other.titleTextStyle) return false
        if (messageTextStyle != other.messageTextStyle) return false
        if (positiveButtonTextStyle != other.positiveButtonTextStyle) return false
        if (negativeButtonTextStyle != other.negativeButtonTextStyle) return false

        return true
    }

    /**
     * Hashes the same four properties that equals compares, so equal instances always hash alike;
     * the order they are combined in changes only the hash value.
     */
    override fun hashCode(): Int {
        var result = titleTextStyle.hashCode()
        result = 31 * result + messageTextStyle.hashCode()
        result = 31 * result + negativeButtonTextStyle.hashCode()
        result = 31 * result + positiveButtonTextStyle.hashCode()
        return result
    }
}
