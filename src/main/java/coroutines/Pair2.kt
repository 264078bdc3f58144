/*
 * Serializable two-value data class whose toString prints, for example, (1, 2).
 */
package coroutines

import java.io.Serializable

public data class Pair2<out A, out B>(@JvmField public val first: A, @JvmField public val second: B) : Serializable {
    public override fun toString(): String = "($first, $second)"
}
