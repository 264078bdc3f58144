/*
 * Drives a bottom bar of four slots. Each slot opens its screen through showFragment, which
 * navigates only when a user is logged in and otherwise passes the slot's navigation id to
 * AuthManager.ensureLoggedIn. Every slot icon starts at half opacity. When the shown screen
 * changes, selectBottomNavIcon maps the fragment to its slot, and highlightBottomNavIcon dims the
 * previously stored slot and brings the new one to full opacity. The fragment registers itself
 * with NotificationManager2 while its view exists and removes itself in onDestroyView, and
 * updatePlayButtonState sets the action button, spinner and caption from the client flags and the
 * current user.
 */
package com.lannetec.app.ui.sections.root.navigation

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.auth.AuthManager
import app.auth.CurrentUserHolder
import com.unity3d.player.UnityPlayerActivity
import com.lannetec.app.R
import com.lannetec.app.api.data.notifications.Notification
import com.lannetec.app.core.notifications.NotificationManager2
import com.lannetec.app.ui.sections.friends.FriendsListFragment
import com.lannetec.app.ui.sections.home.feed.HomeFeedFragment
import com.lannetec.app.ui.sections.notifications.NotificationsFragment
import com.lannetec.app.ui.sections.search.SearchFragment
import app.databinding.OverlayPanelBinding
import app.files.Logger
import navigation.Navigator
import app.push.NotificationListener
import java.util.ArrayList

class BottomNavFragment : Fragment(), NotificationListener {
    private var binding: OverlayPanelBinding? = null
    private val tag = "BottomNavFragment"

    /**
     * Id of the slot currently at full opacity, or null when no slot is highlighted;
     * highlightBottomNavIcon uses it to dim that slot before storing the next one.
     */
    private var highlightedIconId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.log(tag, "onCreateView()")
        // This class never clears binding, so a later call registers the listener again and returns
        // the same root without running the rest of the setup below.
        if (binding != null) {
            NotificationManager2.listeners.cues.add(this)
            return binding!!.root
        }
        binding = OverlayPanelBinding.inflate(inflater, container, false)

        binding!!.slotFour.setOnClickListener { showFragment(R.id.notificationsFragment, NotificationsFragment()) }
        binding!!.slotTwo.setOnClickListener { showFragment(R.id.friendsListFragment, FriendsListFragment()) }
        binding!!.slotThree.setOnClickListener { showFragment(R.id.searchFragment, SearchFragment()) }
        binding!!.slotOne.setOnClickListener { showFragment(R.id.homeFeedFragment, HomeFeedFragment()) }

        // Make the icons out of focus
        binding!!.slotOne.getChildAt(0).alpha = 0.5f
        binding!!.slotTwo.getChildAt(0).alpha = 0.5f
        binding!!.slotThree.getChildAt(0).alpha = 0.5f
        binding!!.slotFour.getChildAt(0).alpha = 0.5f

        NotificationManager2.listeners.cues.add(this)

        // The callback passed here does nothing, so this fragment reacts to notification changes
        // only through onChanged, onAdded and onRemoved.
        NotificationManager2.getNotifications(true) {}

        updatePlayButtonState(UnityPlayerActivity.clientReady)

        binding!!.actionButton.setOnClickListener {
            Logger.log("BottomNavFragment", "BottomNavFragment.onCreateView(): binding.playButton.onClick()")
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, including when onCreateView returned the kept root early
        // and skipped its own call to this method.
        updatePlayButtonState(UnityPlayerActivity.clientReady)
    }

    override fun onChanged() {
        updateNotificationBadge()
    }

    override fun onRemoved(notification: Notification) {
        updateNotificationBadge()
    }

    override fun onAdded(notification: Notification) {
        updateNotificationBadge()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (binding == null) return
        super.onConfigurationChanged(newConfig)
    }

    fun updateNotificationBadge() {
        if (CurrentUserHolder.currentUser == null || binding == null) return
        val notifications: ArrayList<Notification> = NotificationManager2.notifications
        // Looks for an unseen notification; the result is not used
        notifications.any { !it.seenLocally }
    }

    fun updatePlayButtonState(shouldClientBeReady: Boolean) {
        if (binding == null) return
        Logger.log(tag, "updatePlayButtonState($shouldClientBeReady)")
        // The ready flag matters only when the client is enabled and a user is logged in. With
        // ready false the button is disabled at 0.3 opacity, the spinner shows and the caption
        // reads the loading text; with ready true the button is enabled at full opacity. Otherwise
        // only the spinner and caption are reset, and the button keeps whatever enabled state and
        // opacity it had.
        if (UnityPlayerActivity.clientEnabled && CurrentUserHolder.currentUser != null) {
            if (shouldClientBeReady) {
                binding!!.actionButton.isEnabled = true
                binding!!.actionButton.alpha = 1.0f
                binding!!.progressBar.visibility = View.GONE
                binding!!.captionText.text = getString(R.string.click_to_play)
            } else {
                binding!!.actionButton.isEnabled = false
                binding!!.actionButton.alpha = 0.3f
                binding!!.progressBar.visibility = View.VISIBLE
                binding!!.captionText.text = getString(R.string.play_button_loading_looking_for_instance)
            }
        } else {
            binding!!.progressBar.visibility = View.GONE
            binding!!.captionText.text = getString(R.string.click_to_play)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(tag, "onDestroyView()")
        // Pairs with the add calls in onCreateView, so notification callbacks stop reaching this
        // fragment once its view is gone.
        NotificationManager2.listeners.cues.remove(this)
    }

    fun highlightBottomNavIcon(buttonId: Int?) {
        if (binding != null) {
            Logger.log(tag, "highlightBottomNavIcon()")
            // The stored id must name a FrameLayout in this root, or the !! throws; that layout's
            // first child is the icon dimmed back to 0.5.
            if (highlightedIconId != null) {
                val previousIcon = binding!!.root.findViewById<FrameLayout>(
                    highlightedIconId!!
                )!!
                val icon = previousIcon.getChildAt(0)
                icon.alpha = 0.5f
            }

            // Update the currently highlighted icon
            highlightedIconId = buttonId

            if (highlightedIconId != null) {
                val icon = binding!!.root.findViewById<FrameLayout>(buttonId!!)!!
                val navIconImage = icon.getChildAt(0)
                navIconImage.alpha = 1.0f
            }
        }
    }

    fun selectBottomNavIcon(fragment: Fragment?) {
        if (binding == null) return

        Logger.log(tag, "selectBottomNavIcon()")
        // Any other fragment, or null, maps to no slot; for example, showing an unrelated screen
        // dims the last highlighted slot and leaves every slot at 0.5.
        val buttonId = when (fragment) {
            is HomeFeedFragment -> binding!!.slotOne.id
            is FriendsListFragment -> binding!!.slotTwo.id
            is SearchFragment -> binding!!.slotThree.id
            is NotificationsFragment -> binding!!.slotFour.id
            else -> null
        }

        // View properties must be changed on the main thread, so calls from other threads are
        // posted to the main looper, while the slot id is still computed here on the calling
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { this.highlightBottomNavIcon(buttonId) }
        } else {
            highlightBottomNavIcon(buttonId)
        }
    }

    companion object {
        // Opens the fragment when a user is logged in, otherwise asks for a login first
        fun showFragment(id: Int, fragment: Fragment) {
            // With no user nothing is navigated, and the slot's id goes to
            // AuthManager.ensureLoggedIn in place of the fragment instance.
            if (CurrentUserHolder.currentUser != null) {
                Navigator.navigateTo(fragment)
            } else {
                AuthManager.ensureLoggedIn(destinationId = id)
            }
        }
    }
}
