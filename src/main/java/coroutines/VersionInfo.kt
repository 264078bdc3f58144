/*
 * Comparable version value whose ordering, equality and hash all use code; toString returns fixed
 * text that does not depend on code.
 */
package coroutines

public class VersionInfo() : Comparable<VersionInfo> {
    @JvmField
    public val code: Int = 131092

    public override fun compareTo(other: VersionInfo): Int {
        return code - other.code
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A non-VersionInfo argument reaches the elvis branch, which returns false.
        val v: VersionInfo? = if (other is VersionInfo) other else null ?: return false
        return code == v!!.code
    }

    public override fun hashCode(): Int {
        return code
    }

    public override fun toString(): String {
        return "2.0.20"
    }

    public companion object {
        @JvmField
        public val CURRENT: VersionInfo = VersionInfo()
    }
}
