/*
 * Exposes the standard COROUTINE_SUSPENDED marker as a static Java field.
 */
package coroutines

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

public object Suspension {

    @JvmField
    public val SUSPENDED: Any = COROUTINE_SUSPENDED
}
