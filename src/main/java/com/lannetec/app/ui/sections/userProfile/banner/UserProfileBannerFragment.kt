/*
 * Banner at the top of the user profile, redrawn from the parent fragment's UserProfileViewModel
 * state. Loading and Error hide the toolbar, Success draws the banner and status, and Editing
 * reveals the edit controls. Banner and status values prefer the view model's pending update over
 * the loaded profile, so staged edits show before anything is sent. Click listeners open the
 * banner editor and the status change. The progress LiveData drives the divider's alpha.
 */
package com.lannetec.app.ui.sections.userProfile.banner

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.launch.UserState
import app.cosmetics.UserStatusDialog
import app.databinding.FragmentUserProfileBannerBinding
import app.init.PlatformEntry
import com.lannetec.app.ui.baseClasses.AppFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileState
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel

class UserProfileBannerFragment : AppFragment<FragmentUserProfileBannerBinding>() {
    /**
     * Owned by the parent fragment, so this fragment reads and stages edits on the same instance;
     * requireParentFragment throws IllegalStateException if there is no parent.
     */
    val viewModel: UserProfileViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileBannerBinding = FragmentUserProfileBannerBinding::inflate

    override fun onViewBound() {
        // Observed with the view's lifecycle so updates stop once the view is destroyed.
        viewModel.stateView.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UserProfileState.Loading -> {
                    core.binding?.toolbarLayout?.visibility = View.INVISIBLE
                }

                is UserProfileState.Error -> {
                    core.binding?.toolbarLayout?.visibility = View.INVISIBLE
                }

                is UserProfileState.Success -> {
                    val data = state.data
                    var bannerType: String?
                    var bannerColor: String?
                    var bannerUrl: String?

                    core.binding?.toolbarLayout?.visibility = View.VISIBLE
                    // The edit button and firstImageView stay hidden in Success; only the Editing
                    // state shows them.
                    core.binding?.imageButton?.visibility = View.GONE
                    core.binding?.firstImageView?.visibility = View.GONE
                    // Resource 0 clears any image left from a previous state before the new banner
                    // is drawn.
                    core.binding?.imageView?.setImageResource(0)
                    core.binding?.imageButton?.bindClickListener(EditBannerClickListener(this))

                    // All three banner views start hidden; the branch below reveals one for a
                    // known type.
                    core.binding?.imageView?.visibility = View.GONE
                    core.binding?.secondImageView?.visibility = View.GONE
                    core.binding?.progressBar?.visibility = View.GONE

                    // Each value takes the staged edit first, then the saved profile; the URL
                    // falls back further from the custom URL to bannerUrl.
                    bannerType = viewModel.pendingUpdate.update.bannerType ?: data.profile.bannerType
                    bannerColor = viewModel.pendingUpdate.update.bannerColor ?: data.profile.bannerColor
                    // Stored colors lack the leading hash, e.g. ff8800 becomes #ff8800; the string
                    // is only parsed in the color branch.
                    bannerColor = "#$bannerColor"
                    bannerUrl = viewModel.pendingUpdate.update.bannerCustomUrl ?: data.profile.bannerCustomUrl ?: data.profile.bannerUrl

                    when (bannerType) {
                        "color" -> {
                            core.binding?.secondImageView?.visibility = View.VISIBLE
                            val bannerColorInt = Color.parseColor(bannerColor)
                            core.binding?.secondImageView?.backgroundTintList = ColorStateList.valueOf(bannerColorInt)
                        }

                        "avatarBanner" -> {
                            core.binding?.imageView?.visibility = View.VISIBLE
                            // The avatar banner uses the current avatar URL and passes no progress
                            // bar, unlike the custom image.
                            core.binding?.imageView?.let {  it.loadImage(viewModel.profileData?.user?.currentAvatarImageUrl, null, callback = UpdateUiAvatarCallback) }
                        }

                        "customImage" -> {
                            core.binding?.imageView?.visibility = View.VISIBLE
                            core.binding?.imageView?.let { it.loadImage(bannerUrl, core.binding?.progressBar, callback = UpdateUiCustomCallback) }
                        }

                        else -> {
                            // A null or unknown type leaves every banner view hidden and only
                            // logs.
                            Log.e(getScreenName(), "No valid banner type found. This should not happen.", null)
                        }
                    }

                    // State and platform prefer the private profile's activity. Status and
                    // description further prefer values staged in pendingUpdate.user, as
                    // ChangeStatusMenuCallback does while editing.
                    val currentPresenceState = viewModel.profileData?.privateProfile?.activity?.state ?: viewModel.profileData?.user?.state
                    val currentPresencePlatform = viewModel.profileData?.privateProfile?.activity?.platform ?: viewModel.profileData?.user?.platform
                    var currentStatus = viewModel.pendingUpdate.user.status ?: viewModel.profileData?.privateProfile?.status ?: viewModel.profileData?.user?.status
                    val currentPresenceStatusDescription = viewModel.pendingUpdate.user.statusDescription ?: viewModel.profileData?.privateProfile?.statusDescription ?: viewModel.profileData?.user?.statusDescription

                    // Case-insensitive text matches to enum entries; a value matching no entry is
                    // passed to show as null.
                    val currentPresenceStateIndex = UserState.entries.firstOrNull { it.getStatusText().equals(currentPresenceState, ignoreCase = true) }
                    val currentPresencePlatformIndex = PlatformEntry.entries.firstOrNull { it.getPlatformName().equals(currentPresencePlatform, ignoreCase = true) }
                    val currentStatusIndex = UserStatusDialog.Status.entries.firstOrNull { it.text.equals(currentStatus, ignoreCase = true) }

                    // Renders the status onto the banner's thirdImageView and textView.
                    UserStatusDialog.show(
                        currentPresenceStateIndex,
                        currentPresencePlatformIndex,
                        currentStatusIndex,
                        currentPresenceStatusDescription,
                        core.binding?.thirdImageView,
                        core.binding?.textView
                    )

                    // The status area is shown only for the user's own profile or a friend's; for
                    // others it is gone and cannot be tapped.
                    if (!data.profile.isSelf && !data.privateProfile.isFriend) {
                        core.binding?.contentLayout?.visibility = View.GONE
                    } else {
                        core.binding?.contentLayout?.visibility = View.VISIBLE
                    }

                    // The listener gets this Success data, so a later Success rebinds it with
                    // fresh data.
                    core.binding?.contentLayout?.bindClickListener(ChangeStatusClickListener(this, data))
                }

                is UserProfileState.Editing -> {
                    // Editing only reveals the edit controls; the banner drawn by the last Success
                    // stays as it was.
                    core.binding?.toolbarLayout?.visibility = View.VISIBLE
                    core.binding?.imageButton?.visibility = View.VISIBLE
                    core.binding?.firstImageView?.visibility = View.VISIBLE
                }

                else -> {}
            }
        }

        // Progress is used directly as alpha, so it is expected between 0 and 1; e.g. 0.5 draws
        // the divider half transparent.
        viewModel.progressView.observe(viewLifecycleOwner) { progress ->
            core.binding?.divider?.alpha = progress
        }
    }

    companion object
}
