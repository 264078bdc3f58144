/*
 * Callbacks reporting avatar selection, edit or removal by id, or cancellation.
 */
package com.lannetec.app.fragments.avatars

interface AvatarPickerListener {

    fun onAvatarSelected(avatarId: String)

    fun onPickerCancelled()

    fun onAvatarEdited(avatarId: String)

    fun onAvatarRemoved(avatarId: String)
}
