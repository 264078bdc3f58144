/*
 * Lazy holder that publishes its value with a compare-and-set on the volatile field b instead of a
 * lock. Concurrent first readers may each run the initializer, but only the first successful swap
 * from the sentinel is kept, and every caller returns that stored value.
 */
package coroutines

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

public class SafeLazy<T> : ValueHolder<T>, Serializable {
    @Volatile
    @JvmField
    public var initializer: (() -> T)? = null
    // Updated through UPDATER, which looks this field up by name.
    @Volatile
    @JvmField
    public var b: Any? = UninitializedValue.VALUE
    public override val value: T
        get() {
            val current = b
            val uninitialized = UninitializedValue.VALUE
            if (current !== uninitialized) return current as T
            val pending = initializer
            if (pending != null) {
                val newValue = pending()
                val updater = UPDATER
                do {
                    // When the swap fails, another thread has already published a value; the loop
                    // then sees b set, exits, and returns that thread's value, discarding
                    // newValue.
                    if (updater.compareAndSet(this, uninitialized, newValue)) {
                        initializer = null
                        return newValue
                    }
                } while (updater.get(this) === uninitialized)
            }
            return b as T
        }

    public companion object {
        @JvmField
        public val UPDATER: AtomicReferenceFieldUpdater<SafeLazy<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(SafeLazy::class.java, Any::class.java, "b")
    }

    public override fun toString(): String {
        // Reads value only after b is set, so toString never runs the initializer.
        return if (b !== UninitializedValue.VALUE) value.toString() else "Lazy value not initialized yet."
    }

    public constructor() {
        throw NullPointerException()
    }

    public constructor(kind: Int)
}
