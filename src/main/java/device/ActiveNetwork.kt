package device

import android.net.ConnectivityManager
import android.net.Network

/**
 * Returns the current active Network, or null if none.
 */
fun ConnectivityManager.getActiveNetwork(): Network? {
    // Reads the platform activeNetwork property, since members take precedence over extensions.
    return activeNetwork
}
