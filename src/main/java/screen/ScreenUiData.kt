package screen

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** What one list of a screen holds: nothing asked for yet, loading, its items, or an error. */
abstract class ScreenUiData

/** Nothing has been loaded into the list yet. */
object ContentPlaceholder : ScreenUiData() {
    override fun toString(): String = "Placeholder"
}

/** The list is loading. */
object LoadingState : ScreenUiData() {
    override fun toString(): String = "Loading"
}

/** The list's items. */
data class ItemsResult<T>(val items: List<T>) : ScreenUiData()

/** One list's state: written through [primary], read through [secondary]; it starts as a placeholder. */
class ScreenStateHolder<T : ScreenUiData> {
    val primary = MutableStateFlow<ScreenUiData>(ContentPlaceholder)
    val secondary: StateFlow<ScreenUiData> = primary.asStateFlow()
}
