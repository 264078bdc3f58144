/*
 * Read-only contract for a single value, implemented by the lazy holders.
 */
package coroutines

public interface ValueHolder<T> {
    public val value: T
}
