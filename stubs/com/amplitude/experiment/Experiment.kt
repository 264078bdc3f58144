// Stand-in for the Amplitude Experiment SDK (com.amplitude:experiment-android-client), which is not
// among the build's libraries: as the real client does, start() fetches the variants of the
// analytics user (the identity that the Amplitude analytics SDK shares through its connector) from
// the flag service's remote evaluation endpoint (GET v1/vardata?user_id=&device_id=, header
// "Authorization: Api-Key <deployment key>"), and variant() answers from the last fetch. The
// service's base URL is the configured one, or the same path on the "lannetec.server" setting
// when it is set (the stand-in API server answers it from seed.json's flag assignments).
package com.amplitude.experiment

import android.app.Application
import com.amplitude.analytics.connector.AnalyticsConnector
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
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
class ExperimentConfig private constructor(val serverUrl: String, val flagsServerUrl: String, val fetchTimeoutMillis: Long) {
    class Builder {
        private var serverUrl = "https://api.lab.amplitude.com/"
        private var flagsServerUrl = "https://flag.lab.amplitude.com/"
        private var fetchTimeoutMillis = 10_000L
        fun initialVariants(variants: Map<String, Variant>) = this
        fun source(source: Source) = this
        fun serverUrl(url: String) = apply { serverUrl = url }
        fun flagsServerUrl(url: String) = apply { flagsServerUrl = url }
        fun serverZone(zone: ServerZone) = this
        fun fetchTimeoutMillis(millis: Long) = apply { fetchTimeoutMillis = millis }
        fun retryFetchOnFailure(retry: Boolean) = this
        fun automaticExposureTracking(track: Boolean) = this
        fun build() = ExperimentConfig(serverUrl, flagsServerUrl, fetchTimeoutMillis)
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
            instances.getOrPut("\$default_instance.$apiKey") { RemoteExperimentClient(apiKey, config, "\$default_instance") }
        }
}

/** Fetches the variants of the analytics instance's user; a failed fetch keeps the variants it had. */
private class RemoteExperimentClient(
    private val apiKey: String,
    private val config: ExperimentConfig,
    private val instanceName: String,
) : ExperimentClient {
    @Volatile
    private var variants: Map<String, Variant> = emptyMap()

    override fun start(): Future<ExperimentClient> = CompletableFuture.supplyAsync {
        fetch()
        this
    }

    override fun variant(key: String): Variant = variants[key] ?: Variant()

    private fun fetch() {
        val identity = AnalyticsConnector.getInstance(instanceName).identityStore.getIdentity()
        val base = System.getProperty("lannetec.server")
            ?.let { it.trimEnd('/') + "/" + config.serverUrl.substringAfter("://").substringAfter('/', "") }
            ?: config.serverUrl
        val query = listOf("user_id" to identity.userId, "device_id" to identity.deviceId).filter { it.second != null }
            .joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, StandardCharsets.UTF_8) }
        val connection = URL(base.trimEnd('/') + "/v1/vardata?" + query).openConnection() as HttpURLConnection
        connection.connectTimeout = config.fetchTimeoutMillis.toInt()
        connection.readTimeout = config.fetchTimeoutMillis.toInt()
        connection.setRequestProperty("Authorization", "Api-Key $apiKey")
        try {
            if (connection.responseCode != 200) throw IllegalStateException("Variant fetch answered ${connection.responseCode}")
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            // {"flag-key": {"key": "variant", "value": "variant", "payload": ...}, ...}
            variants = JsonParser.parseString(body).asJsonObject.entrySet().associate { (flag, v) ->
                val o = v.asJsonObject
                val value = (o.get("value") ?: o.get("key"))?.takeIf { !it.isJsonNull }?.asString
                flag to Variant(value, o.get("payload")?.takeIf { !it.isJsonNull }?.toString())
            }
        } finally {
            connection.disconnect()
        }
    }
}
