package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.foundation.layout.q
import androidx.compose.material3.c
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Progress indicator shown as placeholder content.
 */
val FioriObjectCellLambda:  @Composable () -> Unit = {
    c(
        Modifier.q(ObjectCellDefaults.styles().progressIndicatorSize()),
        ObjectCellDefaults.colors().progressIndicatorColor(),
    )
}
