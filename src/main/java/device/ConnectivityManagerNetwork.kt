package device

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Returns the NetworkCapabilities for a given Network.
 */
fun ConnectivityManager.getNetworkCapabilities(network: Network?): NetworkCapabilities? {
    // Kotlin prefers a member over an extension with the same signature, so this calls the
    // platform method rather than recursing.
    return getNetworkCapabilities(network)
}

/**
 * Checks if the NetworkCapabilities has a specific capability.
 */
fun NetworkCapabilities.hasCapability(capability: Int): Boolean {
    return hasCapability(capability)
}

/**
 * Unregisters a previously registered NetworkCallback.
 */
fun ConnectivityManager.unregisterNetworkCallback(
    networkCallback: ConnectivityManager.NetworkCallback,
) {
    unregisterNetworkCallback(networkCallback)
}
