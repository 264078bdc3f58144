/*
 * Attaches one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection. The Method is looked up once, when AddSuppressedHolder's companion is first loaded,
 * and suppress does nothing when that lookup returned null.
 */
package app.util2

import java.lang.reflect.Method

open class ThrowableSuppressor {
    open fun suppress(cause: Throwable, exception: Throwable) {
        // The ?. call skips invocation entirely when no method was found.
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    class AddSuppressedHolder {
        companion object {
            /**
             * Reflection method to access `Throwable.addSuppressed`. Will be null if the
             * method is unavailable.
             */
            val addSuppressedMethod: Method? = Throwable::class.java.run {
                val methods = methods
                val addSuppressed = methods.find {
                    it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java
                }
                methods.find { it.name == "getSuppressed" }
                addSuppressed
            }
        }
    }
}
