/*
 * Full-screen loading state: a circular progress indicator centred in a Box that fills all
 * available space.
 */
package com.sap.ariba.ibx.ui.approve

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.theme.j

@Composable
internal fun ApproveLoadingContent() {
    Box(modifier = Modifier.fillMaxSize()) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = j.c().v,
        )
    }
}
