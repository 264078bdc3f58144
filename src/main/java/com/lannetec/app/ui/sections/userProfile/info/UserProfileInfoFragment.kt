/*
 * Fills the info section of a user profile page from the profile ViewModel it shares with the
 * parent page. It observes three streams: profile state, theme and pending edits. On each Success
 * state it fills the name, pronouns, age verification badge, trust rank and icon. It first hides
 * the represented-group, mutuals and block rows, then starts asynchronous lookups whose callbacks
 * reveal those rows as data arrives. The two mutual rows use their own view visibility as shared
 * state, which updateMutualsSectionVisibility reads back to decide the "see all" footer. Call
 * handles are passed to registerCancellable, and onDestroyViewHook cancels and empties
 * MutualsManager's call lists.
 */
package com.lannetec.app.ui.sections.userProfile.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.animation.animateSlideIn
import app.callbacks.ClickDispatcher
import app.cosmetics.UserManager
import app.cosmetics.tagColors
import app.files.Logger
import app.group.GroupManager
import app.mutuals.MutualsManager
import com.lannetec.app.R
import com.lannetec.app.api.data.users.Theme
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.databinding.FragmentUserProfileInfoBinding
import com.lannetec.app.ui.baseClasses.AppFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileState
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import com.lannetec.app.ui.sections.userProfile.mutuals.MutualsFragment
import de.hdodenhof.circleimageview.CircleImageView
import java.text.MessageFormat

/**
 * Every view access goes through the nullable core.binding with safe calls, so an update made
 * while it is null is skipped instead of throwing.
 */
class UserProfileInfoFragment : AppFragment<FragmentUserProfileInfoBinding>() {
    /**
     * Generated ViewBinding inflate reference supplied to AppFragment through this override.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileInfoBinding =
        FragmentUserProfileInfoBinding::inflate
    /**
     * Scoped to the parent profile page so this fragment shares state with the other profile sections.
     */
    private val viewModel: UserProfileViewModel by viewModels({ requireParentFragment() })
    /**
     * Shows the badge either for the owner whose verified flag is exactly true (null counts as not
     * verified) or for any non-empty status other than "hidden". For example, isOwner=false with
     * "hidden" hides it, while isOwner=true, isVerified=true and an empty status shows it with
     * empty title text. The title is the status with its first character title-cased, so "abc"
     * becomes "Abc".
     */
    private fun updateAgeVerificationBadge(isOwner: Boolean, isVerified: Boolean?, verStatus: String) {
        if ((isOwner && isVerified == true) || (verStatus.isNotEmpty() && verStatus != "hidden")) {
            core.binding?.titleText?.text = verStatus.replaceFirstChar { it.titlecase() }
            core.binding?.avatarImage?.visibility = View.VISIBLE
            core.binding?.titleText?.visibility = View.VISIBLE
        } else {
            core.binding?.avatarImage?.visibility = View.GONE
            core.binding?.titleText?.visibility = View.GONE
        }
    }

    /**
     * All three observers are bound to viewLifecycleOwner, so they stop delivering when the view
     * lifecycle ends and are registered again for a new view.
     */
    override fun onViewBound() {
        viewModel.stateView.observe(viewLifecycleOwner) { state: UserProfileState ->
            when (state) {
                is UserProfileState.Loading -> {
                    // INVISIBLE rather than GONE keeps the layout's space reserved while loading,
                    // and the Error state below does the same.
                    core.binding?.rootLayout?.visibility = View.INVISIBLE
                }

                is UserProfileState.Editing -> {
                    core.binding?.rootLayout?.visibility = View.VISIBLE
                }

                is UserProfileState.Error -> {
                    core.binding?.rootLayout?.visibility = View.INVISIBLE
                }

                is UserProfileState.Success -> {
                    val userDetails = state.data
                    core.binding?.rootLayout?.visibility = View.VISIBLE
                    // The slide-in runs on every Success delivery, not only the first.
                    core.binding?.rootLayout?.animateSlideIn()

                    // subtitle
                    core.binding?.subtitleText?.text = userDetails.profile.displayName
                    // The badge icon simply follows the profile's hasVrcPlus flag.
                    core.binding?.badgeIcon?.visibility = if (userDetails.profile.hasVrcPlus) View.VISIBLE else View.GONE

                    // pronouns
                    val showPronouns = userDetails.profile.pronouns.isNotEmpty()
                    // Empty pronouns hide the label entirely instead of showing blank text.
                    if (showPronouns) {
                        core.binding?.timeLabel?.text = userDetails.profile.pronouns
                        core.binding?.timeLabel?.visibility = View.VISIBLE
                    } else {
                        core.binding?.timeLabel?.visibility = View.GONE
                    }

                    val profile = userDetails.profile

                    // verification status
                    updateAgeVerificationBadge(
                        profile.isSelf,
                        profile.ageVerified,
                        profile.ageVerificationStatus
                    )

                    // reputation
                    val user: User = userDetails.user
                    // Only tags starting with "system_trust_" count, and null tags give an empty
                    // list and so the visitor rank. Checks run from highest to lowest, so a user
                    // tagged both known and basic gets the known rank. Veteran and trusted resolve
                    // to the same string.
                    core.binding?.durationLabel?.let {
                        val tags = user.tags?.filter { tag -> tag.startsWith("system_trust_") } ?: emptyList()
                        // Strings are resolved through the application instance rather than the
                        // fragment's own context.
                        val context = NativeAndroidLayerApplication.instance

                        val trustLevel = when {
                            tags.contains("system_trust_veteran") -> context.getString(R.string.users_rank_trusted_user)
                            tags.contains("system_trust_trusted") -> context.getString(R.string.users_rank_trusted_user)
                            tags.contains("system_trust_known") -> context.getString(R.string.users_rank_known_user)
                            tags.contains("system_trust_basic") -> context.getString(R.string.users_rank_user)
                            else -> context.getString(R.string.users_rank_visitor)
                        }
                        it.text = trustLevel
                    }

                    // colors and icons
                    core.binding?.thumbnail?.setColorFilter(user.tags.tagColors()[0])
                    core.binding?.thumbnail?.setImageResource(if (profile.ageVerified) verifiedIconRes else unverifiedIconRes)

                    // The row is hidden before each lookup so a group from an earlier Success does
                    // not linger. It only becomes visible for a representing group with a
                    // non-empty icon URL.
                    core.binding?.infoLayout?.visibility = View.GONE
                    val groupsCall = GroupManager.getUserGroups({ groupList ->
                        val representedGroup = groupList?.firstOrNull { it.isRepresenting }
                        if (representedGroup != null) {
                            if (representedGroup.iconUrl.isNotEmpty()) {
                                core.binding?.infoLayout?.visibility = View.VISIBLE
                                core.binding?.nameLabel?.text = representedGroup.name
                                core.binding?.let {
                                    it.profileImage.loadImage(representedGroup.iconUrl, core.binding?.progressBar) { }
                                }
                                core.binding?.let {
                                    // Clicks on the row are routed through a ClickDispatcher
                                    // carrying the code 0xA and the group.
                                    it.infoLayout.bindClickListener(ClickDispatcher(
                                            0xA,
                                            representedGroup
                                        ))
                                }
                            }
                        }
                    }, profile.id)
                    // Registered so the group lookup can be cancelled along with the fragment's
                    // other calls.
                    registerCancellable(groupsCall)

                    // reset mutuals sections until their data arrives
                    core.binding?.actionLayout?.visibility = View.GONE
                    // These rows are hidden again on each Success, so mutual data from a previous
                    // load is not shown while the new callbacks are pending.
                    core.binding?.footerLayout?.visibility = View.GONE
                    core.binding?.tagLayout?.visibility = View.GONE
                    core.binding?.actionLabel?.visibility = View.GONE

                    core.binding?.let {
                        // The friends row opens the mutuals screen on its friends tab, and the
                        // groups row below opens it on the groups tab.
                        it.footerLayout.bindClickListener { openMutualsFragment(userDetails.user, false) }
                    }
                    core.binding?.let {
                        it.tagLayout.bindClickListener { openMutualsFragment(userDetails.user, true) }
                    }

                    // Own profiles skip both mutual lookups, so their rows stay hidden from the
                    // reset above.
                    if (!profile.isSelf) {
                        MutualsManager.getMutualFriends({ mutualsList ->
                            Logger.log(getScreenName(), "Mutual friends: ${mutualsList?.size}")
                            if (!mutualsList.isNullOrEmpty()) {
                                // Clears avatars from any previous callback before adding new
                                // ones.
                                core.binding?.contentLayout?.removeAllViews()
                                // At most three avatars are shown, while the caption still reports
                                // the full count.
                                for (mutual in mutualsList.take(3)) {
                                    // mutual friend avatar item layout
                                    val item = layoutInflater.inflate(2131558608, null, false)
                                    // Fails with NullPointerException if the inflated item lacks
                                    // the view, matching the generated-binding check.
                                    val avatar = ViewBindings.findChildViewById<CircleImageView>(item, R.id.imageView)
                                        ?: throw NullPointerException(
                                            "Missing required view with ID: ".plus(item.resources.getResourceName(R.id.imageView))
                                        )
                                    val progress = ViewBindings.findChildViewById<ProgressBar>(item, R.id.progressBar)
                                        ?: throw NullPointerException(
                                            "Missing required view with ID: ".plus(item.resources.getResourceName(R.id.progressBar))
                                        )
                                    // Casts the item root to FrameLayout, which throws
                                    // ClassCastException if the item layout's root is any other
                                    // type.
                                    val root = item as FrameLayout
                                    core.binding?.contentLayout?.addView(root)
                                    avatar.loadImage(mutual.profilePic, progress) { }
                                }
                                // A one-item list picks the singular pattern and any larger list
                                // the plural one. MessageFormat then places the count into the
                                // chosen pattern.
                                val pattern = if (mutualsList.size == 1) {
                                    getString(2131952570)
                                } else {
                                    getString(2131952571)
                                }
                                core.binding?.captionText?.text = MessageFormat.format(pattern, mutualsList.size)
                                core.binding?.footerLayout?.visibility = View.VISIBLE
                                // Runs after footerLayout is made visible, because the helper
                                // reads that visibility to decide the footer.
                                updateMutualsSectionVisibility()
                            } else {
                                // A null or empty result keeps the friends row hidden, and the
                                // footer is left as the reset set it.
                                core.binding?.footerLayout?.visibility = View.GONE
                            }
                        }, profile.id)?.let { registerCancellable(it) }

                        // Mirrors the friends lookup with a count caption only, because no avatars
                        // are added for groups.
                        MutualsManager.getMutualGroups({ groupsList ->
                            Logger.log(getScreenName(), "Mutual groups: ${groupsList?.size}")
                            if (!groupsList.isNullOrEmpty()) {
                                val pattern = if (groupsList.size == 1) {
                                    getString(2131952572)
                                } else {
                                    getString(2131952573)
                                }
                                core.binding?.footerText?.text = MessageFormat.format(pattern, groupsList.size)
                                core.binding?.tagLayout?.visibility = View.VISIBLE
                                // Must follow the tagLayout visibility change for the same reason
                                // as in the friends callback.
                                updateMutualsSectionVisibility()
                            } else {
                                core.binding?.tagLayout?.visibility = View.GONE
                            }
                        }, profile.id)?.let { registerCancellable(it) }
                    }

                    // The blocked label starts hidden and appears only if some moderation of type
                    // "block" targets this profile's id.
                    core.binding?.statusLabel?.visibility = View.GONE
                    val moderationsCall = UserManager.getPlayerModerations { moderations ->
                        if (moderations.isNotEmpty()) {
                            if (moderations.any { it.type == "block" && it.targetUserId == userDetails.profile.id }) {
                                core.binding?.statusLabel?.visibility = View.VISIBLE
                            }
                        }
                    }
                    registerCancellable(moderationsCall)
                }
            }
        }

        // The theme's icon colour tints the age verification image.
        viewModel.themeView.observe(viewLifecycleOwner) { theme: Theme ->
            core.binding?.avatarImage?.setColorFilter(theme.getIconColorInt)
        }

        // While edits are pending, the view previews the edited pronouns and verification status.
        // The owner flag is passed as true, and a null status becomes "", so the badge then
        // depends only on the stored ageVerified value.
        viewModel.hasChangesView.observe(viewLifecycleOwner) { hasChanges ->
            if (hasChanges) {
                // Null pronouns in the pending update leave the currently shown text unchanged.
                viewModel.pendingUpdate.privateProfile.pronouns?.let {
                    core.binding?.timeLabel?.text = it
                }
                val verStat = viewModel.pendingUpdate.privateProfile.ageVerificationStatus ?: ""
                updateAgeVerificationBadge(true, viewModel.profileData?.user?.ageVerified, verStat)
            }
        }
    }

    /**
     * Passes the user id and the starting tab to a new MutualsFragment through its arguments
     * bundle, then shows it on the activity's fragment manager under the tag "MutualsFragment".
     */
    fun openMutualsFragment(user: User, startOnGroupsTab: Boolean) {
        val userId = user.id
        val mutualsFragment = MutualsFragment()
        val args = Bundle().apply {
            putString("userId", userId)
            putBoolean("startOnGroupsTab", startOnGroupsTab)
        }

        mutualsFragment.arguments = args
        mutualsFragment.show(requireActivity().supportFragmentManager, "MutualsFragment")
    }

    /**
     * Reads the two rows' current visibility as state. If only friends are visible, actionLayout
     * shows and actionLabel stays gone. If both are visible, both show, and if neither is visible,
     * both are gone.
     */
    private fun updateMutualsSectionVisibility() {
        val hasMutualFriends = core.binding?.footerLayout?.visibility == View.VISIBLE
        val hasMutualGroups = core.binding?.tagLayout?.visibility == View.VISIBLE
        val shouldShowSeeAllFooter = hasMutualFriends || hasMutualGroups
        val shouldShowGroupsInFooter = hasMutualFriends && hasMutualGroups

        core.binding?.actionLayout?.visibility = if (shouldShowSeeAllFooter) View.VISIBLE else View.GONE
        core.binding?.actionLabel?.visibility = if (shouldShowGroupsInFooter) View.VISIBLE else View.GONE
    }

    /**
     * Cancels every call in MutualsManager's shared lists, not just calls started by this
     * fragment. Each cancel is wrapped so one exception is logged and the rest still run. Each
     * list is cleared afterwards.
     */
    override fun onDestroyViewHook() {
        Logger.log("Mutuals", "Cancelling all mutual friend calls")
        MutualsManager.mutualFriendCalls.let { calls ->
            for (call in calls) {
                try {
                    call.cancel()
                } catch (e: Exception) {
                    android.util.Log.e("Mutuals", "Error cancelling mutual friend call", e)
                }
            }
            calls.clear()
        }

        Logger.log("Mutuals", "Cancelling all mutual group calls")
        MutualsManager.mutualGroupCalls.let { calls ->
            for (call in calls) {
                try {
                    call.cancel()
                } catch (e: Exception) {
                    android.util.Log.e("Mutuals", "Error cancelling mutual group call", e)
                }
            }
            calls.clear()
        }
    }

    /**
     * Drawable resource ids, held as raw ints, used when choosing the age verification icon.
     */
    companion object {
        // drawable resources for the age verification icon
        val verifiedIconRes = 2131231317
        val unverifiedIconRes = 2131231316
    }
}
