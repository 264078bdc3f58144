/*
 * Holds the id, work spec and ordered tags that every concrete work request carries.
 */
package app.workrequest

import androidx.work.impl.model.WorkSpec
import java.util.LinkedHashSet
import java.util.UUID

public abstract class WorkRequest(
    @JvmField public val requestId: UUID,
    @JvmField public val workSpec: WorkSpec,
    @JvmField public val tags: LinkedHashSet<String>
)
