/*
 * Does nothing when called; passed where a callback is required.
 */
package com.lannetec.app

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
