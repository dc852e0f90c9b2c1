package com.sap.ariba.ibx.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriCircularProgressIndicator
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState

/**
 * The circular indicator of this state, centred over the whole space its parent gives (the
 * requisition details screen draws it over its content while attachments load).
 */
@Composable
fun FioriProgressIndicatorState.CircularProgressBarView() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        FioriCircularProgressIndicator(progressIndicatorState = this@CircularProgressBarView, modifier = Modifier)
    }
}
