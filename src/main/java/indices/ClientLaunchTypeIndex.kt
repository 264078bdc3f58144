package indices

/**
 * Enum values numbered from 1 in declaration order (0 is "none"), as the presence state
 * (4 slots) and platform (8 slots) lookups use them.
 */
object ClientLaunchTypeIndex {
    /** The codes 1..count. */
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    fun indicesFor(count: Int): IntArray = values(count)

    /** Position of a code in its enum (code 1 is position 0). */
    fun ordinal(code: Int): Int = code - 1
}
