/*
 * Shows where a profile's user currently is, using the UserProfileViewModel owned by the parent
 * fragment. On each Success state it hides every optional panel and turns the user's platform and
 * state strings into numeric types. The state type picks one of three branches, or a fallback.
 * Each branch ends in an unavailable message, except the online branch with an instance location:
 * that branch loads the world, fills the world card, and decides between a join and a
 * request-invite button. That decision uses group membership or the instance type, plus occupancy
 * from the world or from a fetched instance. Separate theme and icon observers restyle the same
 * views, and each asynchronous load is passed to registerCancellable.
 */
package com.lannetec.app.ui.sections.userProfile.location

import android.widget.Toast
import actions.FragmentClickListener
import app.init.PlatformEntry
import app.launch.UserState
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import app.animation.animateSlideIn
import app.auth.CurrentUserHolder
import app.ui.clicks.ActionClickListener
import app.clientlauncher.ClientLauncher
import com.lannetec.app.api.data.users.Theme
import com.lannetec.app.api.data.users.User
import com.lannetec.app.api.data.worlds.World
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.baseClasses.AppFragment
import com.lannetec.app.ui.sections.invites.InviteMessage
import com.lannetec.app.ui.sections.userProfile.UserProfileState
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import app.files.InstanceClickBinder
import app.files.Logger
import app.files.ToastUtils
import app.cosmetics.UserStatusDialog
import databinding.FragmentUserProfileLocationBinding
import app.group.GroupManager
import indices.ClientLaunchTypeIndex
import java.text.MessageFormat
import app.ui.clicks2.ViewClickListener
import zenbetra.InstanceHelper
import zenbetra.WorldManager

/**
 * Every view access goes through core.binding with safe calls, so an update is skipped whenever
 * core.binding or the target view is null.
 */
class UserProfileLocationFragment : AppFragment<FragmentUserProfileLocationBinding>() {
    /**
     * Scoped to the owner returned by requireParentFragment() rather than to this fragment, so the state comes from
     * that owner's view model store.
     */
    val viewModel: UserProfileViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileLocationBinding
        get() = FragmentUserProfileLocationBinding::inflate

    /**
     * All three observers are tied to viewLifecycleOwner. LiveData detaches them when the view is
     * destroyed, and this method registers them again for each new view.
     */
    override fun onViewBound() {
        viewModel.stateView.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UserProfileState.Loading -> {
                    // INVISIBLE keeps the section's layout space while loading or on error.
                    // Editing uses GONE, which collapses it.
                    core.binding?.section?.visibility = View.INVISIBLE
                }
                is UserProfileState.Success -> {
                    val data = state.data
                    core.binding?.section?.visibility = View.VISIBLE
                    // The slide-in runs on every Success emission, so a repeated emission replays
                    // the animation.
                    core.binding?.section?.animateSlideIn()
                    // Bound on every Success, though requestButton only becomes visible in the private-world
                    // and request-invite branches below.
                    core.binding?.requestButton?.bindClickListener(FragmentClickListener(this, 2, data))
                    // Every optional panel is hidden first, so each Success
                    // render starts clean and only the chosen branch shows its views.
                    core.binding?.unavailable?.visibility = View.GONE
                    core.binding?.worldCard?.visibility = View.GONE
                    core.binding?.joinButton?.visibility = View.GONE
                    core.binding?.requestButton?.visibility = View.GONE
                    core.binding?.offlineText?.visibility = View.GONE
                    core.binding?.inviteButton?.visibility = View.GONE
                    core.binding?.divider?.visibility = View.GONE

                    val user: User = data.user
                    // Activity fields take precedence, but location, platform and state each fall
                    // back to the user separately. For example, an activity with a location but a
                    // null platform still uses user.platform.
                    val location = data.privateProfile.activity?.location ?: user.location

                    val platform: String? = data.privateProfile.activity?.platform ?: user.platform

                    val userState: String? = data.privateProfile.activity?.state ?: user.state

                    // Platform and state are matched by position in their value lists; 0 means no match
                    val platformValues = ClientLaunchTypeIndex.values(8)

                    // Stays 0 when no entry matches, and later code treats 0 as an unknown
                    // platform.
                    var platformType = 0

                    if (platformValues.isNotEmpty()) {
                        for (i in platformValues.indices) {
                            val platformValue = platformValues[i]
                            // Each value is used as a one-based index, so value 3 reads
                            // PlatformEntry.values()[2]. Its name is compared case-insensitively,
                            // and the first match wins.
                            if (PlatformEntry.values()[platformValue - 1].getPlatformName().equals(platform, ignoreCase = true)) {
                                platformType = platformValue
                                break
                            }
                        }
                    }

                    // Built the same way as platformType, from the value list for 4 and the
                    // UserState entries. 0 means no state text matched.
                    var statusType = 0
                    val stateValues = ClientLaunchTypeIndex.values(4)

                    if (stateValues.isNotEmpty()) {
                        for (j in stateValues.indices) {
                            val stateValue = stateValues[j]
                            // One-based lookup as above. The first UserState whose status text
                            // equals userState, ignoring case, sets statusType.
                            if (UserState.values()[stateValue - 1].getStatusText().equals(userState, ignoreCase = true)) {
                                statusType = stateValue
                                break
                            }
                        }
                    }

                    // Turns the ordinal of the matched state into a branch. Ordinal 0 gives 1
                    // (online), 1 gives 2 (active) and 2 gives 3 (offline). No match, or any other
                    // ordinal, leaves -1 and reaches the else branch.
                    var stateCase = -1

                    if (statusType != 0) {
                        if (ClientLaunchTypeIndex.ordinal(statusType) == 0) {
                            stateCase = 1
                        } else if (ClientLaunchTypeIndex.ordinal(statusType) == 1) {
                            stateCase = 2
                        } else if (ClientLaunchTypeIndex.ordinal(statusType) == 2) {
                            stateCase = 3
                        }
                    }

                    when (stateCase) {
                        1 -> {
                            // Classifies the location string. An empty string gives 2, "private"
                            // gives 0, "offline" gives 1 and "traveling" gives 18. Any other
                            // string, or a null location, gives -1; for a non-null string, -1
                            // means it is parsed as an instance location.
                            val locationKind = location?.let {
                                if (it == "") 2 else {
                                    when (it) {
                                        "private" -> 0
                                        "offline" -> 1
                                        "traveling" -> 18
                                        else -> -1
                                    }
                                }
                            } ?: -1

                            Logger.log(getScreenName(), "User is online, location=$location")

                            // A null location skips classification and shows
                            // LOCATION_NOT_AVAILABLE through the else branch at the end.
                            if (location != null) {
                                if (locationKind == 0) {
                                    showUnavailableMessage(
                                        UnavailableMessage.USER_IN_PRIVATE_WORLD,
                                        UnavailableIcon.PRIVATE
                                    )
                                    val status = user.status
                                    // Matches the user's status case-insensitively. An unknown
                                    // status gives null, which is not BUSY, so the request button
                                    // is still shown.
                                    val userStatus = UserStatusDialog.UserStatus.entries.firstOrNull { it.value.equals(status, ignoreCase = true) }
                                    // In a private world the request button is still offered for other
                                    // users unless they are busy.
                                    if (!data.profile.isSelf && userStatus != UserStatusDialog.UserStatus.BUSY) {
                                        core.binding?.requestButton?.visibility = View.VISIBLE
                                    }
                                } else if (locationKind == 18) {
                                    showUnavailableMessage(
                                        UnavailableMessage.USER_IN_PRIVATE_WORLD,
                                        UnavailableIcon.PRIVATE
                                    )
                                } else if (locationKind == 2) {
                                    showUnavailableMessage(
                                        UnavailableMessage.LOCATION_NOT_AVAILABLE,
                                        UnavailableIcon.UNAVAILABLE
                                    )
                                } else if (locationKind == 1) {
                                    showUnavailableMessage(
                                        UnavailableMessage.USER_OFFLINE,
                                        UnavailableIcon.OFFLINE
                                    )
                                } else {
                                    // Only strings that match none of the special values get here.
                                    // The same string is parsed again inside the callback to build
                                    // the instance details.
                                    val instanceInfo = InstanceHelper.parse(location)
                                    val worldId = instanceInfo.worldId

                                    // The callback receives null when the world cannot be loaded.
                                    // That case logs a warning and falls back to
                                    // LOCATION_NOT_AVAILABLE.
                                    registerCancellable(
                                        WorldManager.loadWorld(
                                            { world ->
                                                if (world != null) {
                                                    Logger.log(
                                                        getScreenName(),
                                                        "Successfully loaded world details for worldId=${instanceInfo.worldId}, worldName=${world.name}"
                                                    )
                                                    // The world card is revealed before any button
                                                    // decision, so the thumbnail and name show even when
                                                    // no join or request button follows.
                                                    core.binding?.worldCard?.visibility = View.VISIBLE
                                                    core.binding?.worldThumbnail?.loadImage(
                                                        world.thumbnailImageUrl,
                                                        core.binding?.worldThumbnailProgress,
                                                        ImageLoadCallback
                                                    )
                                                    // The thumbnail and the title worldName get separate click
                                                    // listeners, both carrying the loaded world.
                                                    core.binding?.worldThumbnail?.bindClickListener(ActionClickListener(9, world))

                                                    core.binding?.worldName?.text = world.name
                                                    core.binding?.worldName?.bindClickListener(app.ui.clicks2.ActionClickListener(8, world))

                                                    // Default region icon resource. It is replaced only
                                                    // when the region is exactly "eu" or "jp"; any other
                                                    // non-null region keeps the default.
                                                    var iconRes = 2131231319
                                                    val instance = InstanceHelper.parse(location)
                                                    InstanceHelper.bindInstanceName(instance.instanceName, core.binding?.worldName, world.name)

                                                    // Capitalises the first letter of each
                                                    // space-separated word of the instance type. For
                                                    // example, "group public" becomes "Group Public" and
                                                    // "invite+" becomes "Invite+". Empty words from
                                                    // doubled spaces are kept, so the spacing survives
                                                    // the join.
                                                    core.binding?.instanceRegion?.text =
                                                        instance.type.split(" ")
                                                            .joinToString(" ") { word ->
                                                                if (word.isNotEmpty()) {
                                                                    buildString {
                                                                        val firstChar = word.first()
                                                                        append(if (firstChar.isLowerCase()) firstChar.uppercaseChar().toString() else firstChar.toString())
                                                                        append(word.substring(1))
                                                                    }
                                                                } else word
                                                            }

                                                    // A null region removes any compound drawable, so
                                                    // the icon from an earlier render does not stay on
                                                    // the text.
                                                    if (instance.region != null) {
                                                        if (instance.region == "eu") iconRes =
                                                            2131231304
                                                        if (instance.region == "jp") iconRes =
                                                            2131231306
                                                        val regionIcon =
                                                            requireActivity().getDrawable(iconRes)
                                                        // setCompoundDrawables draws only drawables that
                                                        // already have bounds, unlike the
                                                        // WithIntrinsicBounds variant, so the icon is sized
                                                        // here to 32 by 32 pixels.
                                                        regionIcon?.setBounds(0, 0, 32, 32)
                                                        core.binding?.instanceRegion?.setCompoundDrawables(regionIcon, null, null, null)
                                                    } else core.binding?.instanceRegion?.setCompoundDrawables(null, null, null, null)

                                                    // A null ageGated counts as not gated.
                                                    val ageGated = instance.ageGated == true
                                                    core.binding?.ageGate?.visibility = if (ageGated) View.VISIBLE else View.GONE

                                                    val type: String = instance.type

                                                    // Any type starting with "group" counts as a group
                                                    // instance. Only types other than "group public"
                                                    // that also carry a groupId go through the
                                                    // membership check below.
                                                    val isGroup = type.startsWith("group")

                                                    val profileData =
                                                        data
                                                    // True only when the user's status matches ASK_ME,
                                                    // ignoring case. askMe alone is enough to turn the
                                                    // join button into a request button.
                                                    val askMe =
                                                        UserStatusDialog.UserStatus.entries.find {
                                                            it.value.equals(
                                                                profileData.user.status,
                                                                ignoreCase = true
                                                            )
                                                        } == UserStatusDialog.UserStatus.ASK_ME
                                                    val groupId = instance.groupId

                                                    // Hides the occupancy text first, so stale counts
                                                    // stay hidden until fresh numbers arrive. Occupants
                                                    // come from the loaded world when the instance has
                                                    // an id, and from a fetched instance otherwise.
                                                    fun determineAndShowButton(requiresInvite: Boolean) {
                                                        core.binding?.occupancy?.visibility = View.INVISIBLE

                                                        // An empty instanceId skips the world lookup and
                                                        // leads straight to the fetch. A null result from
                                                        // the world lookup does the same.
                                                        val occupants = if (instance.instanceId.isNotEmpty()) world.getOccupantsInInstance(instance.instanceId) else null

                                                        if (occupants != null) {
                                                            val occupantCount = occupants
                                                            // Full once the count reaches capacity. For example,
                                                            // 16 occupants in a 16-capacity world is full.
                                                            val isFull = occupantCount >= world.capacity
                                                            showJoinOrRequestButton(
                                                                profileData,
                                                                isFull,
                                                                world,
                                                                ageGated,
                                                                requiresInvite,
                                                                askMe,
                                                                instance
                                                            )
                                                            showOccupancy(occupantCount, world.capacity)
                                                        } else {
                                                            // The fetch uses the full location string. A null
                                                            // result shows no button and leaves occupancy
                                                            // invisible.
                                                            registerCancellable(
                                                                ClientLauncher.fetchInstance(
                                                                    { r ->
                                                                        if (r != null) {
                                                                            val capacity = r.capacity
                                                                            val userCount = r.userCount
                                                                            showJoinOrRequestButton(
                                                                                profileData,
                                                                                userCount >= capacity,
                                                                                world,
                                                                                ageGated,
                                                                                requiresInvite,
                                                                                askMe,
                                                                                instance
                                                                            )
                                                                            showOccupancy(
                                                                                userCount,
                                                                                capacity
                                                                            )
                                                                        }
                                                                    }, location
                                                                )
                                                            )
                                                        }
                                                    }

                                                    // A non-member of the group must request an invite,
                                                    // because the membership result is inverted into
                                                    // requiresInvite. A group type without a groupId
                                                    // falls to the else branch, where it never requires
                                                    // an invite.
                                                    if (isGroup && type != "group public" && groupId != null) {
                                                        val myUserId =
                                                            CurrentUserHolder.currentUser?.id ?: ""
                                                        registerCancellable(
                                                            GroupManager.checkMembership(
                                                                { isMember -> determineAndShowButton(!isMember) },
                                                                myUserId,
                                                                groupId
                                                            )
                                                        )
                                                    } else {
                                                        // Outside the group check, only the types "invite"
                                                        // and "invite+" require an invite.
                                                        determineAndShowButton(type == "invite" || type == "invite+")
                                                    }
                                                } else {
                                                    Log.w(
                                                        getScreenName(),
                                                        "Unable to load world details for worldId=${instanceInfo.worldId}",
                                                        null
                                                    )
                                                    showUnavailableMessage(
                                                        UnavailableMessage.LOCATION_NOT_AVAILABLE,
                                                        UnavailableIcon.UNAVAILABLE
                                                    )
                                                }
                                            }, worldId,
                                            null
                                        )
                                    )
                                }
                            } else {
                                showUnavailableMessage(
                                    UnavailableMessage.LOCATION_NOT_AVAILABLE,
                                    UnavailableIcon.UNAVAILABLE
                                )
                            }
                        }

                        2 -> {
                            // Active users never get the world card or buttons, only a message
                            // chosen from the platform.
                            Logger.log(getScreenName(), "User is active, platform=$platform")

                            // Stays -1 when no platform matched. Ordinal 4 then shows the web
                            // message, 1 the mobile message and 6 the offline message. Any other
                            // value depends on whether the profile is the viewer's own.
                            var platformOrdinal = -1
                            if (platformType != 0) {
                                platformOrdinal = ClientLaunchTypeIndex.ordinal(platformType)
                            }
                            if (platformOrdinal == 4) {
                                showUnavailableMessage(
                                    UnavailableMessage.USER_ACTIVE_ON_WEB,
                                    UnavailableIcon.WEB
                                )
                            } else {
                                if (platformOrdinal == 1) {
                                    showUnavailableMessage(
                                        UnavailableMessage.USER_ACTIVE_ON_MOBILE,
                                        UnavailableIcon.MOBILE
                                    )
                                } else if (platformOrdinal == 6) {
                                    showUnavailableMessage(
                                        UnavailableMessage.USER_OFFLINE,
                                        UnavailableIcon.OFFLINE
                                    )
                                } else if (data.profile.isSelf) {
                                    showUnavailableMessage(
                                        UnavailableMessage.USER_ACTIVE_ON_MOBILE,
                                        UnavailableIcon.MOBILE
                                    )
                                } else {
                                    showUnavailableMessage(
                                        UnavailableMessage.LOCATION_NOT_AVAILABLE,
                                        UnavailableIcon.UNAVAILABLE
                                    )
                                }
                            }
                        }

                        3 -> {
                            // Same platform ordinals as the active branch, but 4 and 1 select the
                            // offline-on-web and offline-on-mobile messages.
                            Logger.log(getScreenName(), "User is offline, platform=$platform")

                            val platformCase = if (platformType != 0) ClientLaunchTypeIndex.ordinal(platformType) else -1
                            if (platformCase == 4) {
                                showUnavailableMessage(
                                    UnavailableMessage.USER_OFFLINE_ON_WEB,
                                    UnavailableIcon.WEB
                                )
                            } else {
                                if (platformCase == 1) {
                                    showUnavailableMessage(
                                        UnavailableMessage.USER_OFFLINE_ON_MOBILE,
                                        UnavailableIcon.MOBILE
                                    )
                                } else if (platformCase == 6) {
                                    showUnavailableMessage(
                                        UnavailableMessage.USER_OFFLINE,
                                        UnavailableIcon.OFFLINE
                                    )
                                } else if (data.profile.isSelf) {
                                    showUnavailableMessage(
                                        UnavailableMessage.USER_ACTIVE_ON_MOBILE,
                                        UnavailableIcon.MOBILE
                                    )
                                } else {
                                    showUnavailableMessage(
                                        UnavailableMessage.LOCATION_NOT_AVAILABLE,
                                        UnavailableIcon.UNAVAILABLE
                                    )
                                }
                            }
                        }

                        else -> {
                            // Used only as a label in the log line. 0 means no state text matched,
                            // and values 1 to 4 map to the names shown; any other value throws.
                            val stateName = when (statusType) {
                                0 -> "unknown"
                                1 -> "ONLINE"
                                2 -> "ACTIVE"
                                3 -> "OFFLINE"
                                4 -> "NONE"
                                else -> throw NullPointerException()
                            }
                            Logger.log(getScreenName(), "User state is $stateName, unable to determine location availability")
                            showUnavailableMessage(
                                UnavailableMessage.LOCATION_NOT_AVAILABLE,
                                UnavailableIcon.UNAVAILABLE
                            )
                        }
                    }
                }
                is UserProfileState.Error -> {
                    core.binding?.section?.visibility = View.INVISIBLE
                }
                is UserProfileState.Editing -> {
                    // GONE collapses the section while editing, whereas Loading and Error keep its
                    // space.
                    core.binding?.section?.visibility = View.GONE
                }
            }
        }
        viewModel.themeView.observe(
            viewLifecycleOwner
        ) { theme: Theme ->

            core.binding?.title?.setTextColor(theme.getSubtextColorInt)

            // Button backgrounds use resolveTheme(), not the emitted theme; text and icon tints
            // come from the emitted theme. joinButton and requestButton share the same colours.
            val buttonColors = ColorStateList.valueOf(viewModel.resolveTheme().getButtonColorInt)
            // Text and icon tints follow the emitted theme, and the same ColorStateList is reused
            // on both buttons.
            val textColors = ColorStateList.valueOf(theme.getButtonTextColorInt)
            core.binding?.joinButton?.backgroundTintList = buttonColors
            core.binding?.joinLabel?.setTextColor(textColors)
            core.binding?.joinIcon?.imageTintList = textColors
            core.binding?.requestButton?.backgroundTintList = buttonColors
            core.binding?.requestLabel?.setTextColor(textColors)
            core.binding?.requestIcon?.imageTintList = textColors

            val iconColors = ColorStateList.valueOf(theme.getIconColorInt)
            // The occupancy icon is tinted with the theme's icon colour, separately from the
            // button colours.
            core.binding?.occupancy?.compoundDrawableTintList = iconColors
        }

        // Swaps the section's background drawable whenever a new drawable id is emitted.
        viewModel.iconResView.observe(viewLifecycleOwner) { drawableId: Int ->

            core.binding?.section?.let {
                // setBackground can replace the view's padding with the drawable's own. The
                // padding is captured here and restored after the swap.
                val left = it.paddingLeft
                val top = it.paddingTop
                val right = it.paddingRight
                val bottom = it.paddingBottom
                val drawable =
                    AppCompatResources.getDrawable(
                        requireActivity(),
                        drawableId
                    )
                it.setBackground(drawable)
                it.setPadding(left, top, right, bottom)
            }
        }
    }

    /**
     * Formats occupancy as count over capacity, for example "7/16", and makes the text visible
     * again.
     */
    fun showOccupancy(count: Int, capacity: Int) {
        val occupancyText = "$count/$capacity"
        core.binding?.occupancy?.visibility = View.VISIBLE
        core.binding?.occupancy?.text = occupancyText
    }

    /**
     * Shows either the request-invite or the join button for another user's instance. Nothing
     * happens on the viewer's own profile, though the caller still shows occupancy.
     */
    fun showJoinOrRequestButton(
        profileData: UserProfileViewModel.ProfileData,
        isFull: Boolean,
        world: World,
        ageGated: Boolean,
        requiresInvite: Boolean,
        askMe: Boolean,
        instance: InstanceHelper.InstanceInfo
    ) {
        if (!profileData.profile.isSelf) {
            // An instance that needs an invite, or a user whose status is ask-me, gets the request
            // button. Otherwise the join button is shown.
            if (requiresInvite || askMe) {
                Logger.log(
                    getScreenName(),
                    "showRequestInviteButton: isFull=$isFull, isAndroidCompatible=${world.IsWorldAndroidCompatible()}, ageGated=$ageGated"
                )

                core.binding?.requestButton?.visibility = View.VISIBLE
                // Passes Android compatibility, the age gate and the full flag with the action.
                // How those flags gate the click is left to InstanceClickBinder.
                InstanceClickBinder.bind(
                    core.binding?.requestButton as View,
                    world.IsWorldAndroidCompatible(),
                    ageGated,
                    isFull
                ) {
                    // Reads the user from viewModel.profileData when the button is tapped, not
                    // from the profileData argument. A null value there throws.
                    sendInviteRequest(viewModel.profileData!!.user)
                }
            } else {
                Logger.log(
                    getScreenName(),
                    "showJoinButton: isFull=$isFull, isAndroidCompatible=${world.IsWorldAndroidCompatible()}, ageGated=$ageGated"
                )

                core.binding?.joinButton?.visibility = View.VISIBLE
                InstanceClickBinder.bind(
                    core.binding?.joinButton as View,
                    world.IsWorldAndroidCompatible(),
                    ageGated,
                    isFull
                ) {
                    // Launches into the exact parsed instance using its name, world id and
                    // instance id. The literal 2 is passed through unchanged.
                    ClientLauncher.launchClient(
                        instance.instanceName,
                        world.name,
                        2,
                        instance.worldId,
                        instance.instanceId
                    )
                }
            }

            // Once a button is shown, offlineText and divider are hidden and inviteButton opens this instance.
            core.binding?.offlineText?.visibility = View.GONE
            core.binding?.divider?.visibility = View.GONE
            core.binding?.inviteButton?.visibility = View.VISIBLE
            // Binds inviteButton to this instance, so it opens the instance currently shown.
            core.binding?.inviteButton?.bindClickListener(ViewClickListener(12, instance))
        }
    }

    /**
     * Opens an invite-request dialog for the given user, or only shows a toast when the user is
     * busy.
     */
    fun sendInviteRequest(user: User) {
        // This check is an exact, case-sensitive match on "busy", unlike the case-insensitive
        // status matching elsewhere. The toast inserts the display name into the string resource.
        if (user.status == "busy") {
            val busyMessage = MessageFormat.format(
                getString(2131952931),
                user.displayName
            )
            ToastUtils.show(Toast.LENGTH_SHORT, busyMessage)
            return
        }

        // A null or empty id returns silently, with no toast or dialog.
        val id = user.id ?: return
        if (id.isEmpty()) return

        // The dialog is shown on the application's main activity fragment manager, not on this
        // fragment's host.
        val context = NativeAndroidLayerApplication.instance.mainActivity
        val fragmentManager = context.supportFragmentManager
        val bundle = Bundle()
        // The dialog reads type "request", a title string and the target user's id from its
        // arguments.
        bundle.putString("type", "request")
        bundle.putString("title", context.getString(2131952938))
        bundle.putString("id", user.id)
        val message = InviteMessage()
        message.arguments = bundle
        message.show(fragmentManager, null)
    }

    /**
     * Only reveals the unavailable panel; other panels are not touched, since each Success render hides them all
     * first.
     */
    fun showUnavailableMessage(message: UnavailableMessage, icon: UnavailableIcon) {
        // requireActivity throws if the fragment is not attached, so this method must only run
        // while the fragment is attached.
        Logger.log(getScreenName(), "showUnavailableMessage: message=${message.name}, icon=${icon.name}")

        core.binding?.unavailable?.visibility = View.VISIBLE
        core.binding?.unavailableText?.text = requireActivity().getString(message.messageRes)
        // Sets only the icon resource. The icon's tint comes from the layout, not from the theme
        // observer.
        core.binding?.unavailableIcon?.setImageResource(icon.iconRes)
    }

    /**
     * Icons for the unavailable panel, set on unavailableIcon by showUnavailableMessage.
     */
    enum class UnavailableIcon(val iconRes: Int) {
        UNAVAILABLE(2131231330),
        PRIVATE(2131231372),
        WEB(2131231388),
        MOBILE(2131231308),
        OFFLINE(2131231353)
    }

    /**
     * String resources for the unavailable panel, set on unavailableText by showUnavailableMessage.
     */
    enum class UnavailableMessage(val messageRes: Int) {
        LOCATION_NOT_AVAILABLE(2131952926),
        USER_IN_PRIVATE_WORLD(2131952930),
        USER_ACTIVE_ON_WEB(2131952929),
        USER_ACTIVE_ON_MOBILE(2131952928),
        USER_OFFLINE(2131952932),
        USER_OFFLINE_ON_WEB(2131952599),
        USER_OFFLINE_ON_MOBILE(2131952598)
    }

    companion object {

    }
}
