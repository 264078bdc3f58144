/*
 * Presents an enum's entries array as a read-only, serializable List whose lookups use each
 * constant's ordinal instead of scanning the array.
 */
package enumlist

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), Serializable {
    override val size: Int
        get() = entries.size

    override fun contains(element: T): Boolean {
        // An entry belongs to the list only if it sits at its own ordinal
        val ordinal = element.ordinal
        // For example, a constant with ordinal 2 is found only if entries[2] is that same
        // constant. If the array is in another order or lacks constants, the result is false.
        return ordinal >= 0 && ordinal < entries.size && entries[ordinal] == element
    }

    override fun get(index: Int): T {
        val length = entries.size
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (ordinal >= 0 && ordinal < entries.size && entries[ordinal] == element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)
}
