/*
 * Builds a one-off work request that runs the WorkManager library's DiagnosticsWorker, tagged with
 * that worker's class name and using the overwriting input merger. createDiagnosticsRequest fills
 * a WorkSpec with a fresh random id, checks the expedited-work limits against the spec's
 * constraints, and returns a request wrapping that spec.
 */
package app.workrequest

import androidx.work.Data
import androidx.work.OverwritingInputMerger
import androidx.work.impl.workers.DiagnosticsWorker
import androidx.work.impl.model.WorkSpec
import java.util.LinkedHashSet
import java.util.UUID

public class DiagnosticsWorkRequest(
    requestId: UUID,
    workSpec: WorkSpec,
    tags: LinkedHashSet<String>
) : WorkRequest(requestId, workSpec, tags) {

    public companion object {
        /**
         * JvmStatic lets Java callers call this on the class itself instead of going through
         * Companion.
         */
        @JvmStatic
        public fun createDiagnosticsRequest(): DiagnosticsWorkRequest {
            val id = UUID.randomUUID()
            val workerClassName = DiagnosticsWorker::class.java.name
            val workSpec = WorkSpec(
                id = id.toString(),
                workerClassName = workerClassName,
            )
            // A LinkedHashSet keeps tags in insertion order; here it holds just the worker's class
            // name.
            val tags = linkedSetOf(DiagnosticsWorker::class.java.name)
            // With this merger, a later value for a key replaces an earlier one when inputs are
            // merged.
            workSpec.inputMergerClassName = OverwritingInputMerger::class.java.name
            val request = DiagnosticsWorkRequest(id, workSpec, tags)
            val constraints = workSpec.constraints
            // Network type and low-storage are left out on purpose, since expedited work may use
            // those two constraints.
            val hasOtherConstraints = constraints.contentUriTriggers.isNotEmpty() ||
                constraints.requiresBatteryNotLow ||
                constraints.requiresCharging ||
                constraints.requiresDeviceIdle
            // A freshly built spec is not expedited by default, so these checks pass here; require
            // throws IllegalArgumentException with the given message when a condition fails.
            if (workSpec.expedited) {
                require(!hasOtherConstraints) { "Expedited jobs only support network and storage constraints" }
                require(workSpec.initialDelay <= 0L) { "Expedited jobs cannot be delayed" }
            }
            // A new id and a copy of the work spec; the copy is not used further
            val nextId = UUID.randomUUID()
            WorkSpec(
                nextId.toString(),
                workSpec.state,
                workerClassName,
                workSpec.inputMergerClassName,
                Data(workSpec.input),
                Data(workSpec.output),
                workSpec.initialDelay,
                workSpec.intervalDuration,
                workSpec.flexDuration,
                Constraints(
                    constraints.requiredNetworkType,
                    constraints.requiresCharging,
                    constraints.requiresDeviceIdle,
                    constraints.requiresBatteryNotLow,
                    constraints.requiresStorageNotLow,
                    constraints.contentTriggerUpdateDelayMillis,
                    constraints.contentTriggerMaxDelayMillis,
                    constraints.contentUriTriggers
                ),
                workSpec.runAttemptCount,
                workSpec.backoffPolicy,
                workSpec.backoffDelayDuration,
                workSpec.lastEnqueueTime,
                workSpec.scheduleRequestedAt,
                workSpec.periodStartTime,
                workSpec.expedited,
                workSpec.outOfQuotaPolicy,
                workSpec.stopReason
            )
            // The returned request holds the first id and spec, not the later copy.
            return request
        }
    }
}
