package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.ui.unit.Dp
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonStyles

/**
 * Config to define the visual properties for both `confirm` and `cancel` buttons,
 * as well as the spacing between them.
 *
 * Only [buttonSpacing] takes part in equality and hashing.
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
     * Configs with equal spacing but different button styles compare equal, so a change to styles
     * alone never breaks equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other != null && AlertDialogButtonsConfig::class.java == other.javaClass) {
                if (this.buttonSpacing == (other as AlertDialogButtonsConfig).buttonSpacing) {
                    return true
                }
            }
            return false
        }

        return true
    }

    /**
     * Hashes spacing alone, matching equals, so equal configs always share a hash code.
     */
    override fun hashCode(): Int {
        return buttonSpacing.hashCode()
    }
}
