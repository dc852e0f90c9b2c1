package app.state

/**
 * Where a network-backed piece of state stands: IdleState, LoadingState, ItemsState or ErrorState.
 */
sealed class NetworkOperation
