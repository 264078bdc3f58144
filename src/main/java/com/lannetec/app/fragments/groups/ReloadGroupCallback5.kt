/*
 * Ignores the Boolean passed in and reloads the fragment's group data.
 */
package com.lannetec.app.fragments.groups

import com.lannetec.app.ui.sections.groupDetails.GroupFragment

internal class ReloadGroupCallback5(private val fragment: GroupFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        fragment.loadGroup()
    }
}
