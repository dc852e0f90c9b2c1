/*
 * A suspending callable bound to one progress indicator state. Invoking it inside a coroutine
 * scope calls i on that state and then returns.
 */
package com.sap.ariba.ibx.ui.compose.components

import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState
import kotlinx.coroutines.CoroutineScope

internal class FullScreenLoadingIndicatorEffect(private val indicator: FioriProgressIndicatorState) {
    suspend operator fun `invoke`(scope: CoroutineScope) {
        val state = FioriProgressIndicatorState.ProgressState.STATE_DEFAULT
        indicator.i()
    }
}
