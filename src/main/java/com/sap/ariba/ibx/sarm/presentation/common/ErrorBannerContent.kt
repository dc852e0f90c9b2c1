package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Displays an error banner with customizable options.
 *
 * @param title The headline text to display.
 * @param retryCallback Called when the retry button is clicked.
 * @param dismissCallback Called when the dismiss button is clicked.
 */
@Composable
fun ErrorBanner(
    title: String,
    retryCallback: () -> Unit,
    dismissCallback: () -> Unit,
) {
    // Title and callbacks are read only when the view is first created. Later changes to title do
    // not update the banner already shown.
    AndroidView(
        modifier =
            Modifier
                .fillMaxWidth()
                .testIdentifier("Banner.ApiError"),
        factory = ErrorBannerFactory(title, retryCallback, dismissCallback)
    )
}

/**
 * The form with a message and a retry button: the headline shows the title over the message, and
 * the banner's confirm button runs [buttonAction].
 */
@Composable
fun ErrorBanner(title: String, message: String, button: button.ButtonConfig, buttonAction: () -> Unit) =
    ErrorBanner("$title\n$message", buttonAction, {})
