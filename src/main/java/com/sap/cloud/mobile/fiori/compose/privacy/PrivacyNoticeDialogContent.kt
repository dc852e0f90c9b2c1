/*
 * A function of Composer and flags that forwards the held data and the confirm, dismiss and
 * open-settings callbacks to FioriPrivacyNoticeDialog.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

import V2.DataHolder2

import androidx.compose.runtime.Composer

import com.sap.cloud.mobile.fiori.compose.dialog.AlertDialogColors
import com.sap.cloud.mobile.fiori.compose.dialog.AlertDialogTextStyles
import com.sap.cloud.mobile.fiori.compose.dialog.AlertDialogButtonsConfig

internal class PrivacyNoticeDialogContent(
    private val holder: DataHolder2,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onOpenSettings: () -> Unit,
    colors: AlertDialogColors,
    textStyles: AlertDialogTextStyles,
    buttonsConfig: AlertDialogButtonsConfig,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // The force argument is ignored: flags are recomputed from the captured changed with bit 0
        // set, so 4 becomes 5 before c_2.f0.
        val flags = androidx.compose.runtime.c_2.f0(changed or 1)
        FioriPrivacyNoticeComposables.FioriPrivacyNoticeDialog(
            holder,
            onConfirm,
            onDismiss,
            onOpenSettings,
            composer,
            flags
        )
    }
}
