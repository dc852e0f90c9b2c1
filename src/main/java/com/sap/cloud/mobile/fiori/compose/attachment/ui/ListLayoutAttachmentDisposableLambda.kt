package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/**
 * An attachment lambda for handling the disposable effect of [FioriAttachment]
 *
 * @property state [MutableState] - for target state of a boolean
 * @property lazyListState [LazyListState] - for remember the state of a [LazyColumn]
 */
private class ListLayoutAttachmentDisposableLambda(
    private val state: MutableState<Boolean>,
    private val lazyListState: LazyListState
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        return disposableEffect.onDispose {
            // Runs only when the effect leaves composition. It records whether the list was
            // scrolled past its first item: index 0 gives false, index 3 gives true.
            state.value = lazyListState.firstVisibleItemIndex > 0
        }
    }
}
