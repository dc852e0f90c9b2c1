/*
 * Reports connectivity as true only when an active network exists, its capabilities can be read,
 * and it uses Wi-Fi, cellular or Ethernet transport; any other transport gives false.
 */
package com.sap.ariba.ibx.utils

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkStateChecker(
    private val connectivityManager: ConnectivityManager
) {
    fun isNetworkAvailable(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }
}
