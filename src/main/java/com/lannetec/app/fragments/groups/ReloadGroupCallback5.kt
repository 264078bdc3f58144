/*
 * Ignores the Boolean passed in and reloads the fragment's group data.
 */
package com.lannetec.app.fragments.groups

internal class ReloadGroupCallback5(private val fragment: GroupFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        fragment.loadGroup()
    }
}
