/*
 * Dismisses the owning group options sheet on invoke, whatever Boolean result arrives.
 */
package com.lannetec.app.ui.sections.groupDetails.options

internal class DismissGroupOptionsAfterUnblock(val fragment: GroupOptionsFragment) : (Boolean) -> Unit {
    override fun invoke(result : Boolean) {
        fragment.dismiss()
    }
}
