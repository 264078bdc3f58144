/*
 * Hosts the app's main screen: it attaches top and bottom navigation fragments, binds six required
 * child views, picks the first page and swaps pages in a central container. onCreate attaches the
 * nav fragments before onCreateView runs. onCreateView builds the binding, starts presence pings
 * for a logged-in user and routes to a start page chosen from one-shot preferences. navigateTo2 is
 * the single page-switching path: it compares against getCurrentFragment, throttles through the
 * shared navCoolingDown flag, logs an analytics event and commits the transaction. The visibility
 * setters and fadeChrome act only while a binding exists.
 */
package com.lannetec.app.fragments.root

import analytics.AnalyticsReporter
import analytics.AnalyticsTracker
import analytics.EventKey
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import api.ApiClient
import callbacks.ResponseCallback
import com.unity3d.player.UnityPlayer
import com.unity3d.player.UnityPlayerActivity
import com.lannetec.app.MainActivity
import com.lannetec.app.fragments.groups.GroupFragment
import com.lannetec.app.fragments.home.HomeFeedFragment
import com.lannetec.app.fragments.users.UserProfileFragment
import com.lannetec.app.fragments.worlds.WorldFragment
import data.NavigationQueue
import data.NotificationRepository
import data.PresenceRepository
import databinding.FragmentRootLayoutBinding
import network.ApiCall
import providers.ActivityProvider
import utils.AppLogger
import utils.PreferenceStore
import views.ViewFinder
import java.util.Timer
import java.util.TimerTask

class RootLayoutFragment : Fragment() {
    /**
     * Null before onCreateView and after onDestroyView; every view access in this class checks it
     * first, so UI calls outside that window do nothing.
     */
    var binding: FragmentRootLayoutBinding? = null
    val logTag = javaClass.simpleName
    val pendingRequests = ArrayList<ApiCall<*>?>()
    val topNavFragment = TopNavFragment()
    val bottomNavFragment = BottomNavFragment()
    /**
     * Page name from the previous successful navigateTo2, sent as LASTPAGENAME; empty until the
     * first navigation completes.
     */
    var lastPageName = ""
    /**
     * While true, the next navigation is committed without being added to the back stack, so the
     * first page cannot be popped back to an empty container.
     */
    var firstNavigation = true
    var presenceHandler: Handler? = null
    /**
     * Lets getCurrentFragment report a null page once after each change from logged out to logged
     * in.
     */
    var awaitingLogin = true
    val navQueue = NavigationQueue(2)
    /**
     * Set for 500 ms after each accepted navigation; while set, navigateTo2 rejects every request
     * and returns false.
     */
    @Volatile
    var navCoolingDown = false
    var coolDownTimer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Publishes this instance through MainActivity so other code can reach the root layout.
        MainActivity.rootFragment = this
        // Uses the activity's fragment manager, not this fragment's child manager, so the nav
        // fragments are attached at activity level.
        val fragmentManager = ActivityProvider.getInstance().getCurrentActivity().supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // Add static UI fragments
        fragmentTransaction.replace(2131362759, topNavFragment)
        fragmentTransaction.replace(2131362744, bottomNavFragment)

        // After state is saved a plain commit() throws, so the nav fragments are added with
        // commitAllowingStateLoss and may be lost if the state is restored.
        if (parentFragmentManager.isStateSaved) {
            AppLogger.warn(
                logTag,
                "State is saved, using commitAllowingStateLoss() to add top and bottom nav fragments.",
                null
            )
            fragmentTransaction.commitAllowingStateLoss()
        } else {
            AppLogger.info(logTag, "Adding top and bottom nav fragments.")
            fragmentTransaction.commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLogger.info(logTag, "RootLayoutFragment:onCreateView()")
        // When a binding already exists the inflation and start-page routing are skipped and the
        // existing root is returned.
        if (binding == null) {
            val view = inflater.inflate(2131558533, container, false)
            // Id of the first required child view that could not be found
            var missingId = 2131361912
            val background = ViewFinder.findChildViewById(view, 2131361912)
            if (background != null) {
                missingId = 2131362744
                val panelBottomBar = ViewFinder.findChildViewById(view, 2131362744) as FrameLayout?
                if (panelBottomBar != null) {
                    missingId = 2131362745
                    val bottomNavShadow = ViewFinder.findChildViewById(view, 2131362745)
                    if (bottomNavShadow != null) {
                        missingId = 2131362752
                        val rootFragmentViewer = ViewFinder.findChildViewById(view, 2131362752) as FrameLayout?
                        if (rootFragmentViewer != null) {
                            missingId = 2131362759
                            val panelTopBar = ViewFinder.findChildViewById(view, 2131362759) as FrameLayout?
                            if (panelTopBar != null) {
                                missingId = 2131362760
                                val topNavShadow = ViewFinder.findChildViewById(view, 2131362760)
                                if (topNavShadow != null) {
                                    binding = FragmentRootLayoutBinding(
                                        view as ConstraintLayout,
                                        background,
                                        panelBottomBar,
                                        bottomNavShadow,
                                        rootFragmentViewer,
                                        panelTopBar,
                                        topNavShadow,
                                        9
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Any missing view aborts creation with an exception naming that resource, instead of
            // leaving a partly bound layout.
            if (binding == null) {
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // If user is already logged in
            if (MainActivity.currentUser != null) {
                UnityPlayerActivity.r = true
                Log.i("UnityPlayerActivity", "Triggering client login")
                UnityPlayer.UnitySendMessage("NativeLayerManager", "PassLoginInfo", "")
                // Send presence pings if on supported server.
                presenceHandler = Handler(Looper.getMainLooper())
                // First ping fires 30 s after the view is created, then the runnable reposts
                // itself every 120 s.
                presenceHandler!!.postDelayed(object : Runnable {
                    override fun run() {
                        if (MainActivity.currentUser != null) {
                            val tracker = PresenceRepository.tracker
                            if (PreferenceStore.isSupportedServer()) {
                                val call = ApiClient.presenceApi.pingServerForPresence("nativemobile")
                                tracker.track(call)
                                call.enqueue(ResponseCallback(13))
                            }
                            // Rescheduling happens only while a user is logged in; once
                            // currentUser is null the loop ends and does not restart by itself.
                            presenceHandler?.postDelayed(this, 120000)
                        }
                    }
                }, 30000)
            }
            // Routing runs only on a fresh creation; on recreation from saved state the fragment
            // manager restores the previous page.
            if (savedInstanceState == null) {
                val currentUser = MainActivity.currentUser
                if (currentUser != null) {
                    // Preferences are checked in priority order: a pending world auto-join, then
                    // onboarding worlds, then returning to settings, otherwise the home page.
                    if (PreferenceStore.getPreference("autoJoinWorldAfterLogin", null as String?) as String? != null) {
                        val firstBundle = Bundle()
                        firstBundle.putString("worldId", PreferenceStore.getPreference("autoJoinWorldAfterLogin", null as String?) as String?)
                        firstBundle.putBoolean("autoJoin", true)
                        navigateTo2(WorldFragment(), firstBundle)
                        MainActivity.homeFeedPending = true
                    } else if (PreferenceStore.getPreference("showOnboardingWorlds", false) as Boolean) {
                        val firstBundle = Bundle()
                        firstBundle.putBoolean("showOnboardingWorlds", true)
                        navigateTo2(HomeFeedFragment(), firstBundle)
                    } else if (PreferenceStore.getPreference("returnToSettings", false) as Boolean) {
                        val firstBundle = Bundle()
                        firstBundle.putBoolean("openSettings", true)
                        navigateTo2(UserProfileFragment(), firstBundle)
                        MainActivity.homeFeedPending = true

                    } else {
                        bottomNavFragment.navigateToHome()
                    }
                } else {
                    bottomNavFragment.navigateToHome()
                }
                // These flags are one-shot: they are cleared after being read, so the next fresh
                // creation falls back to home.
                PreferenceStore.setAutoJoinWorldAfterLogin(null)
                PreferenceStore.setPreference("showOnboardingWorlds", false, false)
                PreferenceStore.setPreference("returnToSettings", false, true)
            }
            // Only for a local test launch, and only when UnityPlayerActivity.o is null, is the
            // login flow shown.
            if (ActivityProvider.isLocalTesting()) {
                AppLogger.info(logTag, "Local test launch detected.")
                val instance: MainActivity = UnityPlayerActivity.instance
                if (UnityPlayerActivity.o == null) {
                    AppLogger.info(logTag, "Not logged in. Going to login screen...")
                    MainActivity.showLoginFlow(instance, true, 2)
                }
            }
        }
        // Non-null here, because the method either set binding or threw.
        return binding!!.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.info(logTag, "RootLayoutFragment:onDestroyView()")
        // Removes the pending presence runnable so no ping runs against a destroyed view.
        presenceHandler?.removeCallbacksAndMessages(null)
        presenceHandler = null
        if (binding != null) {
            binding = null
        }
        // Purge all HTTP requests
        for (registration in pendingRequests) {
            registration?.cancel()
        }
        pendingRequests.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the cooldown timer's thread; this instance accepts no navigations after destroy.
        coolDownTimer.cancel()
        navCoolingDown = false
    }

    // Gets the currently active app page
    fun getCurrentFragment(): Fragment? {
        var currentUser = MainActivity.currentUser
        // On the first call after login this returns null instead of the real page, so the next
        // navigateTo2 proceeds even if the same page class is showing.
        if (awaitingLogin && currentUser != null) {
            awaitingLogin = false
            return null
        } else if (currentUser == null) {
            awaitingLogin = true
        }
        val fragmentManager = ActivityProvider.getInstance().getCurrentActivity().supportFragmentManager
        // Returns whatever fragment occupies the central container, which navigateTo2 replaces.
        return fragmentManager.findFragmentById(2131362752)
    }

    fun navigateTo2(
        fragment: Fragment,
        nextBundle: Bundle? = null,
        clearStack: Boolean = false
    ): Boolean {
        // Navigating to the page class already shown is a no-op returning false; opening
        // WorldFragment while a WorldFragment is current is refused even with a different worldId.
        if (fragment::class != getCurrentFragment()?.let { it::class }) {
            if (!navCoolingDown) {
                if (navCoolingDown) {
                    coolDownTimer.cancel()
                    coolDownTimer = Timer()
                }
                navCoolingDown = true
                // Runs on the Timer's background thread and clears the flag 500 ms later; a second
                // request within that window returns false.
                coolDownTimer.schedule(object : TimerTask() {
                    override fun run() {
                        navCoolingDown = false
                    }
                }, 500)
                // Dismiss the keyboard if it's being shown
                ActivityProvider.getInstance().getCurrentActivity().dismissKeyboard()
                AppLogger.info(
                    logTag,
                    "RootLayoutFragment:navigateTo(fragment=" + fragment.javaClass.simpleName + ", bundle=" + nextBundle
                )
                // The class name minus "Fragment" is the analytics page name, e.g.
                // HomeFeedFragment becomes HomeFeed.
                val currentPageName = fragment.javaClass.simpleName.replace("Fragment", "")
                // Null values are filtered out, so a GroupFragment opened without a bundle reports
                // CONTENTTYPE "group" but no CONTENTID.
                AnalyticsReporter.logEvent(
                    29,
                    (mapOf<EventKey, Any?>(
                        Pair(EventKey.PAGENAME, currentPageName),
                        Pair(EventKey.LASTPAGENAME, lastPageName),
                        Pair(EventKey.MODALSOPENED, AnalyticsTracker.openedModals.toString()),
                        Pair(
                            EventKey.NOTIFICATIONCOUNT,
                            NotificationRepository.notifications.size
                        )
                    ) + if (fragment is GroupFragment) mapOf<EventKey, Any?>(
                        Pair(
                            EventKey.CONTENTID,
                            nextBundle?.getString("groupId")
                        ),
                        Pair(EventKey.CONTENTTYPE, "group")
                    ) else if (fragment is UserProfileFragment
                    ) mapOf<EventKey, Any?>(
                        Pair(
                            EventKey.CONTENTID,
                            nextBundle?.getString("userId")
                        ),
                        Pair(EventKey.CONTENTTYPE, "user")
                    ) else if (fragment is WorldFragment) mapOf<EventKey, Any?>(
                        Pair(
                            EventKey.CONTENTID,
                            nextBundle?.getString("worldId")
                        ),
                        Pair(EventKey.CONTENTTYPE, "world")
                    ) else emptyMap()).filterValues { it != null }.toMap(),
                    4
                )


                // Without a bundle the fragment keeps whatever arguments it already had.
                if (nextBundle != null) {
                    fragment.arguments = nextBundle
                }
                val fragmentManager = ActivityProvider.getInstance().getCurrentActivity().supportFragmentManager


                // Pops once for each entry counted before the loop, emptying the back stack before
                // the new page replaces the container.
                if (clearStack) {
                    run {
                        var i = 0
                        val entryCount = fragmentManager.backStackEntryCount
                        while (i < entryCount) {
                            fragmentManager.popBackStack()
                            i++
                        }
                    }
                }
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(2131362752, fragment)
                // Ordinary navigations are added to the back stack; the first navigation and
                // clearStack navigations are not, and only those may use commitAllowingStateLoss.
                if (!firstNavigation && !clearStack) {
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.commit()
                } else if (fragmentManager.isStateSaved) {
                    AppLogger.info(
                        logTag,
                        "RootLayoutFragment:navigateTo():fragmentManager.isStateSaved, fragmentTransaction.commitAllowingStateLoss()"
                    )
                    fragmentTransaction.commitAllowingStateLoss()
                } else {
                    fragmentTransaction.commit()
                }

                // Bookkeeping runs only after a commit, so a rejected request leaves lastPageName
                // and the modal list unchanged.
                firstNavigation = false
                lastPageName = currentPageName
                // Modals counted for the page just left are reset so the next event reports only
                // those opened on the new page.
                AnalyticsTracker.openedModals.clear()
                return true
            }
        }
        return false
    }

    /**
     * Hides with GONE so the bar gives up its layout space; the shadow follows the bar.
     */
    fun setBottomNavVisible(visible: Boolean) {
        if (binding == null) {
            return
        }
        binding!!.panelBottomBar.setVisibility(if (visible) View.VISIBLE else View.GONE)
        binding!!.bottomNavShadow.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            // The badge is refreshed only when showing, since a hidden bar's badge is not seen.
            bottomNavFragment.updateBadge()
        }
    }

    fun setTopNavVisible(visible: Boolean) {
        if (binding == null) {
            return
        }
        binding!!.panelTopBar.setVisibility(if (visible) View.VISIBLE else View.GONE)
        binding!!.topNavShadow.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            // Profile image, VRC+ icon and credits are refreshed only when a user is logged in.
            if (MainActivity.currentUser != null) {
                topNavFragment.updateProfileImage()
                topNavFragment.updateVRCPlusIcon()
                topNavFragment.updateCreditsBalance(0)
            }
        }
    }

    companion object {
        // Bit 1 of flags dims the chrome, bit 4 also fades the top bar.
        @JvmStatic
        fun fadeChrome(instance: RootLayoutFragment, flags: Int) {
            // flags 5 dims everything including the top bar to 0.25; flags 1 dims all but the top
            // bar; flags 4 restores all four to full opacity over 200 ms.
            val alpha = if ((flags and 1) != 0) 0.25f else 1f
            val binding = instance.binding
            if (binding != null) {
                binding.background.animate().alpha(alpha).setDuration(200L).setStartDelay(0L)
                    .start()
                if ((flags and 4) != 0) {
                    binding.panelTopBar.animate().alpha(alpha).setDuration(200L)
                        .setStartDelay(0L).start()
                }
                binding.panelBottomBar.animate().alpha(alpha).setDuration(200L).setStartDelay(0L)
                    .start()
                binding.rootFragmentViewer.animate().alpha(alpha).setDuration(200L)
                    .setStartDelay(0L).start()
            }
        }
    }
}
