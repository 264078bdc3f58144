/*
 * Turns a Boolean into a fragment result under the fragment's request key, keyed "unblock".
 */
package com.lannetec.app.ui.sections.userProfile.options

class UnblockUserToggleCallback(private val fragment: UserProfileOptionsFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        UserProfileOptionsFragment.sendFragmentResult(fragment, fragment.requestKey, "unblock", value)
    }
}
