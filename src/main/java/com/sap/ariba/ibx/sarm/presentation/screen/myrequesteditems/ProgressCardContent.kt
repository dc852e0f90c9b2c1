/*
 * Wraps ProgressCard as a no-argument composable lambda for slots that need one.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.compose.runtime.Composable

internal class ProgressCardContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ProgressCard()
    }
}
