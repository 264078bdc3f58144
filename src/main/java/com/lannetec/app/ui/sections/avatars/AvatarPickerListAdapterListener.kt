/*
 * Callback through which the avatar list reports a picked avatar.
 */
package com.lannetec.app.ui.sections.avatars

import com.lannetec.app.api.data.ips.IPSOnboardingAvatar

interface AvatarPickerListAdapterListener {
    fun onAvatarSelected(avatar: IPSOnboardingAvatar)
}
