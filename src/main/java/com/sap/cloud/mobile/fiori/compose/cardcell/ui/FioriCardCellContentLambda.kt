package com.sap.cloud.mobile.fiori.compose.cardcell.ui

import androidx.compose.runtime.Composable

// Content that always fails as soon as it is invoked.
@Composable
private fun FioriCardCellContentLambda() {
    throw NullPointerException()
}
