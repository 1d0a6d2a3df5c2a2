/*
 * Reports whether the device has a usable connection, using network capabilities on API 23 and
 * above and the older network info below that.
 */
package com.calvenex.android.extensions

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

fun isConnected(connectivityManager: ConnectivityManager): Boolean = with(connectivityManager) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = activeNetwork ?: return false
        val activeNetwork = getNetworkCapabilities(network) ?: return false
        // Only Wi-Fi, cellular, Ethernet or Bluetooth transports count as connected; any other
        // transport returns false.
        when {
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    } else {
        // A null network info means not connected.
        activeNetworkInfo?.isConnected ?: false
    }
}
