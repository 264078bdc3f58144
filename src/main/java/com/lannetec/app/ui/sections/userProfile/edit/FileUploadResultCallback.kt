/*
 * Forwards the upload result for raw byte picks to onFileUploaded; null means failure.
 */
package com.lannetec.app.ui.sections.userProfile.edit

import com.lannetec.app.api.data.files.VRCFile

class FileUploadResultCallback(private val dialog: UserProfileCustomizationDialog) : (VRCFile?) -> kotlin.Unit {
    override fun invoke(file: VRCFile?) {
        UserProfileCustomizationDialog.onFileUploaded(dialog, file)
    }
}
