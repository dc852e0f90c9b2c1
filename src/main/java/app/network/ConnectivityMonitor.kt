/*
 * Holds a connectivity flag as a read-only StateFlow, backed by a MutableStateFlow whose initial
 * value is true.
 */
package app.network

import android.net.ConnectivityManager
import analytics.Logger2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Monitors device connectivity state.
 */
class ConnectivityMonitor(
    val connectivityManager: ConnectivityManager,
    val logger: Logger2,
) {
    val connectedState: StateFlow<Boolean> = MutableStateFlow(value = true)
}
