package com.lannetec.app.ui.sections.userProfile.badges

import android.os.Bundle
import android.view.LayoutInflater
import app.animation.animateSlideIn
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.lannetec.app.R
import com.lannetec.app.databinding.FragmentUserProfileBadgesBinding
import com.lannetec.app.ui.baseClasses.AppFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileState
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel

/**
 * Shows up to four badge previews for the profile held by the parent's view model, plus a button
 * to open the full list when there are more than four.
 */
class UserProfileBadgesFragment :
    AppFragment<FragmentUserProfileBadgesBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileBadgesBinding

    /**
     * The method is looked up once per instance, so a missing inflate method fails when the
     * fragment is constructed rather than when the view is inflated.
     */
    init {
        // Resolve the binding's static inflate method once and invoke it reflectively
        val inflateMethod = FragmentUserProfileBadgesBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        bindingInflater = { inflater, parent, attachToParent ->
            inflateMethod.invoke(null, inflater, parent, attachToParent) as FragmentUserProfileBadgesBinding
        }
    }

    /**
     * Scoped to the parent fragment, so this section observes the same profile state as the rest
     * of the profile screen; requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel: UserProfileViewModel by viewModels({ requireParentFragment() })

    override fun onViewBound() {
        viewModel.stateView.observe(viewLifecycleOwner) { state ->
            when (state) {

                is UserProfileState.Loading -> core.binding?.rootLayout?.isInvisible = true

                is UserProfileState.Error -> core.binding?.rootLayout?.isInvisible = true

                is UserProfileState.Editing -> {
                    // Editing collapses the section, whereas Loading and Error only make it
                    // invisible and keep its space.
                    core.binding?.rootLayout?.isVisible = false
                }

                is UserProfileState.Success -> {
                    val profileData = state.data

                    // Full reset
                    core.binding?.contentLayout?.removeAllViews()
                    core.binding?.button?.isVisible = false

                    // Filter only those with image URI to form the preview list
                    val badgesList = profileData.user.badges?.filter { !it.badgeImageUrl.isNullOrEmpty() }

                    // The check uses the unfiltered list, while previews come from the filtered
                    // one. Because badges is non-empty here, badgesList is non-null.
                    if (!profileData.user.badges.isNullOrEmpty()) {
                        // Show the full outer container
                        core.binding?.rootLayout?.isVisible = true
                        core.binding?.rootLayout?.animateSlideIn()

                        for (badgeItem in badgesList!!.take(4)) {
                            // Inflated without a parent, so the layout params below are set by
                            // hand; zero width with weight 1 splits the row evenly, for example
                            // three previews take a third each.
                            var button = layoutInflater.inflate(R.layout.button_badge, null, false)

                            val image = ViewBindings.findChildViewById<ImageView>(button, R.id.image)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + button.resources.getResourceName(R.id.image)
                                )
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(button, R.id.progressBar)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + button.resources.getResourceName(R.id.progressBar)
                                )

                            // Stretch buttons to evenly occupy width
                            (button as FrameLayout).layoutParams = LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                1.0f
                            )

                            // Non-null, because the filter above dropped null or empty URLs.
                            image.loadImage(badgeItem.badgeImageUrl!!, progressBar) {
                            }

                            core.binding?.contentLayout?.addView(button)

                            button.bindClickListener {
                                showBadgesList(profileData.user.id, profileData.user.displayName)
                            }
                        }

                        // View all / Show more button logic
                        core.binding?.button?.isVisible = profileData.user.badges!!.size > 4
                        core.binding?.button?.let {
                            it.text = getString(R.string.button_open_badge_list)
                            it.bindClickListener {
                                showBadgesList(profileData.user.id, profileData.user.displayName)
                            }
                        }

                    } else {
                        // Hide the full outer container
                        core.binding?.rootLayout?.isVisible = false
                    }
                }
            }
        }

        viewModel.themeView.observe(viewLifecycleOwner) { theme ->
            core.binding?.textView?.setTextColor(theme.getSubtextColorInt)
        }

        // Assigning a background can replace the view's padding with the drawable's, so the
        // earlier padding is saved and restored.
        viewModel.iconResView.observe(viewLifecycleOwner) { drawableId ->
            core.binding?.rootLayout?.let { rootLayout ->
                val originalPaddingLeft = rootLayout.paddingLeft
                val originalPaddingTop = rootLayout.paddingTop
                val originalPaddingRight = rootLayout.paddingRight
                val originalPaddingBottom = rootLayout.paddingBottom

                val icon = ContextCompat.getDrawable(requireActivity(), drawableId)
                rootLayout.background = icon
                rootLayout.setPadding(originalPaddingLeft, originalPaddingTop, originalPaddingRight, originalPaddingBottom)
            }
        }
    }

    /**
     * Shows the dialog listing all badges of a user, unless it is already displayed.
     * @param userId ID of user whom to load the badges of
     * @param avatarName Display name of user whom to load the badges of
     */
    fun showBadgesList(userId: String?, avatarName: String?) {

        // Only allow one fragment at a time
        val tag = "UserProfileBadgesListFragment"
        // Taps on the previews and on the button both pass through this check, so only one list
        // dialog is shown at a time.
        val manager = requireParentFragment().parentFragmentManager
        val displayedFragment = manager.findFragmentByTag(tag)
        if (displayedFragment != null) {
            return
        }

        // Pass the user ID and display name so the Fragment can pull them from getArguments()
        val dialog = UserProfileBadgesListFragment()
        val arguments = Bundle()
        // These keys must match what UserProfileBadgesListFragment reads from its arguments.
        arguments.putString("userId", userId)
        arguments.putString("displayName", avatarName)
        dialog.arguments = arguments

        // The tag must equal the one checked above, or the guard would never find the dialog.
        dialog.show(requireParentFragment().parentFragmentManager, "UserProfileBadgesListFragment")
    }

    companion object
}
