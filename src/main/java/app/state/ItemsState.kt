package app.state

/**
 * A finished operation and what it loaded.
 */
data class ItemsState<out T>(val items: T) : NetworkOperation()
