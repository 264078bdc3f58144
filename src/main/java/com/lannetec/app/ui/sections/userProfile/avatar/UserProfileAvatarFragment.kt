/*
 * Shows the avatar section of a user profile, driven by LiveData from the UserProfileViewModel
 * scoped to the parent fragment. The state observer switches the root and content layouts between
 * shown and hidden. On Success for the user's own profile, it loads the avatar image and, when an
 * avatar id exists, asynchronously fetches the avatar's name and author from the avatars API. Two
 * more observers apply the theme's subtext color and a background drawable chosen by the view
 * model. Every view access goes through the nullable binding with safe calls.
 */
package com.lannetec.app.ui.sections.userProfile.avatar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.animation.animateSlideIn
import app.api.ApiClients as LanneTecApiClients
import app.auth.ResponseHandler
import com.lannetec.app.R
import com.lannetec.app.databinding.FragmentUserProfileAvatarBinding
import com.lannetec.app.ui.baseClasses.AppFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileState
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import java.text.MessageFormat

class UserProfileAvatarFragment : AppFragment<FragmentUserProfileAvatarBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileAvatarBinding
        get() = FragmentUserProfileAvatarBinding::inflate

    // Shared with the parent profile fragment
    private val viewModel: UserProfileViewModel by viewModels({ requireParentFragment() })

    /**
     * All three observers use viewLifecycleOwner, so each one lives only as long as the fragment's
     * view.
     */
    override fun onViewBound() {
        viewModel.stateView.observe(viewLifecycleOwner) { state ->
            if (state is UserProfileState.Loading) {
                // INVISIBLE rather than GONE keeps the section's space in the layout while loading
                // or after an error, so the slide-in on Success doesn't shift surrounding views.
                core.binding?.rootLayout?.visibility = View.INVISIBLE

            } else if (state is UserProfileState.Error) {
                core.binding?.rootLayout?.visibility = View.INVISIBLE

            } else if (state is UserProfileState.Success) {
                val data = state.data
                core.binding?.rootLayout?.visibility = View.VISIBLE
                core.binding?.rootLayout?.animateSlideIn()

                // Avatar details appear only on the user's own profile; other profiles collapse
                // the content with GONE.
                if (data.profile.isSelf) {
                    core.binding?.contentLayout?.visibility = View.VISIBLE

                    (fun() {
                        val profile = data.profile

                        core.binding?.let {
                            it.imageView.loadImage(profile.currentAvatarImageUrl, core.binding?.progressBar) {}
                        }

                        val avatarId = profile.currentAvatar
                        if (!avatarId.isNullOrEmpty()) {
                            // Clears both texts before the request so a previously shown avatar's
                            // name and author don't linger while the new one loads.
                            core.binding?.secondTextView?.text = ""
                            core.binding?.firstTextView?.text = ""
                            val avatarRequest = LanneTecApiClients.avatarsApi.getAvatar(avatarId)
                            (avatarRequest as retrofit2.Call<Any?>).enqueue(
                                ResponseHandler({
                                    // A null response body, or a null name, falls back to the
                                    // not-available string.
                                    core.binding?.secondTextView?.text = it?.name ?: getString(R.string.value_not_available)
                                    // The author-name template is formatted with the author, or
                                    // with the unknown-author string when the author is missing.
                                    core.binding?.firstTextView?.text = MessageFormat.format(
                                        getString(R.string.user_profile_author_name),
                                        it?.authorName ?: getString(R.string.profile_avatar_unknown_author)
                                    )
                                }, avatarId)
                            )
                            registerCancellable(avatarRequest)

                        }
                    })()

                } else {
                    core.binding?.contentLayout?.visibility = View.GONE
                }

            } else if (state is UserProfileState.Editing) {
                // Editing hides only the content layout and leaves the root's visibility as the
                // previous state set it.
                core.binding?.contentLayout?.visibility = View.GONE
            }
        }
        // Only thirdTextView follows the theme's subtext color; the other texts keep their layout
        // colors.
        viewModel.themeView.observe(viewLifecycleOwner) { theme ->
            core.binding?.thirdTextView?.setTextColor(theme.getSubtextColorInt)
        }
        viewModel.iconResView.observe(viewLifecycleOwner) { drawableId ->
            core.binding?.rootLayout?.let { rootLayout ->
                // Setting a new background resets the padding, so it is restored afterwards
                val paddingLeft = rootLayout.paddingLeft
                val paddingTop = rootLayout.paddingTop
                val paddingRight = rootLayout.paddingRight
                val paddingBottom = rootLayout.paddingBottom
                rootLayout.background = ContextCompat.getDrawable(requireActivity(), drawableId)
                rootLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }
        }
    }

    companion object {

    }

}
