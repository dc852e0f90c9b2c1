package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The alert dialog with a plain [message] and one button, [positiveButtonLabel], that runs [onPositiveButtonClick]. */
@Composable
fun FioriAlertDialog(title: String, message: String, positiveButtonLabel: String, onPositiveButtonClick: () -> Unit) =
    FioriAlertDialog(
        title = title,
        message = { Text(message) },
        confirmButtonLabel = positiveButtonLabel,
        onConfirm = onPositiveButtonClick,
        onDismissRequest = onPositiveButtonClick,
    )
