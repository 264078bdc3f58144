/*
 * Serializable three-value data class whose toString prints, for example, (1, a, true).
 */
package coroutines

import java.io.Serializable

public data class Triple<out A, out B, out C>(
    @JvmField public val first: A,
    @JvmField public val second: B,
    @JvmField public val third: C
) : Serializable {
    public override fun toString(): String = "($first, $second, $third)"
}
