/*
 * Shows the barcode not-found dialog, driven by one shared Boolean visibility state. Dismiss and
 * hide just clear that state. Pick opens a GetContent image picker, whose result goes to
 * FioriOcrScannerBoxLauncher, and then clears the state too.
 */
package com.sap.cloud.mobile.fiori.compose.ocr

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.barcode.ui.BarcodeNotFoundDialogHolder

/**
 * Shows the not-found dialog, whose pick action launches an image picker for detection.
 */
@Composable
@Suppress("unused")
private fun FioriOcrScannerBoxContent(@Suppress("UNUSED_PARAMETER") formCell: BoxWithConstraintsScope) {
    // Remembered so that visibility survives recomposition. It starts hidden, and each of the
    // three dialog actions writes false to it.
    val openBarcodeValidator = remember { mutableStateOf(false) }

    // GetContent gives back the picked content Uri, or null if nothing was picked. The launcher
    // here is built with a null holder, so it returns without acting on any result.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = FioriOcrScannerBoxLauncher(null)
    )

    BarcodeNotFoundDialogHolder(
        dialogVisibleState = openBarcodeValidator,
        validatorOnDismiss = remember { FioriOcrScannerBoxDismissAction(openBarcodeValidator) },
        validatorOnPick = FioriOcrScannerBoxPickAction(launcher, openBarcodeValidator),
        validatorOnHide = remember { FioriOcrScannerBoxHideAction(openBarcodeValidator) },
    )
    throw NullPointerException()
}
