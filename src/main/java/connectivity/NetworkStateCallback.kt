package connectivity

import android.net.ConnectivityManager
import android.net.Network
import app.network.ConnectivityMonitor
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The network callback the requester screens register (kind 1): it keeps [monitor]'s connected
 * state, true while a network that satisfies the request is available.
 */
class NetworkStateCallback(private val kind: Int, private val monitor: ConnectivityMonitor) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        (monitor.connectedState as MutableStateFlow<Boolean>).value = true
    }

    override fun onLost(network: Network) {
        (monitor.connectedState as MutableStateFlow<Boolean>).value = false
    }

    override fun onUnavailable() {
        (monitor.connectedState as MutableStateFlow<Boolean>).value = false
    }
}
