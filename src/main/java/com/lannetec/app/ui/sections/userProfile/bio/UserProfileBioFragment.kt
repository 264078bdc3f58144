/*
 * Renders the bio section of a user profile from a view model shared with the parent fragment, by
 * reacting to three observed streams. Each Success state rebuilds the whole section: the bio text,
 * a row of link chips for entries that pass isURLValid, a row of spoken-language tags and the
 * private note footer, while the other states only hide the root. The theme stream recolors the
 * texts and every chip kept in linkItems, so chips must be recorded there when built. The
 * background stream swaps the root drawable but keeps its padding.
 */
package com.lannetec.app.ui.sections.userProfile.bio

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.animation.animateSlideIn
import com.lannetec.app.R
import com.lannetec.app.databinding.FragmentUserProfileBioBinding
import app.databinding.FrameButtonBinding
import com.lannetec.app.ui.baseClasses.AppFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileState
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import app.ui.clicks3.ProfileActionListener
import androidx.appcompat.content.res.AppCompatResources
import app.localization.LocalizationManager
import app.files.Logger
import links.getLinkIconRes

class UserProfileBioFragment : AppFragment<FragmentUserProfileBioBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileBioBinding =
        FragmentUserProfileBioBinding::inflate

    // shared with the parent profile screen
    val viewModel by viewModels<UserProfileViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Bindings of the chips built by the latest Success state, kept so the theme observer can
     * recolor them later; it is cleared together with chipsLayout before each rebuild so chips
     * never pile up across states.
     */
    private val linkItems = arrayListOf<FrameButtonBinding>()

    /* [ LIFECYCLE ] -------------------------------------------------------------------------- */

    override fun onViewBound() {

        // Error and Loading use INVISIBLE, which keeps the section's space in the layout, while
        // Editing uses GONE, which collapses it.
        viewModel.stateView.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UserProfileState.Error -> {
                    core.binding?.root?.visibility = View.INVISIBLE
                }
                is UserProfileState.Success -> {
                    // 1. extract data
                    val data = state.data
                    val profile = data.profile
                    val private = data.privateProfile

                    // 2. update views
                    core.binding?.root?.visibility = View.VISIBLE
                    core.binding?.root?.animateSlideIn()
                    core.binding?.subtitleView?.visibility = View.VISIBLE

                    // 3. add user bio if available
                    if (profile.bio.isNotEmpty()) {
                        core.binding?.subtitleView?.text = profile.bio
                    } else {
                        core.binding?.subtitleView?.text = getString(R.string.notauserdescription)
                    }

                    // 3.1 clear links if available
                    linkItems.clear()
                    // Clearing the views and the list first makes each Success a full rebuild; the
                    // layout starts GONE and only reappears if at least one chip gets added.
                    core.binding?.chipsLayout?.removeAllViews()
                    core.binding?.chipsLayout?.visibility = View.GONE

                    // 3.2 add user links if available
                    if (profile.bioLinks.isNotEmpty()) {
                        val chips = arrayListOf<ImageButton>()
                        profile.bioLinks.forEach { chipText ->
                            if (!chipText.isURLValid()) {
                                Log.w(getScreenName(), "Invalid URL skipped: $chipText", null)
                                // Skips just this entry and goes on with the next link, like
                                // continue in a loop.
                                return@forEach
                            }
                            val chipBinding = FrameButtonBinding.inflate(layoutInflater)
                            val chip = chipBinding.closeButton
                            chips.add(chip)
                            core.binding?.chipsLayout?.addView(chipBinding.root)

                            val pic = getLinkIconRes(chipText)
                            chip.setImageResource(pic)
                            chip.bindClickListener(
                                UserLinkClickListener(this@UserProfileBioFragment, chipText, data)
                            )
                            // The current theme's icon color is applied at build time; before any
                            // theme exists the filter gets 0, and the theme observer recolors the
                            // chip once a theme arrives.
                            chip.setColorFilter(viewModel.themeView.value?.getIconColorInt ?: 0)
                            linkItems.add(chipBinding)
                        }
                        if (chips.isNotEmpty()) {
                            core.binding?.chipsLayout?.visibility = View.VISIBLE
                        }
                    }

                    // 3.3 clear the tags if available
                    core.binding?.tagsLayout?.removeAllViews()

                    // 3.4 add user spoken languages if available and make visible
                    if (profile.languages.isNotEmpty()) {
                        // Separator, caption and tags always share one visibility, so the caption
                        // never shows without the tag row.
                        core.binding?.separator?.visibility = View.VISIBLE
                        core.binding?.captionView?.visibility = View.VISIBLE
                        core.binding?.tagsLayout?.visibility = View.VISIBLE

                        // Each entry is shown by its name from LocalizationManager. The tag view is
                        // inflated without a parent and then attached to tagsLayout.
                        profile.languages.forEach { tagText ->
                            val tagView = layoutInflater.inflate(R.layout.item_tag, null, false)
                            val title = tagView.findViewById<TextView>(R.id.titleView)
                            core.binding?.tagsLayout?.addView(tagView)
                            title?.text = LocalizationManager.getSpokenLanguageName(tagText)
                        }
                    } else {
                        core.binding?.separator?.visibility = View.GONE
                        core.binding?.captionView?.visibility = View.GONE
                        core.binding?.tagsLayout?.visibility = View.GONE
                    }

                    // 4. apply user note if available
                    val noNote = private.note.isNullOrEmpty()
                    // noNote is true for both a null and an empty note, so an empty note hides the
                    // footer and note text and the action label uses leave_a_note instead of
                    // edit_your_note.
                    Logger.debug(getScreenName(), "User has note: ${!noNote}")

                    core.binding?.footerView?.visibility = if (!noNote) View.VISIBLE else View.GONE
                    core.binding?.countView?.text = if (noNote) "" else private.note
                    core.binding?.countView?.visibility = if (!noNote) View.VISIBLE else View.GONE
                    core.binding?.dateView?.text = getString(
                        if (noNote) R.string.leave_a_note else R.string.edit_your_note)

                    // 5. apply a click
                    core.binding?.dateView?.bindClickListener(ProfileActionListener(this@UserProfileBioFragment, 3, data))
                }
                is UserProfileState.Editing -> {
                    core.binding?.root?.visibility = View.GONE
                }
                is UserProfileState.Loading -> {
                    core.binding?.root?.visibility = View.INVISIBLE
                }
            }
        }

        /** On Theme Update */

        viewModel.themeView.observe(viewLifecycleOwner) { theme ->
            // 1. apply the theme
            core.binding?.titleView?.setTextColor(theme.getSubtextColorInt)
            core.binding?.captionView?.setTextColor(theme.getSubtextColorInt)
            core.binding?.footerView?.setTextColor(theme.getSubtextColorInt)

            // Recolors only chips from the latest Success; chips built afterwards take their color
            // from themeView's current value instead.
            linkItems.forEach { link ->
                link.closeButton.setColorFilter(theme.getIconColorInt)
            }
        }

        /** On Background Update */

        viewModel.iconResView.observe(viewLifecycleOwner) { drawable ->
            // 1. apply the cover
            core.binding?.root?.apply {
                // Setting a background can replace the view's padding with the new drawable's own
                // padding, so the four current values are saved here and restored after the swap.
                val l = paddingLeft
                val t = paddingTop
                val r = paddingRight
                val b = paddingBottom
                background = AppCompatResources.getDrawable(requireActivity(), drawable)
                this.setPadding(l, t, r, b)
            }
        }
    }

    companion object
}

fun String.isURLValid(): Boolean {
    // 1. check if the URL is valid
    Logger.debug("Validation", "isURLValid(url=$this)")
    val regex = "^(https?|ftp)://([a-zA-Z0-9.-]+)(:[0-9]{1,5})?(/\\S*)?\$"
    return this.matches(regex.toRegex())
}
