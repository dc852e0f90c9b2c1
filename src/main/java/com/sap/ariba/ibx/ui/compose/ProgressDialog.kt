package com.sap.ariba.ibx.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriCircularProgressIndicator
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState

/**
 * The checkout's attachment progress: a circular indicator in [progressIndicatorState], whose message the screen
 * sets (adding or downloading attachments).
 */
@Composable
fun ConfirmDialog(progressIndicatorState: FioriProgressIndicatorState) {
    fioriAppTheme(false) {
        FioriCircularProgressIndicator(
            progressIndicatorState = progressIndicatorState,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            visible = true
        )
    }
}
