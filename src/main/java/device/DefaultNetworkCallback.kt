package device

import android.net.ConnectivityManager

/**
 * Registers a NetworkCallback that is notified of changes of the default network.
 */
fun ConnectivityManager.registerDefaultNetworkCallback(
    networkCallback: ConnectivityManager.NetworkCallback,
) {
    // This resolves to the platform member, because members shadow same-signature extensions.
    registerDefaultNetworkCallback(networkCallback)
}
