/*
 * Shows a user's profile screen: it asks UserProfileViewModel to load a profile and redraws the
 * header, layered background, icon frame and profile effect when a Success state arrives. On
 * binding it hides the app's top and bottom navigation, stacks the section child fragments into
 * contentLayout, adds an effect overlay and a hand-bound header over the page, wires the refresh,
 * scroll and click listeners, and only then starts the load. Each visual is read from
 * viewModel.pendingUpdate first and falls back to the loaded profileData, so unsaved edits show
 * before saving. The edit child calls back with a key to redraw only the changed part, and save,
 * discard and options-menu results end in viewModel.reload().
 */
package com.lannetec.app.ui.sections.userProfile

import android.widget.Toast
import app.callbacks2.SystemServiceLocator
import C8.RefreshListener
import app.files.showConfirmationDialog
import tasks.ActionRunnable
import app.helpers.ImageHelpers
import app.auth.CurrentUserHolder
import app.ui.clicks3.ProfileClickListener
import app.files.ToastUtils
import app.inventory.CosmeticManager
import navigation.Navigator
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.lannetec.app.R
import com.lannetec.app.api.data.inventory.Backgrounds
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import com.lannetec.app.ui.baseClasses.AppFragment
import com.lannetec.app.ui.sections.settings.SettingsFragment
import com.lannetec.app.ui.sections.userProfile.actions.UserProfileActionsFragment
import com.lannetec.app.ui.sections.userProfile.avatar.UserProfileAvatarFragment
import com.lannetec.app.ui.sections.userProfile.badges.UserProfileBadgesFragment
import com.lannetec.app.ui.sections.userProfile.banner.UserProfileBannerFragment
import com.lannetec.app.ui.sections.userProfile.bio.UserProfileBioFragment
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileEditFragment
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.ProfileIconCustomization
import com.lannetec.app.ui.sections.userProfile.error.UserProfileErrorFragment
import com.lannetec.app.ui.sections.userProfile.groups.UserProfileGroupsFragment
import com.lannetec.app.ui.sections.userProfile.info.UserProfileInfoFragment
import com.lannetec.app.ui.sections.userProfile.location.UserProfileLocationFragment
import com.lannetec.app.ui.sections.userProfile.worlds.UserProfileWorldsFragment
import app.cosmetics.ProfileManager
import app.ui.clicks.DialogClickListener
import com.lannetec.app.databinding.UserProfileHeaderBinding
import com.lannetec.app.databinding.UserProfileScreenBinding
import app.listeners2.ProfileGlobalLayoutListener
import app.listeners2.ProfileScrollListener
import unnamed.ScaleTypeImageView

class UserProfileFragment : AppFragment<UserProfileScreenBinding>() {
    companion object {}

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> UserProfileScreenBinding =
        UserProfileScreenBinding::inflate

    /**
     * Created through the viewModels() delegate, so it is scoped to this fragment and outlives
     * view recreation, which is why onDestroyViewHook must cancel its request.
     */
    val viewModel: UserProfileViewModel by viewModels()

    /**
     * Assigned in onViewBound; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var headerContainerView: ConstraintLayout
    lateinit var headerBinding: UserProfileHeaderBinding
    lateinit var profileEffectView: ScaleTypeImageView

    /**
     * Progress that reloadBackground passes back to setHeaderTranslation, so redrawn layers match
     * the current scroll; at 0 the layers sit at their full offsets, at 1 at none.
     */
    @JvmField var scrollProgress: Float = 0f
    // Scrollable distance of the page, at least 1; kept up to date by ProfileGlobalLayoutListener.
    @JvmField var scrollRange: Int = 1
    var initialProgress: Float = 1f
    @JvmField val maxTranslation = 152f

    /**
     * Clears all three layers before choosing a type, so switching from a texture to a gradient
     * leaves no stale foreground; a null or unknown type leaves every layer empty and iconRes
     * unchanged.
     */
    fun reloadBackground() {
        core.binding?.imageView?.setImageDrawable(null)
        core.binding?.secondImageView?.setImageDrawable(null)
        core.binding?.rootLayout?.setImageDrawable(null)
        // An unsaved choice in pendingUpdate wins over the saved profile value.
        var type = viewModel.pendingUpdate.profile.backgroundType
        if (type == null) {
            type = viewModel.profileData?.profile?.backgroundType
        }

        when (type) {
            "default" -> {
                viewModel.iconRes.value = R.drawable.ic_profile_default
            }
            "inventory" -> {
                viewModel.iconRes.value = R.drawable.background
            }
            "texture" -> {
                viewModel.iconRes.value = R.drawable.background
                // Same precedence as the type: the pending texture id, else the saved one.
                var bgId = viewModel.pendingUpdate.profile.backgroundTextureId
                if (bgId == null) {
                    bgId = viewModel.profileData?.profile?.backgroundTextureId
                }
                // Linear search of a fresh catalog; no match skips the block, so the cleared
                // layers stay empty and the refreshLayout gradient keeps its old state.
                val background = Backgrounds().getAllBackgrounds().firstOrNull { it.id == bgId }
                background?.let {
                    // Only an explicit hasVrcPlus == false blocks an isVrcPlus texture; a null
                    // profile lets it through.
                    if (it.isVrcPlus) {
                        if (viewModel.profileData?.profile?.hasVrcPlus == false) {
                            Log.w(
                                getScreenName(),
                                "Selected background is VRC+ exclusive but user does not have VRC+, skipping background update.",
                                null
                            )
                            // Non-local return out of reloadBackground, so the
                            // setHeaderTranslation call at its end is skipped too.
                            return
                        }
                    }
                    // Each layer is optional; a null resource yields a null drawable, which leaves
                    // that layer blank.
                    val foregroundDrawable = it.foreground?.let { fgRes -> AppCompatResources.getDrawable(requireActivity(), fgRes) }
                    val midgroundDrawable = it.midground?.let { mgRes -> AppCompatResources.getDrawable(requireActivity(), mgRes) }
                    val backgroundDrawable = it.background?.let { bgRes -> AppCompatResources.getDrawable(requireActivity(), bgRes) }
                    core.binding?.imageView?.setImageDrawable(foregroundDrawable)
                    core.binding?.secondImageView?.setImageDrawable(midgroundDrawable)
                    core.binding?.rootLayout?.setImageDrawable(backgroundDrawable)
                    // Only the horizontal offsets come from the catalog entry; vertical offsets
                    // are set by setHeaderTranslation.
                    core.binding?.imageView?.translationX = it.foregroundOffsetX
                    core.binding?.secondImageView?.translationX = it.midgroundOffsetX

                    val gradient = AppCompatResources.getDrawable(requireActivity(), R.drawable.background_gradient)
                    // The gradient overlay lives on refreshLayout, not on the image layers, and is
                    // removed when showGradient is false.
                    core.binding?.refreshLayout?.background = if (it.showGradient) gradient else null
                }
            }
            "gradient" -> {
                viewModel.iconRes.value = R.drawable.background
                // Only the back layer gets the gradient; the other two stay cleared from the top
                // of the method.
                core.binding?.rootLayout?.let {
                    // Fallback chain: pending value, saved profile, app config, then black; bottom
                    // follows the same order.
                    val top = viewModel.pendingUpdate.profile.backgroundGradientTop
                        ?: viewModel.profileData?.profile?.backgroundGradientTop
                        ?: MainActivity.config?.backgroundGradientTop
                        ?: "#000000"

                    val bottom = viewModel.pendingUpdate.profile.backgroundGradientBottom
                        ?: viewModel.profileData?.profile?.backgroundGradientBottom
                        ?: MainActivity.config?.backgroundGradientBottom
                        ?: "#000000"
                    it.setImageDrawable(
                        ImageHelpers.createGradientDrawable(
                            top, bottom, GradientDrawable.Orientation.TOP_BOTTOM
                        )
                    )
                }
            }
        }

        // Reapplies the parallax for the current scroll so freshly set layers do not jump on the
        // next scroll event.
        setHeaderTranslation(scrollProgress)
    }

    // Parallax offsets of the background layers; the foreground layer moves the most
    fun setHeaderTranslation(progress: Float) {
        // Worked example: at progress 0.5 the back layer stays at 0, the middle layer drops 37.5
        // and the foreground 75.
        core.binding?.rootLayout?.translationY = (1 - progress) * 0f
        core.binding?.secondImageView?.translationY = (1 - progress) * 75f
        core.binding?.imageView?.translationY = (1 - progress) * 150f
    }

    fun reloadIconFrame() {
        // Frame id precedence is pending, saved, then an empty string; hasVrcPlus is passed as
        // false when no profile is loaded.
        ProfileManager.loadDecorationById(viewModel.pendingUpdate.profile.iconFrame ?: (viewModel.profileData?.profile?.iconFrame ?: ""), core.binding?.iconFrameView, viewModel.profileData?.profile?.hasVrcPlus ?: false, false)
    }

    fun updateProfileEffect() {
        // Hidden first so an empty id, a failed fetch or a failed apply leaves nothing on screen.
        profileEffectView.visibility = View.GONE

        val effect = viewModel.pendingUpdate.profile.profileEffect ?: (viewModel.profileData?.profile?.profileEffect ?: "")
        if (effect.isEmpty()) {
            profileEffectView.setImageDrawable(null)
            return
        }

        // Asynchronous: the view becomes visible only after fetchItems returns an item and
        // applyDecoration reports true through its callback.
        CosmeticManager.fetchItems(CosmeticManager.CosmeticType.PROFILE_EFFECT, { item ->
            val hasVrcPlus = viewModel.profileData?.profile?.hasVrcPlus ?: false
            ProfileManager.applyDecoration(item, profileEffectView, previewing = hasVrcPlus) {
                profileEffectView.visibility = if (it) View.VISIBLE else View.GONE
            }
        }, effect)
    }

    override fun onViewBound() {
        Navigator.rootLayoutFragment?.setTopNavVisible(false)
        Navigator.rootLayoutFragment?.setBottomNavVisible(false)

        // The argument wins over the signed-in user; with neither, a log and a toast are shown but
        // loading still goes ahead with the empty id.
        val userId = arguments?.getString("userId") ?: CurrentUserHolder.user?.id ?: ""
        if (userId.isEmpty()) {
            Log.e(getScreenName(), "No user ID provided in arguments and no current user found.", null)
            SystemServiceLocator.showToast(
                NativeAndroidLayerApplication.instance.context,
                R.string.userIdMissing,
                1,
                NativeAndroidLayerApplication.instance.context
            )
        }

        // Drives every view change from the state: Loading only starts the spinner, Error hides
        // the header and buttons, Success redraws everything, Editing swaps the header to its
        // save-button layout.
        viewModel.stateView.observe(viewLifecycleOwner) {
            if (it is UserProfileState.Loading) {
                core.binding?.refreshLayout?.isRefreshing = true
            } else if (it is UserProfileState.Error) {
                core.binding?.refreshLayout?.isRefreshing = false
                core.binding?.progressBar?.visibility = View.GONE
                core.binding?.imageButton?.visibility = View.GONE
                headerBinding.rootLayout.visibility = View.INVISIBLE
            } else if (it is UserProfileState.Success) {
                val data = it.data

                core.binding?.refreshLayout?.isRefreshing = false
                // Re-enabled here because the Editing state disables pull-to-refresh.
                core.binding?.refreshLayout?.isEnabled = true
                core.binding?.imageButton?.visibility = View.GONE
                // Clearing the old image first keeps the previous avatar from showing while the
                // new one loads.
                core.binding?.avatarView?.apply {
                    setImageResource(0)
                    this.loadImage(viewModel.resolveUserIcon(), core.binding?.progressBar) {}
                }

                core.binding?.thirdImageView?.translationZ = 10f

                // Redrawn on every Success, so a reload picks up saved background, frame and
                // effect changes.
                reloadBackground()
                reloadIconFrame()
                updateProfileEffect()

                headerBinding.rootLayout.visibility = View.VISIBLE
                headerBinding.editButton.visibility = View.GONE
                // The same button shows a settings icon on the user's own profile and a trust icon
                // on anyone else's.
                headerBinding.imageButton.setImageResource(
                    if (data.profile.isSelf) R.drawable.button_settings
                    else R.drawable.trust_icon
                )
                headerBinding.imageButton.visibility = View.VISIBLE
                headerBinding.settingsButton.visibility =
                    if (data.profile.isSelf) View.VISIBLE else View.GONE

                // Listeners are rebound on each Success so they carry the newest profile data.
                headerBinding.imageView.bindClickListener(BackButtonClickListener(this, data))

                headerBinding.imageButton.bindClickListener(SettingsButtonClickListener(this, data))

                headerBinding.settingsButton.bindClickListener(ProfileClickListener(this, 2, data))

                headerBinding.editButton.bindClickListener(SaveButtonClickListener(this))

                if (data.profile.isSelf) {
                    val arguments = this.arguments
                    // openSettings is one-shot: removing it stops later Success emissions, such as
                    // after a reload, from reopening the sheet.
                    if (arguments != null && arguments.getBoolean("openSettings")) {
                        val sheet = SettingsFragment()
                        sheet.show(requireActivity().supportFragmentManager, "user_profile_settings_fragment")
                        arguments.remove("openSettings")
                    }
                }
            } else if (it is UserProfileState.Editing) {
                // Editing shows the save button and hides the settings and trust buttons, with
                // pull-to-refresh turned off until the next Success.
                core.binding?.imageButton?.visibility = View.VISIBLE
                core.binding?.refreshLayout?.isRefreshing = false
                core.binding?.refreshLayout?.isEnabled = false
                headerBinding.rootLayout.visibility = View.VISIBLE
                headerBinding.editButton.visibility = View.VISIBLE
                headerBinding.imageButton.visibility = View.GONE
                headerBinding.settingsButton.visibility = View.GONE
            }
        }

        viewModel.themeView.observe(viewLifecycleOwner) {
        }

        addChildFragment(R.id.headerContainerView) {
            UserProfileBannerFragment().apply {
                // The banner child always gets openSettings false, so only this fragment reacts to
                // that argument.
                arguments = Bundle().apply {
                    putBoolean("openSettings", false)
                }
            }
        }
        addChildFragment(R.id.contentLayout) { UserProfileErrorFragment() }
        addChildFragment(R.id.contentLayout) { UserProfileInfoFragment() }
        addChildFragment(R.id.contentLayout) { UserProfileActionsFragment() }
        addChildFragment(R.id.contentLayout) {
            // Maps each edited field to the one redraw it needs; "nameplate" and any unknown key
            // do nothing here.
            UserProfileEditFragment { value ->
                when (value) {
                    "profileEffect" -> updateProfileEffect()
                    "iconFrame" -> reloadIconFrame()
                    "background" -> reloadBackground()
                    "nameplate" -> {}
                }
            }
        }
        addChildFragment(R.id.contentLayout) { UserProfileLocationFragment() }
        addChildFragment(R.id.contentLayout) { UserProfileBioFragment() }
        addChildFragment(R.id.contentLayout) { UserProfileBadgesFragment() }
        addChildFragment(R.id.contentLayout) { UserProfileAvatarFragment() }
        addChildFragment(R.id.contentLayout) { UserProfileGroupsFragment() }
        addChildFragment(R.id.contentLayout) { UserProfileWorldsFragment() }

        // Full-size overlay that updateProfileEffect fills or hides.
        profileEffectView = ScaleTypeImageView(requireActivity(), null, 0).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        AppFragment.addOverlayView(this, profileEffectView)

        // Wrap-content height keeps the header overlay only as tall as its inflated layout.
        headerContainerView = ConstraintLayout(requireActivity()).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        AppFragment.addOverlayView(this, headerContainerView)

        // Header layout is inflated into its container and bound by hand
        val inflater = layoutInflater
        // Inflated with attachToRoot false and added explicitly, so the container's layout params
        // come from the header XML.
        val headerView = inflater.inflate(R.layout.user_profile_header, headerContainerView, false)
        headerContainerView.addView(headerView)
        // Each required child is looked up by id; a missing one throws with the resource name, as
        // generated bindings do.
        val imageView = ViewBindings.findChildViewById<ImageButton>(headerView, 2131361941)
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131361941))
        val settingsButton = ViewBindings.findChildViewById<ImageButton>(headerView, 2131362296)
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131362296))
        val editButton = ViewBindings.findChildViewById<TextView>(headerView, 2131363155)
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131363155))
        val imageButton = ViewBindings.findChildViewById<ImageButton>(headerView, 2131363226)
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131363226))
        // Built by hand because the header lives in its own container rather than in the screen
        // binding.
        headerBinding = UserProfileHeaderBinding(headerView as ConstraintLayout, imageView, settingsButton, editButton, imageButton)

        // Posted so it runs after the header has been attached and laid out.
        headerContainerView.post(ActionRunnable(10, this))

        core.binding?.refreshLayout?.setOnRefreshListener(RefreshListener(7, this))

        core.binding?.scrollView?.viewTreeObserver?.addOnGlobalLayoutListener(ProfileGlobalLayoutListener(this))
        core.binding?.scrollView?.setOnScrollChangeListener(ProfileScrollListener(this))

        core.binding?.avatarView?.let { it.bindClickListener(DialogClickListener(10, this)) }
        core.binding?.imageButton?.let { it.bindClickListener(DialogClickListener(7, this)) }

        // The save button tint tracks whether there are unsaved edits.
        viewModel.hasChangesView.observe(viewLifecycleOwner) { hasUnsavedChanges ->
            headerBinding.editButton.backgroundTintList =
                if (hasUnsavedChanges) requireActivity().getColorStateList(R.color.backgroundSubtleDefaultValue)
                else requireActivity().getColorStateList(R.color.backgroundDefaultValue)
        }

        // Loading starts last so every observer, listener and overlay already exists when states
        // arrive.
        viewModel.loadProfile(userId)
    }

    /**
     * The view model outlives the view, so the in-flight request is cancelled and busy cleared to
     * keep a later view from seeing a stale busy flag.
     */
    override fun onDestroyViewHook() {
        val model = viewModel
        model.currentRequest?.cancel()
        model.busy = false
    }

    fun editProfilePic() {
        // Shown and checked under the same tag, so repeated taps open at most one dialog, and only
        // while editing.
        if (viewModel.editing && childFragmentManager.findFragmentByTag("ProfileEffectCustomization") == null) {
            val dialog = ProfileIconCustomization("ProfileIconCustomization", viewModel) { option ->
                core.binding?.avatarView?.let {
                    // The chosen option only previews on the avatar view here; nothing is saved by
                    // this callback.
                    it.loadImage(option?.imageUrl, core.binding?.progressBar) {}
                }
            }
            dialog.show(childFragmentManager, "ProfileEffectCustomization")
        }
    }

    // Handles the result of saving the edited profile
    fun onProfileSaved(success: Boolean) {
        // A failed save does nothing, leaving the pending edits in place.
        if (success) {
            val model = viewModel
            // While busy, the edit state is left untouched and only the reload below runs.
            if (!model.busy) {
                model.editing = true
                model.clearPendingUpdate()
                model.stateData.value = UserProfileState.Editing
            }
            viewModel.reload()
            ToastUtils.show(Toast.LENGTH_LONG, NativeAndroidLayerApplication.instance.context.getString(R.string.profile_edit_saved))
        }
    }

    // Asks before dropping unsaved edits, as the back button does
    fun confirmDiscardChanges() {
        // With nothing pending there is nothing to lose, so it reloads without asking.
        if (!viewModel.pendingUpdate.hasChanges()) {
            viewModel.reload()
            return
        }
        showConfirmationDialog(
            titleText = getString(R.string.profile_edit_discard_changes_title),
            messageText = getString(R.string.profile_edit_discard_changes_message),
            positiveText = getString(R.string.profile_edit_discard_changes),
            positiveAction = { onDiscardChangesConfirmed() },
            negativeText = getString(2131952509)
        )
    }

    // Confirmation to leave the profile without keeping the unsaved changes
    fun onDiscardChangesConfirmed() {
        viewModel.reload()
    }

    // Reloads the profile when the options menu changed the relationship to this user
    fun onOptionsMenuResult(result: Bundle) {
        // Missing keys read as false, so a result carrying none of the three flags triggers no
        // reload.
        val unfriended = result.getBoolean("unfriend")
        val blocked = result.getBoolean("block")
        val unblocked = result.getBoolean("unblock")
        if (unfriended || blocked || unblocked) {
            viewModel.reload()
        }
    }
}
