/*
 * Result holds no data itself; Failure boxes an exception, and exceptionOrNull tells such a box
 * apart from any other value.
 */
package coroutines

import java.io.Serializable

public class Result<out T> : Serializable {
    public class Failure(@JvmField public val exception: Throwable) : Serializable {

        /**
         * Equality and hashCode both follow the wrapped exception.
         */
        public override operator fun equals(other: Any?) =
            other is Result.Failure && exception == other.exception

        public override fun hashCode(): Int = exception.hashCode()

        public override fun toString(): String = "Failure($exception)"
    }

    public companion object {

        @JvmStatic
        public fun exceptionOrNull(value: Any?): Throwable? =
            if (value is Failure) value.exception else null
    }

}
