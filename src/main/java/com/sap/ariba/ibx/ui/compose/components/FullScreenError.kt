package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sap.ariba.ibx.R

/**
 * Fills the screen with a failure: what went wrong, a retry button running [onClickRetry] and a cancel button running
 * [onClickCancel] (the search results' error state).
 */
@Composable
fun FullScreenError(onClickRetry: () -> Unit, onClickCancel: () -> Unit, modifier: Modifier?) {
    Column(
        modifier = (modifier ?: Modifier).fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.error_banner_title_generic), style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        Text(stringResource(R.string.error_banner_message_generic), textAlign = TextAlign.Center, modifier = Modifier.padding(top = 8.dp))
        Row(modifier = Modifier.padding(top = 16.dp)) {
            TextButton(onClick = onClickCancel) { Text(stringResource(R.string.cancel)) }
            Button(onClick = onClickRetry) { Text(stringResource(R.string.retry)) }
        }
    }
}
