/*
 * Boolean callback that ignores its value and refetches the fragment's group.
 */
package com.lannetec.app.ui.sections.groupDetails

internal class ReloadGroupAfterInviteAccept(private val fragment: GroupFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        fragment.loadGroup()
    }
}
