/*
 * Shows a circular progress indicator centered in all available space, in a theme color; callers
 * call the object itself as a composable.
 */
package com.sap.ariba.ibx.ui.profile.realmchange

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.theme.j

object RealmChangeFragmentLambda {

    @Composable
    operator fun invoke() {
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
                color = j.c().v,
            )
        }
    }
}
