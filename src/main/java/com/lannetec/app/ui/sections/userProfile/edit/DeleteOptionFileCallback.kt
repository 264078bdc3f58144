/*
 * Completes an image deletion: it clears the loading state and, if refreshOptions is true, reloads
 * the options.
 */
package com.lannetec.app.ui.sections.userProfile.edit

import com.lannetec.app.api.data.files.VRCFile

internal class DeleteOptionFileCallback(
    private val dialog: UserProfileCustomizationDialog,
    private val refreshOptions: Boolean
) : (VRCFile?) -> kotlin.Unit {
    override fun invoke(file: VRCFile?) {
        val dialog = this.dialog
        dialog.setLoading(false)
        if (this.refreshOptions) {
            dialog.loadOptions()
        }
    }
}
