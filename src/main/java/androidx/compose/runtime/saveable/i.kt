package androidx.compose.runtime.saveable

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import paging.AddressListResult
import screen.ContentPlaceholder
import screen.ItemsResult
import screen.ScreenUiData

/**
 * The app's paged list state (the requisitions to approve): the pages loaded so far, gathered into
 * one ItemsResult. [b] is written while loading or on an error, [c] and [state] are read.
 */
class i(pageSize: Int) {
    private val gathered = ArrayList<Any?>(pageSize)
    val b = MutableStateFlow<ScreenUiData>(ContentPlaceholder)
    val c: StateFlow<ScreenUiData> = b
    val state: StateFlow<ScreenUiData> = b

    /** Appends a loaded page; its first page starts the list anew. */
    fun H(page: AddressListResult<out Any?>) {
        val result = page
        if (result.page == 1) gathered.clear()
        gathered.addAll(result.items)
        b.value = ItemsResult(gathered.toList())
    }
}
