/*
 * Dismisses the given group options sheet when called, regardless of the Boolean passed.
 */
package com.lannetec.app.ui.sections.groupDetails.options

internal class DismissGroupOptionsCallback(val fragment: GroupOptionsFragment) : (Boolean) -> Unit {
    override fun invoke(result : Boolean) {
        fragment.dismiss()
    }
}
