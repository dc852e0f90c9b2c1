package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A top bar's text action labelled [label] (the checkout's submit), which runs [onClick]. */
@Composable
fun ActionIcon(label: String, modifier: Modifier, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(label)
    }
}
