/*
 * Turns a view click into one of thirteen actions, chosen by the integer clickMethod. Each branch
 * first casts the untyped fragment value to the type its action needs, then calls into that object
 * or into Navigator. Depending on the branch, that value may be a fragment, an adapter, a view, or
 * a plain data object such as a world, a search result or a shop listing. If clickMethod and the
 * value don't match, the cast throws on click. Any clickMethod outside 0 through 11 falls through
 * to the friends-list sort toggle.
 */
package app.ui.clicks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.callbacks2.Analytics
import app.files.Logger
import app.iap.IAPManager
import navigation.Navigator
import app.settings.UserSettings
import analytics.AmplitudeWrapper
import com.lannetec.app.api.data.economy.Listing
import com.lannetec.app.api.data.users.UserSearchResult
import com.lannetec.app.api.data.worlds.World
import com.lannetec.app.MainActivity
import com.lannetec.app.ui.sections.boop.BoopFragment
import com.lannetec.app.ui.sections.events.EventFragment
import com.lannetec.app.ui.sections.events.EventOptionsFragment
import com.lannetec.app.ui.sections.events.EventTabListFragment
import com.lannetec.app.ui.sections.friends.userList.FriendsListUserListFragment
import com.lannetec.app.ui.sections.loginFlow.views.LoginOAuthOptionsView
import com.lannetec.app.ui.sections.settings.SettingsFragment
import com.lannetec.app.ui.sections.shop.ListingFragment
import com.lannetec.app.ui.sections.userProfile.badges.UserProfileBadgesListFragment
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter
import com.lannetec.app.ui.sections.userProfile.error.UserProfileErrorFragment
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListFragment

/**
 * Every cast below is to a non-null type, so a null fragment makes any branch throw at click time
 * rather than at construction.
 */
class FragmentClickListener(@JvmField val clickMethod: Int, @JvmField val fragment: Any?) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickMethod) {
            0 -> {
                var fragment = fragment as FavoriteWorldListFragment
                fragment.dismiss()
            }
            1 -> {
                val world = fragment as World
                // Only the world's id is passed on, so opening the world doesn't depend on this
                // object after the click.
                Navigator.openWorld(world.id)
            }
            2 -> {
                val fragment = fragment as LoginOAuthOptionsView
                // onProviderClick is nullable, so the click does nothing when no handler has been
                // set on the view.
                fragment.onProviderClick?.invoke(LoginOAuthOptionsView.Provider.APPLE)
            }
            3 -> {
                var fragment = fragment as UserSearchResult
                Navigator.openUserProfile(2, fragment.id)
            }
            4 -> {
                val fragment = fragment as SettingsFragment
                Logger.log(
                    "SettingsFragment",
                    "startVRCPlusPurchaseFlow()"
                )
                // The page name is tracked before the subscription check starts.
                Analytics.track(
                    AmplitudeWrapper.EventProperty.PAGENAME,
                    Navigator.lastPageName,
                    56
                )

                // This cast throws if the fragment has no activity or its host isn't a
                // MainActivity.
                IAPManager.checkActiveSubscription(
                    fragment.activity as MainActivity
                )
            }
            5 -> {
                val listing = fragment as Listing
                Analytics.track(
                    AmplitudeWrapper.EventProperty.CONTENTID,
                    listing.id,
                    99
                )
                // A newly created ListingFragment has no arguments yet, so the elvis operator
                // supplies a fresh Bundle, and the listing is stored under the key "listing".
                val fragment: Fragment = ListingFragment()
                val arguments = fragment.arguments ?: Bundle()
                arguments.putParcelable("listing", listing)
                fragment.arguments = arguments
                Navigator.navigateTo(fragment)
            }
            6 -> {
                var fragment = fragment as UserProfileBadgesListFragment
                fragment.dismiss()
            }
            7 -> {
                val fragment = this.fragment as UserProfileCustomizationAdapter
                fragment.onVRCPlusCTAClicked()
            }
            8 -> {
                var fragment = fragment as BoopFragment
                fragment.dismiss()
            }
            9 -> {
                var fragment = fragment as UserProfileErrorFragment
                // Reloads through the fragment's view model instead of rebuilding the fragment.
                fragment.viewModel.loadProfile()
            }
            10 -> {
                var fragment = fragment as EventFragment
                Logger.log(fragment.logTag, "openOptions() called")

                // Nothing to show without an event id
                val eventId = fragment.eventId
                // Returns before any Bundle is built, so a null or empty id never opens the
                // options sheet.
                if(eventId.isNullOrEmpty()) {
                    return
                }

                // Show the event options fragment!
                var options = EventOptionsFragment()
                // Copies the event's current state into the arguments, so the options sheet shows
                // the values as they were at the moment of the click.
                val args = Bundle()
                args.putString("groupId", fragment.groupId)
                args.putString("eventId", fragment.eventId)
                args.putString("eventCategory", fragment.eventCategory)
                args.putString("eventName", fragment.eventTitle)
                args.putBoolean("isAdded", fragment.isFollowed)
                args.putBoolean("isLive", fragment.isLive)
                args.putBoolean("isUpcoming", fragment.isUpcoming)
                options.arguments = args
                // show() commits a fragment transaction rather than creating the sheet at once,
                // which is why the listener can still be assigned on the next line.
                options.show(fragment.parentFragmentManager, null)
                options.listener = fragment
            }
            11 -> {
                var fragment = fragment as EventTabListFragment
                // Pre-increment stores the next week in weekOffset before updateWeekDays receives
                // it, e.g. 2 becomes 3. No wrap-around happens here.
                fragment.updateWeekDays(++fragment.weekOffset)
            }
            else -> {
                var fragment = fragment as FriendsListUserListFragment
                val firstPassOptions = fragment.sortType
                // Swaps ACTIVITY and NAME and leaves NONE unchanged, so a click on an unsorted
                // list changes nothing. For example, ACTIVITY becomes NAME, and a second click
                // restores ACTIVITY.
                fragment.sortType = when (firstPassOptions) {
                    FriendsListUserListFragment.SortType.ACTIVITY -> FriendsListUserListFragment.SortType.NAME
                    FriendsListUserListFragment.SortType.NAME -> FriendsListUserListFragment.SortType.ACTIVITY
                    FriendsListUserListFragment.SortType.NONE -> FriendsListUserListFragment.SortType.NONE
                }
                // Saves the new order under a key for each list type, passing false as the third
                // argument. List types other than online, offline and Discord are still toggled,
                // but their order is not saved.
                when (fragment.listType) {
                    FriendsListUserListFragment.ListType.ONLINE -> UserSettings.putValue(
                        "onlineFriendsSortType",
                        fragment.sortType.value,
                        false
                    )
                    FriendsListUserListFragment.ListType.OFFLINE -> UserSettings.putValue(
                        "offlineFriendsSortType",
                        fragment.sortType.value,
                        false
                    )
                    FriendsListUserListFragment.ListType.DISCORD -> UserSettings.putValue(
                        "discordFriendsSortType",
                        fragment.sortType.value,
                        false
                    )
                    else -> {
                    }
                }
                // Title and list refresh last, so they read the sortType already set above.
                fragment.updateTitle()
                fragment.updateList()
            }
        }
    }

}
