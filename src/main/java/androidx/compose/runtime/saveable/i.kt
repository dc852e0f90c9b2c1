package androidx.compose.runtime.saveable

import com.sap.ariba.ibx.utils.Empty
import com.sap.ariba.ibx.utils.ItemBase
import com.sap.ariba.ibx.utils.ItemId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import paging.AddressListResult
import screen.ContentPlaceholder
import screen.ItemsResult
import screen.ScreenUiData

/**
 * Two roles under one name. As the paged list state (the requisitions to approve): the pages loaded
 * so far, gathered into one ItemsResult; [b] is written while loading or on an error, [c] and
 * [state] are read. As a view model's one-shot event queue (built with 26): [v] adds an event, [d]
 * shows [ItemId] while an event waits and [Empty] otherwise, and [t] (or [poll]) takes the oldest.
 */
class i(pageSize: Int) {
    private val gathered = ArrayList<Any?>(pageSize)
    val b = MutableStateFlow<ScreenUiData>(ContentPlaceholder)
    val c: StateFlow<ScreenUiData> = b
    val state: StateFlow<ScreenUiData> = b

    /** The rows gathered so far; the requisitions screen clears them before it reloads the list. */
    @JvmField val items: MutableList<Any?> = gathered

    /** Appends a loaded page; its first page starts the list anew. */
    fun H(page: AddressListResult<out Any?>) {
        val result = page
        if (result.page == 1) gathered.clear()
        gathered.addAll(result.items)
        b.value = ItemsResult(gathered.toList())
    }

    private val events = ArrayDeque<Any?>()
    val d = MutableStateFlow<ItemBase>(Empty)

    /** Queues an event; each one gives [d] a new [ItemId], so collectors see every event. */
    @Synchronized
    fun v(event: Any?) {
        events.addLast(event)
        d.value = ItemId()
    }

    /** Takes the oldest queued event (null when none waits) and shows what is left. */
    @Synchronized
    fun t(): Any? {
        val event = events.removeFirstOrNull()
        d.value = if (events.isEmpty()) Empty else ItemId()
        return event
    }

    fun poll(): Any? = t()

    /** The same as [t]: the event a collector reads when [d] shows one waiting. */
    val value: Any? get() = t()
}
