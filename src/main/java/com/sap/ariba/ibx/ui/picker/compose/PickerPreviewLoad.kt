package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Loads items in the given scope; on failure the loading flag is cleared. */
internal fun <T> pickerPreviewLoad(
    scope: CoroutineScope,
    onLoad: suspend () -> Result<List<T>>,
    items: SnapshotStateList<T>,
    loading: MutableState<Boolean>,
): () -> Unit = {
    scope.launch {
        // Loading is cleared only on failure; on success items are appended and the flag is left
        // as it was.
        onLoad().onFailure {
            loading.value = false
        }.onSuccess {
            items.addAll(it)
        }
    }
}
