package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.ui.unit.Dp
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonStyles

/**
 * Config to define the visual properties for both `confirm` and `cancel` buttons,
 * as well as the spacing between them.
 *
 * [buttonSpacing] and both button styles take part in equality and hashing.
 *
 * @param buttonSpacing the spacing between `confirm` and `cancel` buttons
 * @param confirmButtonStyles to configure the visual properties for `confirm` button
 * @param dismissButtonStyles to configure the visual properties for `cancel` button
 */
data class AlertDialogButtonsConfig(
    val buttonSpacing: Dp,
    val confirmButtonStyles: FioriButtonStyles,
    val dismissButtonStyles: FioriButtonStyles,
) {
    /**
     * Configs compare equal only when spacing and both button styles are equal, so a change to styles
     * alone breaks equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other != null && AlertDialogButtonsConfig::class.java == other.javaClass) {
                if (this.buttonSpacing == (other as AlertDialogButtonsConfig).buttonSpacing &&
                    this.confirmButtonStyles == other.confirmButtonStyles &&
                    this.dismissButtonStyles == other.dismissButtonStyles
                ) {
                    return true
                }
            }
            return false
        }

        return true
    }

    /**
     * Hashes spacing and both button styles, matching equals, so equal configs always share a hash code.
     */
    override fun hashCode(): Int {
        return 31 * (31 * buttonSpacing.hashCode() + confirmButtonStyles.hashCode()) + dismissButtonStyles.hashCode()
    }
}
