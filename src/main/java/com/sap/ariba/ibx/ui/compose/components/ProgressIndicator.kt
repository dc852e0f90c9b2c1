package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriCircularProgressIndicator
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState

/** The circular indicator of [state], [size] wide and high (a screen's full loading state). */
@Composable
fun ProgressIndicator(state: FioriProgressIndicatorState, size: Dp) {
    FioriCircularProgressIndicator(progressIndicatorState = state, modifier = Modifier.size(size))
}
