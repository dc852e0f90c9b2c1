package com.sap.cloud.mobile.fiori.compose.dialog;

import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonColors;

/**
 * Colors to be used in the [FioriAlertDialog].
 *
 * @property titleColor the text color for the title content.
 * @property textColor the text color for the text content.
 * @property confirmButtonColors the button colors for the button that represents the confirm action.
 * @property dismissButtonColors the button colors for the button that represents the dismiss action.
 */
public final class AlertDialogColors {
    public final long titleColor;
    public final long textColor;
    public final FioriButtonColors confirmButtonColors;
    public final FioriButtonColors dismissButtonColors;

    /**
     * Requires exactly this class, so equality never crosses types. The button colors are
     * dereferenced without a null check, so a null button color in this instance makes equals
     * throw NullPointerException.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && AlertDialogColors.class == other.getClass()) {
            AlertDialogColors that = (AlertDialogColors) other;
            return titleColor == that.titleColor && textColor == that.textColor
                    && confirmButtonColors.equals(that.confirmButtonColors)
                    && dismissButtonColors.equals(that.dismissButtonColors);
        } else {
            return false;
        }
    }

    /**
     * Mixes the same four fields that equals compares, so equal instances hash equally. Dismiss
     * colors are folded in before confirm colors. Reordering the steps changes the hash value but
     * keeps it consistent with equals. A null button color throws here.
     */
    @Override
    public final int hashCode() {
        int result = Long.hashCode(titleColor) * 31;
        result = (result + Long.hashCode(textColor)) * 31;
        result = (dismissButtonColors.hashCode() + result) * 31;
        return confirmButtonColors.hashCode() + result;
    }

    /**
     * Nothing is checked or copied; the ButtonColors references are stored as given.
     */
    public AlertDialogColors(long titleColor, long textColor, FioriButtonColors confirmButtonColors, FioriButtonColors dismissButtonColors) {
        this.titleColor = titleColor;
        this.textColor = textColor;
        this.confirmButtonColors = confirmButtonColors;
        this.dismissButtonColors = dismissButtonColors;
    }
}
