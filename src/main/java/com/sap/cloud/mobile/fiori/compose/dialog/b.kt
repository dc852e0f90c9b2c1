package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The alert dialog with a plain-text [body], under the short name that the settings screen's site dialogs call:
 * a button shows only when it has a title.
 */
@Composable
fun b(
    title: String? = null,
    body: String,
    positiveTitle: String? = null,
    negativeTitle: String? = null,
    onPositiveClicked: () -> Unit = {},
    onNegativeClicked: () -> Unit = {},
    onDismissRequest: () -> Unit,
) = FioriAlertDialog(
    title = title,
    message = { Text(body) },
    confirmButtonLabel = positiveTitle,
    dismissButtonLabel = negativeTitle,
    onConfirm = onPositiveClicked,
    onDismiss = onNegativeClicked,
    onDismissRequest = onDismissRequest,
)
