/*
 * Writes the chosen index and the loading flag at once, so observers see loading during the
 * two-second wait before the coroutine fills results.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SearchScope
import java.util.ArrayList
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Selects an option and reloads the first page of preview options after a simulated delay.
internal class OptionSelectedListener(
    val loading: MutableState<Boolean>,
    val query: MutableState<String>,
    val results: MutableState<List<Pair<String, Int>>>,
    val selectedIndex: MutableIntState,
    val offset: MutableIntState,
    val items: ArrayList<SearchScope>,
    val scope: CoroutineScope
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        selectedIndex.intValue = value
        loading.value = true
        scope.launch {
            delay(2.toDuration(DurationUnit.SECONDS))
            // Offset restarts at 20, and each SearchAction call then adds 20, giving 40, 60 and so
            // on.
            offset.intValue = 20
            // The index is read after the delay, so a selection made during the wait changes which
            // scope every pending coroutine uses.
            results.value = PickerOptions.createOptions(offset.intValue, query.value, items[selectedIndex.intValue])
            loading.value = false
        }
    }
}
