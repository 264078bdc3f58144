/*
 * Opens a chip's URL with an ACTION_VIEW intent through the fragment's activity, then records an
 * analytics event carrying the URL and user id.
 */
package com.lannetec.app.ui.sections.userProfile.bio

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import analytics.AmplitudeWrapper

class UserLinkOpener(
    private val fragment: UserProfileBioFragment,
    private val url: String,
    private val userId: String,
) : (() -> Unit) {

    override fun invoke() {
        // 1. open the link from this chip
        val link = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, link)
        // A missing handler app is swallowed here, so the tracking step still runs when nothing
        // can open the link.
        try {
            fragment.requireActivity().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no installed app handles this link
        }

        // 2. track the chip click
        AmplitudeWrapper.trackEvent(39, mapOf(
            AmplitudeWrapper.EventProperty.LINKURL to url,
            AmplitudeWrapper.EventProperty.USERID to userId))
    }
}
