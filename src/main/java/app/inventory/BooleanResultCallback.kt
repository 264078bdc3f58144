package app.inventory

import app.emoji.j_2
import ya.U_2

/**
 * callback must be a (Boolean?) -> Unit when mode is 0 and a U_2 otherwise, or the cast throws
 * ClassCastException.
 */
class BooleanResultCallback(private val mode: Int, private val callback: Any) : () -> Any {
    override fun invoke(): Any {
        // Mode 0 reports false; other modes run the builder for "kotlin.Unit"
        return when (mode) {
            0 -> {
                (callback as (Boolean?) -> Unit)(false)
            }
            else -> {
                R4.a_2.h("kotlin.Unit", wa.i_2.d_2.a, emptyArray<wa.e_2>(), j_2(2, callback as U_2))
            }
        }
    }
}
