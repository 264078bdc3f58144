/*
 * Routes unrelated callbacks through one object: an instance fetch result goes to a callback
 * function, a y0_2/I0_2 pair is built from an outbox path in stored options, queued identify
 * events are merged or cleared, and the client's two storages are migrated. Each entry point casts
 * the single delegate to the type it needs. So the constructor used decides which methods work,
 * and calls must match that choice.
 */
package app.analytics

import android.util.Log
import android.util.SparseArray
import app.analytics.amplitude.AnalyticsClient
import app.analytics.event.Event
import app.analytics.migration.IdentityMigration
import app.analytics2.DeviceStorage
import app.api.core.ApiCall
import app.api.core.Callback2
import app.api.core.Response
import app.files.ToastUtils
import app.helpers.getErrorMessage
import app.holders.OptionsHolder
import app.identify.IdentifyEventHandler
import app.storage.EventQueueStorage
import app.util.NullChecks
import com.lannetec.app.api.data.instances.Instance
import io.sentry.A_2
import io.sentry.I0_2
import io.sentry.J0_2
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.y0_2

/**
 * Every override casts delegate without a check, so any method whose expected type differs from
 * the stored delegate throws ClassCastException.
 */
class AnalyticsCallbackHandler(val delegate: Any?) : J0_2, Callback2<Instance>, IdentifyEventHandler {

    constructor(amplitude: AnalyticsClient) : this(amplitude as Any)

    constructor() : this(SparseArray<Any>())

    constructor(callback: (Instance?) -> Unit) : this(callback as Any)

    /**
     * A failed call is logged and reported as a null instance, the same signal an unsuccessful
     * response gives, so the callback cannot tell the two cases apart.
     */
    override fun onFailure(call: ApiCall<Instance>, e: kotlin.Throwable) {
        Log.e("InstanceManager", "Failed to get instance by ID", e)
        (delegate as (Instance?) -> Unit).invoke(null)
    }

    override fun onResponse(call: ApiCall<Instance>, response: Response<Instance>) {
        // Only a successful raw response passes its body on, and that body may itself be null.
        if (response.raw.isSuccessful()) {
            (delegate as (Instance?) -> Unit).invoke(response.body)
        } else {
            // If building the error message throws, the toast shows the exception message instead,
            // or nothing when that message is null or empty. Either way the callback below still
            // receives null.
            try {
                val err = getErrorMessage(response.error)
                ToastUtils.showToast(1, err)
                Log.e("InstanceManager", "Failed to get instance by ID: $err", null)
            } catch (exc: Exception) {
                val message = exc.message
                if (message != null && message.length != 0) {
                    ToastUtils.showToast(1, exc.message!!)
                }
            }
            (delegate as (Instance?) -> Unit).invoke(null)
        }
    }

    /**
     * Both arguments are checked first. The outbox path comes from the delegate's own options; the
     * options argument only supplies the reader, serializer, logger, flush timeout and maximum
     * queue size.
     */
    override fun b(hub: A_2, options: SentryOptions): I0_2? {
        NullChecks.requireNonNull(hub, "Hub is required")
        NullChecks.requireNonNull(options, "SentryOptions is required")
        val path = ((delegate as OptionsHolder).options as SentryAndroidOptions).getOutboxPath()
        if (path != null) {
            // A y0_2 is built only when J0_2.c accepts the path. Otherwise, as with a null path,
            // an error is logged and null is returned.
            if (io.sentry.J0_2.c(path, options.getLogger())) {
                val transport = y0_2(
                    hub,
                    options.getEnvelopeReader(),
                    options.getSerializer(),
                    options.getLogger(),
                    options.getFlushTimeoutMillis(),
                    options.getMaxQueueSize()
                )
                return I0_2(
                    options.getLogger(), path,
                    transport,
                    java.io.File(path)
                )
            }
        }
        options.getLogger()
            .c(io.sentry.SentryLevel.ERROR, "No outbox dir path is defined in options.")
        return null
    }

    override suspend fun clearQueue() {
        val storage = delegate as EventQueueStorage
        // Clearing under storage.lock keeps it from interleaving with other code that synchronizes
        // on the same lock.
        synchronized(storage.lock) {
            storage.events.clear()
        }
    }

    /**
     * Only the first group of the snapshot is merged. Null means the snapshot or its first group
     * was empty.
     */
    override suspend fun mergeIdentifyEvents(): Event? {
        val identifyEventGroups = (delegate as EventQueueStorage).snapshot()
        if (identifyEventGroups.isNotEmpty() && (identifyEventGroups[0] as List<*>).isNotEmpty()) {
            val events = identifyEventGroups[0] as List<Event>
            val first = events[0]
            // The "$set" user properties of the later identify events are merged into the first one
            val mergedProperties = (first.userProperties!!["\$set"] as MutableMap<String, Any?>).toMutableMap()
            val mergedAdditions = mutableMapOf<String, Any?>()

            // Later events are applied in queue order, so on a repeated key the last one wins:
            // {a=1, b=2}, then {b=3}, then {c=4} gives {a=1, b=3, c=4}.
            for (event in events.subList(1, events.size)) {
                // Every event must carry userProperties with a "$set" map, or the !! or the cast
                // throws.
                val additions = event.userProperties!!["\$set"] as MutableMap<String, Any?>
                mergedAdditions.putAll(additions.toMutableMap())
            }

            mergedProperties.putAll(mergedAdditions)
            // The merged copy replaces the first event's own "$set" entry, so the returned event
            // is that first event with its properties changed.
            first.userProperties!!["\$set"] = mergedProperties
            return first
        }
        return null
    }

    /**
     * Migrates the client's storage and its identify-intercept storage, but each only when it is a
     * DeviceStorage. For each one, a new DeviceStorage is opened with the same name and work
     * repository, and IdentityMigration moves the old data into it.
     */
    suspend fun execute() {
        val amplitude = delegate as AnalyticsClient
        val conf = amplitude.configuration
        val oldStorage = amplitude.storage as? DeviceStorage
        val logger = amplitude.logger
        if (oldStorage != null) {
            val target = DeviceStorage(conf.context, "AMPLITUDE_API_KEY_PLACEHOLDER", logger, oldStorage.name, amplitude.workRepository)
            IdentityMigration(target, oldStorage, logger).migrate()
        }
        // A non-DeviceStorage intercept storage ends the method here, after the first migration
        // has already run.
        val oldInterceptStorage = amplitude.identifyInterceptStorage as? DeviceStorage ?: return
        val interceptTarget = DeviceStorage(
            conf.context, "AMPLITUDE_API_KEY_PLACEHOLDER", logger, oldInterceptStorage.name, amplitude.workRepository)
        IdentityMigration(interceptTarget, oldInterceptStorage, logger).migrate()
    }
}
