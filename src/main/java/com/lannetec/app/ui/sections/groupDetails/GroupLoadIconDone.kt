/*
 * No-op Boolean completion that ignores the icon load's result.
 */
package com.lannetec.app.ui.sections.groupDetails

internal object GroupLoadIconDone : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {}
}
