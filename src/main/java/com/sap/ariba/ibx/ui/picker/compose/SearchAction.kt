/*
 * Turns loading on, then after a two-second wait in a coroutine on scope advances offset by 20 and
 * replaces results with options for that offset, query and selected search scope.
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

// Loads the next page of preview options after a simulated delay.
internal class SearchAction(
    val loading: MutableState<Boolean>,
    val query: MutableState<String>,
    val results: MutableState<List<Pair<String, Int>>>,
    val offset: MutableIntState,
    val selectedIndex: MutableIntState,
    val items: ArrayList<SearchScope>,
    val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        loading.value = true
        scope.launch {
            delay(2.toDuration(DurationUnit.SECONDS))
            // One page is 20, so an offset of 20 becomes 40 on the next call.
            offset.intValue = offset.intValue + 20
            // selectedIndex must be a valid position in items when the coroutine resumes, or the
            // list access throws.
            results.value = PickerOptions.createOptions(offset.intValue, query.value, items[selectedIndex.intValue])
            loading.value = false
        }
    }
}
