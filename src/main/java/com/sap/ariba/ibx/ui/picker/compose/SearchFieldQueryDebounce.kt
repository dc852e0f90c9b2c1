/*
 * Holds a query state and a listener that receives the query after a fixed wait.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class SearchFieldQueryDebounce(
    private val query: MutableState<String>,
    private val onQueryChanged: (String) -> Unit,
) {
    // Reports the query on the main thread once it has settled
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            delay(DEBOUNCE_DELAY_MS)
            // The value is read after the delay, so edits made during the 300 ms wait are
            // included. If the coroutine is cancelled during the wait, nothing is reported.
            onQueryChanged(query.value)
        }
    }

    companion object {
        const val DEBOUNCE_DELAY_MS: Long = 300
    }
}
