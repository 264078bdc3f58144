/*
 * Callback that ignores its Boolean result and reruns the fragment's loadGroup.
 */
package com.lannetec.app.fragments.groups

import com.lannetec.app.ui.sections.groupDetails.GroupFragment

internal class ReloadGroupCallback2(private val fragment: GroupFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        fragment.loadGroup()
    }
}
