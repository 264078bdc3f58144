/*
 * Central singleton that turns navigation requests into fragment transactions in the main
 * activity's root nav host. The open* methods decode bit flags and ids into an argument Bundle and
 * hand a new fragment to navigateTo. navigateTo refuses to run before RootFragmentListener has
 * stored rootLayoutFragment, skips a target of the same class as the current page, and blocks
 * repeat calls during a 500 ms cooldown that NavigationCooldownTask clears. Each accepted
 * navigation hides the keyboard, sends one analytics event built from the previous page name and
 * the collected modals, then replaces the hosted fragment. All state lives in the object's fields
 * and is shared by every caller.
 */
package navigation

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import analytics.AmplitudeWrapper
import analytics.ModalTracker
import androidx.fragment.app.Fragment
import app.auth.CurrentUserHolder
import app.callbacks2.Analytics
import app.files.Logger
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.core.notifications.NotificationManager2
import com.lannetec.app.ui.sections.events.EventFragment
import com.lannetec.app.ui.sections.groupDetails.GroupFragment
import com.lannetec.app.ui.sections.home.feed.HomeFeedFragment
import com.lannetec.app.ui.sections.loginFlow.new_.LoginFlowContainerFragment
import com.lannetec.app.ui.sections.notifications.NotificationsFragment
import com.lannetec.app.ui.sections.root.RootLayoutFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileFragment
import com.lannetec.app.ui.sections.worldDetails.WorldFragment
import java.util.Timer

object Navigator {
    /**
     * Set by RootFragmentListener when the root layout fragment attaches; navigateTo refuses to
     * run while it is null and commits only once the fragment is also added.
     */
    var rootLayoutFragment: RootLayoutFragment? = null
    var pendingNavigation = false
    var pageName: String? = null
    var pendingPage: String? = null
    /**
     * Simple name of the last page reached through navigateTo, without the Fragment suffix; it
     * starts empty and is sent as LASTPAGENAME with the next event.
     */
    var lastPageName = ""

    /**
     * True until the first committed navigation; that transaction is not added to the back stack,
     * so the first page has no entry to pop back to.
     */
    var firstNavigation = true
    /**
     * Latch used by currentFragment: it is true while no user is signed in and is cleared by the
     * first check after a user appears.
     */
    var homeAvailable = true
    /**
     * Volatile because NavigationCooldownTask resets it on the Timer's background thread while
     * navigateTo reads it on the caller's thread.
     */
    @Volatile
    var cooling = false
    /**
     * One timer shared by all navigations; each accepted navigateTo schedules a cooldown task on
     * it 500 ms ahead.
     */
    var cooldownTimer = Timer()

    fun currentFragment(): Fragment? {
        // once the current user becomes available, report no current fragment a single time
        if (homeAvailable) {
            // Example: after sign-in, the first call sees the latch set and a non-null user,
            // clears the latch and returns null, so navigateTo's same-page check cannot block that
            // navigation; later calls return the hosted fragment until the user becomes null
            // again.
            if (CurrentUserHolder.currentUser != null) {
                homeAvailable = false
                return null
            }
        }
        if (CurrentUserHolder.currentUser == null) {
            homeAvailable = true
        }

        // Returns whatever fragment currently fills rootNavHostFragment; the !! throws if
        // mainActivity is null.
        return NativeAndroidLayerApplication.getInstance().mainActivity!!.supportFragmentManager.findFragmentById(
            R.id.rootNavHostFragment
        )
    }

    fun openGroup(groupId: String) {
        openGroupDetails(groupId, null)
    }

    fun openHome(flags: Int, isOnboardingWorldClosed: Boolean) {
        // When bit 1 is clear, navigateBack is true, and navigateTo receives it as clearBackStack;
        // bit 2 forces showOnboardingWorlds to false. Example: flags 0 with true clears the stack
        // and passes true, while flags 3 keeps the stack and passes false.
        val navigateBack = (flags and 1) == 0
        val closeOnboardingWorld = if ((flags and 2) != 0) false else isOnboardingWorldClosed

        Logger.info("Navigation", "Going to home page")
        val fragment = HomeFeedFragment()
        val bundle = Bundle()
        bundle.putBoolean("showOnboardingWorlds", closeOnboardingWorld)
        navigateTo(fragment, bundle, navigateBack)
        // Runs even when navigateTo returned false, for instance during the cooldown or when home
        // is already shown.
        rootLayoutFragment?.bottomNavFragment?.selectBottomNavIcon(fragment)
    }

    fun openNotifications(
        flags: Int,
        type: String?,
        notificationId: String?,
    ) {
        // Flag bits: 2 drops the type, 4 drops the notification id, and 16 suppresses the decline
        // dialog. Example: flags 6 passes a null type and a null id with the dialog enabled.
        val selectedType = if ((flags and 2) != 0) null else type
        val specificNotificationId = if ((flags and 4) != 0) null else notificationId
        val openDeclineDialog = (flags and 16) == 0

        val currentFragment = currentFragment()
        // navigateTo would reject a second NotificationsFragment as the same page, so the existing
        // fragment is told to jump to the notification instead.
        if (currentFragment !is NotificationsFragment) {
            Logger.info("Navigation", "Going to notifications page")
            val fragment = NotificationsFragment()
            val bundle = Bundle()
            bundle.putInt("defaultTab", 0)
            bundle.putString("type", selectedType)
            bundle.putString("notificationId", specificNotificationId)
            bundle.putString("notificationType", null)
            bundle.putBoolean("openDeclineDialog", openDeclineDialog)
            navigateTo(fragment, bundle)
        } else {
            Logger.info(
                "Navigation",
                "Already on notifications page, going to specific notification"
            )
            currentFragment.goToNotification(0, selectedType, specificNotificationId, openDeclineDialog)
        }
    }

    fun openUserProfile(flags: Int, localUserId: String?) {
        // Bit 1 discards the given id so the bundle gets no userId, and bit 2 leaves openSettings
        // out. Example: flags 1 with an id opens a profile with no userId but with openSettings
        // true.
        val noLocalUserId = (flags and 1) != 0
        val userId = if (noLocalUserId) null else localUserId
        val openSettings = (flags and 2) == 0

        Logger.info("Navigation", "Going to user profile: $userId")
        val fragment = UserProfileFragment()
        val bundle = Bundle()
        if (userId != null) {
            bundle.putString("userId", userId)
        }
        if (openSettings) {
            bundle.putBoolean("openSettings", true)
        }
        navigateTo(fragment, bundle)
    }

    fun openWorld(worldId: String) {
        openWorldDetails(worldId, false)
    }

    fun openLoginFlow(flags: Int, id: String?) {
        // Bits 1 and 2 suppress the login and register flags respectively, and bit 4 drops the
        // world id; flags 0 sets both booleans and keeps the id.
        val showLogin = (flags and 1) == 0
        val showRegister = (flags and 2) == 0
        val worldId = if ((flags and 4) != 0) null else id

        Logger.info("Navigation", "Navigating to login flow")
        val fragment = LoginFlowContainerFragment()
        val bundle = Bundle()
        if (showLogin) {
            bundle.putBoolean("login", true)
        }
        if (showRegister) {
            bundle.putBoolean("register", true)
        }
        if (worldId != null) 
            bundle.putString("worldId", worldId)
        navigateTo(fragment, bundle)
    }

    fun clearBackStack() {
        val fragmentManager = NativeAndroidLayerApplication.getInstance()
            .mainActivity!!.supportFragmentManager

        // The count is read once, and one pop is requested per entry; popBackStack queues each pop
        // instead of running it immediately.
        val backStackCount = fragmentManager.backStackEntryCount
        for (i in 0 until backStackCount) {
            fragmentManager.popBackStack()
        }
    }

    fun navigateTo(fragment: Fragment, arguments: Bundle? = null, clearBackStack: Boolean = false,
                           forceNavigate: Boolean = false
    ): Boolean {
        // Checks only the reference; whether the root is added is checked again right before
        // committing.
        if (!isRootAttached()) {
            val errorMessage = "navigateTo() called before rootViewInstance was initialized! fragment=${fragment.javaClass.simpleName}"
            Log.e("Navigation", errorMessage, null)
            return false
        }

        val currentFragment = currentFragment()
        // A same-class target is refused whatever its arguments, for example opening a second
        // group while on a group page, unless forceNavigate is true.
        if (currentFragment != null && fragment.javaClass == currentFragment.javaClass && !forceNavigate) {
            val warnMessage = "navigateTo(): No navigation needed (already on target page). fragment=${fragment.javaClass.simpleName}"
            Log.w("Navigation", warnMessage, null)
            return false
        }

        // A call within 500 ms of the last accepted one is dropped, not queued.
        if (cooling) {
            val warnMessage = "navigateTo(): Navigation is cooling down, please wait before trying to navigate again. fragment=${fragment.javaClass.simpleName}"
            Log.w("Navigation", warnMessage, null)
            return false
        }
        if (cooling) {
            cooldownTimer.cancel()
            cooldownTimer = Timer()
        }
        // The cooldown starts before the later checks, so it runs even if the root turns out not
        // to be added and nothing is committed.
        cooling = true
        cooldownTimer.schedule(NavigationCooldownTask(), 500)

        val inputMethodManager = NativeAndroidLayerApplication.getInstance()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val view = Analytics.currentFocusView()
        // Hides any open soft keyboard through the window token of the focused view that Analytics
        // reports, before the page changes.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)

        Logger.info(
            "Navigation",
            "navigateTo(fragment=" + fragment.javaClass.simpleName + ", bundle=" + arguments
        )

        // prepare attributes for tracking
        val currentPageName = fragment.javaClass.simpleName.replace("Fragment", "")
        // Example: HomeFeedFragment yields PAGENAME HomeFeed, while LASTPAGENAME is the value
        // stored by the previous successful navigation.
        val analyticsAttributes = mapOf<AmplitudeWrapper.EventProperty, Any?>(
            AmplitudeWrapper.EventProperty.PAGENAME to currentPageName,
            AmplitudeWrapper.EventProperty.LASTPAGENAME to lastPageName,
            AmplitudeWrapper.EventProperty.MODALSOPENED to ModalTracker.shownModals.toString(),
            AmplitudeWrapper.EventProperty.NOTIFICATIONCOUNT to NotificationManager2.notifications.size
        )

        // add relevant data
        val properties = when (fragment) {
            is GroupFragment -> {
                // Reads the same bundle key that the matching open* method wrote; a missing bundle
                // or key yields null, which the merge below drops.
                val groupId = arguments?.getString("groupId")
                val groupProperties = mapOf(
                    AmplitudeWrapper.EventProperty.CONTENTID to groupId,
                    AmplitudeWrapper.EventProperty.CONTENTTYPE to "group",
                )
                groupProperties
            }
            is UserProfileFragment -> {
                val userId = arguments?.getString("userId")
                val userProperties = mapOf(
                    AmplitudeWrapper.EventProperty.CONTENTID to userId,
                    AmplitudeWrapper.EventProperty.CONTENTTYPE to "user",
                )
                userProperties
            }
            is WorldFragment -> {
                val worldId = arguments?.getString("worldId")
                val worldProperties = mapOf(
                    AmplitudeWrapper.EventProperty.CONTENTID to worldId,
                    AmplitudeWrapper.EventProperty.CONTENTTYPE to "world",
                )
                worldProperties
            }
            else -> emptyMap()
        }

        // merge both maps and drop entries without a value
        val trackedAttributes = LinkedHashMap<AmplitudeWrapper.EventProperty, Any>()
        // The plus keeps right-hand values on duplicate keys, and null values are skipped; for
        // example, a profile opened without userId reports CONTENTTYPE user but no CONTENTID.
        for ((key, value) in analyticsAttributes + properties) {
            if (value != null) {
                trackedAttributes[key] = value
            }
        }

        AmplitudeWrapper.trackEvent(29, trackedAttributes.toMap())

        if (arguments != null) {
            // Arguments are set only when given, so a null bundle leaves in place any arguments
            // the caller already attached to the fragment.
            fragment.arguments = arguments
        }
        val fragmentManager = NativeAndroidLayerApplication.getInstance()
            .mainActivity!!.supportFragmentManager
        // Pops the stack just as clearBackStack does, and the commit below then skips
        // addToBackStack, so back cannot return to the popped pages.
        if (clearBackStack) {
            val backStackEntryCount = fragmentManager.backStackEntryCount
            for (i in 0 until backStackEntryCount) {
                fragmentManager.popBackStack()
            }
        }

        if (rootLayoutFragment != null && rootLayoutFragment!!.isAdded) {
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.rootNavHostFragment, fragment)
            try {
                when {
                    // Once the activity has saved its state, a plain commit throws, so the
                    // transaction is committed allowing state loss, without a back stack entry.
                    fragmentManager.isStateSaved -> {
                        transaction.commitAllowingStateLoss()
                    }
                    // The first page and clearing navigations commit without a back stack entry;
                    // every other navigation can be undone with back.
                    firstNavigation || clearBackStack -> {
                        transaction.commit()
                    }
                    else -> {
                        transaction.addToBackStack(null)
                        transaction.commit()
                    }
                }
            } catch (e: Exception) {
                Logger.error("Navigation", "Error navigating to fragment: ${e.message}")
                Logger.info("Navigation", "Attempting to recover by using commitAllowingStateLoss()")
                // Fallback after the commit above threw; an exception thrown here propagates to
                // the caller.
                transaction.commitAllowingStateLoss()
            }
            firstNavigation = false
            lastPageName = currentPageName
            // Resets the modal list so the next event reports only modals shown while on this
            // page.
            ModalTracker.shownModals.clear()
            return true
        } else {
            Log.e("Navigation", "Cannot navigate: rootViewInstance does not exist or rootViewInstance was not added yet!", null)
            return false
        }
    }

    fun isRootAttached(): Boolean {
        return rootLayoutFragment != null
    }

    fun openEventDetails(groupId: String, eventId: String) {
        Logger.info("Navigation", "Going to event details: $eventId, groupId=$groupId")
        val fragment = EventFragment()
        val bundle = Bundle()
        bundle.putString("groupId", groupId)
        bundle.putString("eventId", eventId)
        // EventFragment falls into the else branch of navigateTo, so its event carries only the
        // common page attributes.
        navigateTo(fragment, bundle)
    }

    fun openGroupDetails(groupId: String, startingTab: String?) {
        Logger.info("Navigation", "Going to group details: $groupId, startingTab=$startingTab")
        val fragment = GroupFragment()
        val bundle = Bundle()
        bundle.putString("groupId", groupId)
        // The key is written only when a tab is given, so the fragment finds no startingTab key at
        // all rather than a null value.
        if (startingTab != null) {
            bundle.putString("startingTab", startingTab)
        }
        navigateTo(fragment, bundle)
    }

    fun openWorldDetails(worldId: String, autoJoin: Boolean) {
        Logger.info("Navigation", "Going to world details: $worldId, autoJoin=$autoJoin")
        val fragment = WorldFragment()
        val bundle = Bundle()
        bundle.putString("worldId", worldId)
        if (autoJoin) {
            bundle.putBoolean("autoJoin", true)
        }
        navigateTo(fragment, bundle)
    }
}
