/*
 * Hosts the bottom navigation bar and the play button. onCreateView inflates the layout per view,
 * checks that every required view is present, wraps the views in a WorldInstancesBinding, wires
 * the item and play-click listeners, and registers with NotificationCache so notification events
 * refresh the unread badge. The play button's state follows UnityPlayerActivity.s,
 * UnityPlayerActivity.n and whether MainActivity.currentUser is set, and it is refreshed at
 * creation and whenever M runs. Each method that touches views first tests _binding, so calls made
 * before creation do nothing. The companion helpers navigate through MainActivity.rootFragment and
 * then sync the selected tab.
 */
package com.lannetec.app.fragments.root

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.unity3d.player.UnityPlayerActivity
import com.lannetec.app.MainActivity
import com.lannetec.app.R
import com.lannetec.app.fragments.SearchFragment
import com.lannetec.app.fragments.friends.FriendsListFragment
import com.lannetec.app.fragments.home.HomeFeedFragment
import com.lannetec.app.fragments.notifications.NotificationsFragment
import databinding.WorldInstancesBinding
import listeners.NavItemSelectedListener
import listeners.NavPlayClickListener
import logging.AppLogger
import models.Notification
import notifications.NotificationCache
import notifications.NotificationListener
import views.ViewFinder

class BottomNavFragment : Fragment(), NotificationListener {
    private var _binding: WorldInstancesBinding? = null
    /**
     * Non-null accessor that throws if read while _binding is null, which is why every caller
     * tests _binding first.
     */
    private val binding get() = _binding!!

    private val TAG = "BottomNavFragment"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLogger.log(TAG, "BottomNavFragment:onCreateView()")
        // A binding still held is returned as is, so the later inflation, listener wiring and
        // registration run only when no view exists.
        if (_binding != null) return binding.root

        val root = inflater.inflate(R.layout.world_instances, container, false)

        // Every view the layout declares must be present
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Only this view's presence is checked and the found view is not kept; if it is absent,
        // missingView throws with the resource name.
        ViewFinder.findChildViewById<ConstraintLayout>(root, R.id.bottom_nav_layout)
            ?: missingView(R.id.bottom_nav_layout)
        val homeBtn = ViewFinder.findChildViewById<BottomNavigationView>(root, R.id.bottom_nav)
            ?: missingView(R.id.bottom_nav)
        ViewFinder.findChildViewById<LinearLayout>(root, R.id.playButtonLayout)
            ?: missingView(R.id.playButtonLayout)
        val playButton = ViewFinder.findChildViewById<AppCompatButton>(root, R.id.playButton)
            ?: missingView(R.id.playButton)
        val progressBar = ViewFinder.findChildViewById<ProgressBar>(root, R.id.progressBar)
            ?: missingView(R.id.progressBar)
        val statusText = ViewFinder.findChildViewById<TextView>(root, R.id.statusText)
            ?: missingView(R.id.statusText)

        // root is cast to ConstraintLayout, so a layout with any other root type fails here with a
        // ClassCastException.
        _binding = WorldInstancesBinding(root as ConstraintLayout, homeBtn, playButton, progressBar, statusText, 9)


        // Read once and handed to both listeners, so they do not see a later change to
        // currentUser.
        val hasCurrentUser: Boolean = MainActivity.currentUser != null

        homeBtn.setOnItemSelectedListener(NavItemSelectedListener(hasCurrentUser))
        // Registering makes the onNotification callbacks below fire for this fragment, and
        // onDestroyView removes it again.
        NotificationCache.listeners.items.add(this)
        // The refresh callback is empty, so the badge changes only through the listener callbacks.
        NotificationCache.refresh(true) { }
        updatePlayButtonState(UnityPlayerActivity.s)

        binding.playButton.setOnClickListener(NavPlayClickListener(hasCurrentUser))

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log(TAG, "BottomNavFragment:onDestroyView()")
        NotificationCache.listeners.items.remove(this)
        _binding = null
    }

    /**
     * Ignores the view argument and re-applies the play state from the current
     * UnityPlayerActivity.s.
     */
    override fun M(view: View) {
        updatePlayButtonState(UnityPlayerActivity.s)
    }

    fun selectBottomNavIcon(page: Fragment?) {
        if (_binding == null) return
        AppLogger.log(TAG, "RootLayoutFragment:selectBottomNavIcon()")
        // 2 is the fallback, so null or any page that is not one of the four checked types checks
        // item 2.
        var selectItemIndex = 2

        if (page is HomeFeedFragment) selectItemIndex = 0
        else if (page is FriendsListFragment) selectItemIndex = 1
        else if (page is SearchFragment) selectItemIndex = 3
        else if (page is NotificationsFragment) selectItemIndex = 4
        // For example, a FriendsListFragment checks item 1. getItem throws if the menu holds no
        // item at that index.
        binding.bottomNav.menu.getItem(selectItemIndex).setChecked(true)
    }

    fun updateBadge() {
        if (MainActivity.currentUser != null && _binding != null) {
            // Both a signed-in user and a live binding are required; otherwise any existing badge
            // is left untouched.
            val notifications = NotificationCache.notifications
            // Badge shows how many notifications are not yet seen; without any it is removed
            if (notifications.any { !it.isSeen() }) {
                val badge = binding.bottomNav.getOrCreateBadge(R.id.navigation_notifications)
                // For example, three notifications with two unseen set the badge to 2. The cache
                // is walked twice, once by any and once by count.
                badge.number = NotificationCache.notifications.count { !it.isSeen() }
            } else {
                binding.bottomNav.removeBadge(R.id.navigation_notifications)
            }
        }
    }

    fun updatePlayButtonState(playing: Boolean) {
        if (_binding == null) return
        AppLogger.log(TAG, "RootLayoutFragment:updatePlayButtonState(" + playing + ")")
        // Three outcomes. With n true and a user present, playing=true gives an enabled, fully
        // opaque button labelled play. playing=false disables the button, dims it to 0.3 alpha and
        // shows the spinner with the searching text. Otherwise the spinner is hidden and the label
        // reset, but enabled state and alpha are left as they were.
        if (UnityPlayerActivity.n && MainActivity.currentUser != null) {
            if (playing) {
                binding.playButton.setEnabled(true)
                binding.playButton.setAlpha(1f)
                binding.progressBar.setVisibility(View.GONE)
                binding.statusText.setText(getString(R.string.play))
            } else {
                binding.playButton.setEnabled(false)
                binding.playButton.setAlpha(0.3f)
                binding.progressBar.setVisibility(View.VISIBLE)
                binding.statusText.setText(getString(R.string.play_status_searching))
            }
        } else {
            binding.progressBar.setVisibility(View.GONE)
            binding.statusText.setText(getString(R.string.play))
        }
    }

    companion object {
        @JvmStatic
        fun navigateToHome(bottomNavFragment: BottomNavFragment) {
            // A fresh instance is made on each call. selectBottomNavIcon only type-checks it, so
            // item 0 is checked.
            val fragment = HomeFeedFragment()

            // If rootFragment is null, no navigation happens but the home icon is still checked.
            MainActivity.rootFragment?.navigateTo(fragment, null, false)
            bottomNavFragment.selectBottomNavIcon(fragment)
        }

        // Opens the notifications page, or points the one already shown at the given notification
        @JvmStatic
        fun openNotifications(
            bottomNavFragment: BottomNavFragment,
            type: String? = null,
            notificationId: String? = null,
            openDeclineDialog: Boolean = false
        ) {
            // When another page is shown, the arguments travel in a bundle to a new
            // NotificationsFragment; otherwise the current instance is reused, so no second one is
            // created.
            if (MainActivity.rootFragment?.getCurrentFragment() !is NotificationsFragment) {
                val bundle = Bundle()

                // Tab 0 and a null notificationType match the 0 and null passed to
                // navigateToNotification in the other branch.
                bundle.putInt("defaultTab", 0)
                bundle.putString("type", type)
                bundle.putString("notificationId", notificationId)
                bundle.putString("notificationType", null)
                bundle.putBoolean(
                    "openDeclineDialog",
                    openDeclineDialog
                )

                MainActivity.rootFragment?.navigateTo(NotificationsFragment(), bundle, false)
            } else {
                (MainActivity.rootFragment?.getCurrentFragment() as NotificationsFragment).navigateToNotification(
                    0,
                    type,
                    notificationId,
                    null,
                    openDeclineDialog
                )
            }
        }
    }

    /**
     * All three callbacks recompute the badge from the whole cache and ignore the notification
     * argument.
     */
    override fun onNotificationAdded(notification: Notification) {
        updateBadge()
    }

    override fun onNotificationUpdated(notification: Notification?) {
        updateBadge()
    }

    override fun onNotificationsChanged() {
        updateBadge()
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        if (_binding == null) return

        // Padding is cleared on every configuration change while views exist, before the base
        // class handles the change.
        binding.bottomNav.setPadding(0, 0, 0, 0)
        super.onConfigurationChanged(configuration)
    }
}
