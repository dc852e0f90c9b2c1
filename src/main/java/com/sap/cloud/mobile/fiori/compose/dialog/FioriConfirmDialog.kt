package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.runtime.Composable

/**
 * An alert dialog asking to confirm an action: [title], [content], and its confirm and cancel
 * buttons (the requisition details screen's withdraw and delete). Dismissing it cancels.
 */
@Composable
fun FioriAlertDialogWithSlots(
    title: String,
    content: String,
    confirmButtonText: String,
    dismissButtonText: String,
    onConfirmed: () -> Unit,
    onCanceled: () -> Unit,
) = FioriAlertDialogWithSlots(
    title = title,
    message = content,
    confirmButtonLabel = confirmButtonText,
    dismissButtonLabel = dismissButtonText,
    onConfirm = onConfirmed,
    onDismiss = onCanceled,
    onDismissRequest = onCanceled,
)
