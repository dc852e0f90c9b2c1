/*
 * Effect that calls onReachedBottom only when both conditions are true: the flag captured at
 * construction, and the live state read when the effect runs.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class ReachedBottomEffect(
    private val reachedBottom: Boolean,
    private val onReachedBottom: () -> Unit,
    private val reachedBottomState: State<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (reachedBottomState.value && reachedBottom) {
            onReachedBottom()
        }
    }
}
