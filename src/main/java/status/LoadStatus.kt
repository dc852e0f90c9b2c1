package status

import app.state.EmptyState
import app.state.ErrorState
import app.state.IdleState
import app.state.ItemsState
import app.state.LineItemData
import app.state.LoadingState

// The line-item details screen's names for the store's load states (app.state). The reducers set
// IdleState when a load starts and keep LoadingState for a load not asked for yet.

/** Nothing loaded yet. */
typealias NoContent = EmptyState

/** Loaded content. */
typealias HasContent = LineItemData<*>

/** No load asked for yet. */
typealias Idle = LoadingState

/** A load under way. */
typealias Loading = IdleState

/** The last load succeeded. */
typealias Completed = ItemsState<*>

/** The last load failed. */
typealias Failed = ErrorState
