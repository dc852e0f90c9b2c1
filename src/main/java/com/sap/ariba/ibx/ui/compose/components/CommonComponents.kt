package com.sap.ariba.ibx.ui.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Fills the screen with a centred loading indicator and, when [loadingText] is given, that text
 * under it.
 */
@Composable
fun FullScreenLoadingIndicator(@StringRes loadingText: Int? = null) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
        if (loadingText != null) {
            Text(stringResource(loadingText), modifier = Modifier.padding(top = 16.dp))
        }
    }
}

/** The app's snackbar: shows the message and action of [snackbarData]. */
@Composable
fun DefaultSnackbar(snackbarData: SnackbarData) {
    Snackbar(snackbarData)
}
