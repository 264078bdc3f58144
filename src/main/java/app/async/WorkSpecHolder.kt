/*
 * Wraps a WorkGenerationalId; WorkRepositoryAdapter keeps these keyed by id.
 */
package app.async

import androidx.work.impl.model.WorkGenerationalId

class WorkSpecHolder(@JvmField val key: WorkGenerationalId)
