/*
 * Ignores its Boolean; passed where a result callback must be given.
 */
package com.lannetec.app

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
