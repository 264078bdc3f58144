/*
 * Lazy holder using double-checked locking on itself. A volatile read of _value skips the lock
 * once the value is set; otherwise the value is computed inside synchronized(lock) at most once
 * per successful run.
 */
package coroutines

import java.io.Serializable

public class UnsafeLazy<T>(initializer: () -> T) : ValueHolder<T>, Serializable {
    @JvmField
    public var initializer: (() -> T)? = initializer
    @Volatile
    @JvmField
    public var _value: Any?
    @JvmField
    public val lock: Any
    public override val value: T
        get() {
            val current = _value
            val uninitialized = UninitializedValue.VALUE
            if (current !== uninitialized) return current as T
            val result = synchronized(lock) {
                var stored = this._value
                if (stored === uninitialized) {
                    // If the initializer throws, _value keeps the sentinel and initializer stays
                    // set, so the next read tries again.
                    val newValue = initializer!!()
                    this._value = newValue
                    initializer = null
                    stored = newValue
                }
                stored
            }
            return result as T
        }

    public override fun toString(): String {
        return if (_value !== UninitializedValue.VALUE) value.toString() else "Lazy value not initialized yet."
    }
    init {
        _value = UninitializedValue.VALUE
        // Because the lock is this, any outside code that synchronizes on the instance contends
        // with initialization.
        lock = this
    }
}
