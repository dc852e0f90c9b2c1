package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The alert dialog with a headline, a body and a positive and a negative button (the form the
 * archive viewer calls). Dismissing it outside the buttons counts as the positive answer.
 */
@Composable
fun FioriAlertDialogWithSlots(
    headlineText: String,
    bodyText: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onNegative: () -> Unit,
    onPositive: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FioriAlertDialogWithSlots(
        modifier = modifier,
        title = headlineText,
        message = bodyText,
        confirmButtonLabel = positiveButtonText,
        dismissButtonLabel = negativeButtonText,
        onConfirm = onPositive,
        onDismiss = onNegative,
        onDismissRequest = onPositive,
    )
}
