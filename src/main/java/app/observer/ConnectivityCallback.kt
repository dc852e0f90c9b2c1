package app.observer

import android.net.ConnectivityManager
import android.net.Network
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.NetworkStateEvent

/**
 * Reports the availability of the default network to the mobile services as NetworkStateEvents.
 * One instance serves the process.
 */
class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        EventDispatcher.dispatch(NetworkStateEvent(true))
    }

    override fun onLost(network: Network) {
        EventDispatcher.dispatch(NetworkStateEvent(false))
    }

    companion object {
        /** The callback registered with the connectivity manager, once there is one. */
        @Volatile
        var instance: ConnectivityCallback? = null
    }
}
