// Stand-in for the Amplitude Experiment SDK (com.amplitude:experiment-android-client), which is not
// among the build's libraries and fetches its flags from the vendor's servers: the client it gives
// holds no flags, as the real one does when no fetch succeeds and local storage is empty.
package com.amplitude.experiment

import android.app.Application
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

/** Source of the variants a client reads first. */
enum class Source { LOCAL_STORAGE, INITIAL_VARIANTS }

/** Data centre of the flag service. */
enum class ServerZone { US, EU }

/** One flag's variant; an empty value means the user is in no variant. */
data class Variant(val value: String? = null, val payload: Any? = null)

/** The flag client: the variant of a flag for the current user. */
interface ExperimentClient {
    fun start(): Future<ExperimentClient>
    fun variant(key: String): Variant
}

/** Client settings (only those the app sets). */
class ExperimentConfig private constructor(val serverUrl: String, val flagsServerUrl: String) {
    class Builder {
        private var serverUrl = "https://api.lab.amplitude.com/"
        private var flagsServerUrl = "https://flag.lab.amplitude.com/"
        fun initialVariants(variants: Map<String, Variant>) = this
        fun source(source: Source) = this
        fun serverUrl(url: String) = apply { serverUrl = url }
        fun flagsServerUrl(url: String) = apply { flagsServerUrl = url }
        fun serverZone(zone: ServerZone) = this
        fun fetchTimeoutMillis(millis: Long) = this
        fun retryFetchOnFailure(retry: Boolean) = this
        fun automaticExposureTracking(track: Boolean) = this
        fun build() = ExperimentConfig(serverUrl, flagsServerUrl)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/** Creates the clients; one per instance name, reused on later calls. */
object Experiment {
    private val instances = HashMap<String, ExperimentClient>()

    @JvmStatic
    fun initializeWithAmplitudeAnalytics(application: Application, apiKey: String, config: ExperimentConfig): ExperimentClient =
        synchronized(instances) {
            instances.getOrPut("\$default_instance.$apiKey") {
                object : ExperimentClient {
                    override fun start(): Future<ExperimentClient> = CompletableFuture.completedFuture(this)
                    override fun variant(key: String) = Variant()
                }
            }
        }
}
