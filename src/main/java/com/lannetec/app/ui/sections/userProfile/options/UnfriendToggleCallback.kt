/*
 * Turns a Boolean into a fragment result under the fragment's request key, keyed "unfriend".
 */
package com.lannetec.app.ui.sections.userProfile.options

class UnfriendToggleCallback(private val fragment: UserProfileOptionsFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        UserProfileOptionsFragment.sendFragmentResult(fragment, fragment.requestKey, "unfriend", value)
    }
}
