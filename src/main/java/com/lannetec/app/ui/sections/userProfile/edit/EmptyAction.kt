/*
 * A shared callback that takes no arguments and does nothing.
 */
package com.lannetec.app.ui.sections.userProfile.edit

object EmptyAction : () -> kotlin.Unit {
    override fun invoke() {
    }
}
