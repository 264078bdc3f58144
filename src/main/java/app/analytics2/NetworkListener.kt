/*
 * Relays connectivity callbacks to the analytics client found in the holder. Gaining a network
 * clears the offline state and flushes; losing one only marks the client offline.
 */
package app.analytics2

import android.net.ConnectivityManager
import android.net.Network
import app.analytics.amplitude.AnalyticsClient
import callbacks.CallbackHolder
import connectivity.ConnectivityChecker

class NetworkListener(private val holder: CallbackHolder) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // With no callback set the event is dropped; a callback of any other type fails the cast.
        val wrapper = holder.callback as ConnectivityChecker.Wrapper? ?: return
        val amplitude: AnalyticsClient = wrapper.amplitude
        amplitude.logger.info("AndroidNetworkListener, onNetworkAvailable.")
        // Offline is cleared before flush, so the flush runs with the client already online.
        amplitude.state.offline = false
        amplitude.flush()
    }

    override fun onLost(network: Network) {
        val wrapper = holder.callback as ConnectivityChecker.Wrapper? ?: return
        val amplitude: AnalyticsClient = wrapper.amplitude
        amplitude.logger.info("AndroidNetworkListener, onNetworkUnavailable.")
        // Nothing is flushed here; held events wait for the next onAvailable.
        amplitude.state.offline = true
    }
}
