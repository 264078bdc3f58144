/*
 * Forwards the upload result for files picked as a Uri to onFileUploaded; null means failure.
 */
package com.lannetec.app.ui.sections.userProfile.edit

import com.lannetec.app.api.data.files.VRCFile

class FileUploadCallback(private val dialog: UserProfileCustomizationDialog) : (VRCFile?) -> kotlin.Unit {
    override fun invoke(file: VRCFile?) {
        UserProfileCustomizationDialog.onFileUploaded(dialog, file)
    }
}
