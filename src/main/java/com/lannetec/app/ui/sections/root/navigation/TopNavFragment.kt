/*
 * Builds the top bar, whose buttons call MainActivity to open either drawer, collapse or hide the
 * UI, or open the VRC+ page, and keeps the bar in step with the login state. updateNavVisibility
 * runs at view creation and on every resume; it loads the profile picture through ProfileManager
 * and Picasso and swaps the login button for the profile image and hide button. updateVRCPlusIcon
 * asks ApiClient for the subscription state and, when the user is eligible, shows the VRC+ button
 * and possibly a timed tooltip governed by two UserSettings flags. onDestroyView clears the click
 * listeners, the binding and the purchase listener, and cancels any calls held in activeJobs.
 */
package com.lannetec.app.ui.sections.root.navigation

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.auth.CurrentUserHolder
import com.lannetec.app.MainActivity
import app.cosmetics.ProfileManager
import databinding.TopNavBinding
import app.files.Logger
import app.iap.IAPManager
import com.squareup.picasso.Picasso
import retrofit2.Call
import app.settings.UserSettings
import subscription.ApiClient
import subscription.SubscriptionStatusHandler

class TopNavFragment : Fragment(), IAPManager.PurchaseListener {
    private val tag = "TopNavFragment"

    private var binding: TopNavBinding? = null
    /**
     * Set while a subscription-status request is in flight and cleared when its callback starts,
     * so updateVRCPlusIcon does not start a second request in the meantime.
     */
    var isUpdatingVrcPlusIcon: Boolean = false

    private val activeJobs = mutableListOf<Call<*>?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.log(tag, "onCreateView()")
        // A non-null binding means onDestroyView has not run since the last inflation, so the kept
        // root is returned and the IAP listener, which is still registered, is not added again.
        if (binding != null) return binding!!.root

        binding = TopNavBinding.inflate(inflater, container, false)
        // The cast throws if the host activity is not MainActivity.
        val mainActivity = activity as MainActivity

        binding!!.loginButton.setOnClickListener {
            mainActivity.showDrawer(Gravity.LEFT)
        }

        binding!!.profileImage.setOnClickListener {
            mainActivity.collapseUI()
        }

        binding!!.menuButton.setOnClickListener {
            mainActivity.showDrawer(Gravity.RIGHT)
        }

        binding!!.vrcPlusButton.visibility = View.GONE
        binding!!.vrcPlusButton.setOnClickListener {
            mainActivity.openVRCPlusPage()
        }

        binding!!.vrcPlusTooltip.visibility = View.GONE
        binding!!.vrcPlusTooltip.setOnClickListener {
            // Read through a safe call because onDestroyView sets the binding to null.
            binding?.vrcPlusTooltip?.visibility = View.GONE
        }

        binding!!.hideButton.visibility = View.GONE
        binding!!.hideButton.setOnClickListener {
            mainActivity.hideUI()
        }

        IAPManager.addListener(this)
        updateNavVisibility()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.apply {
            loginButton.setOnClickListener(null)
            profileImage.setOnClickListener(null)
            menuButton.setOnClickListener(null)
            vrcPlusButton.setOnClickListener(null)
            vrcPlusTooltip.setOnClickListener(null)
        }
        // After this, the async callbacks below find binding null and skip their view updates.
        binding = null
        IAPManager.listeners.remove(this)
        activeJobs.forEach { it?.cancel() }
        activeJobs.clear()
    }

    override fun onResume() {
        super.onResume()
        updateNavVisibility()
    }

    fun updateNavVisibility() {
        val isLoggedIn = CurrentUserHolder.currentUser != null

        if (isLoggedIn) {
            // Fetch profile picture
            val currentUser = CurrentUserHolder.currentUser
            if (currentUser != null && binding != null) {
                // The callback checks binding again because the fetch may finish after the view is
                // destroyed; currentUser.id must be non-null or the !! throws.
                ProfileManager.fetchProfile({ currentProfile ->
                    if (currentProfile != null) {
                        val url = currentProfile.profilePic
                        if (!url.isNullOrEmpty()) {
                            binding?.let { Picasso.get().load(url).into(it.profileImage, null) }
                        }
                    }
                }, currentUser.id!!)
            }
            // Runs before the binding check below; updateVRCPlusIcon makes its own user and
            // binding checks.
            updateVRCPlusIcon()
        }

        if (binding == null) return
        binding!!.loginButton.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
        binding!!.profileImage.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        binding!!.hideButton.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
    }

    fun updateVRCPlusIcon() {
        if (CurrentUserHolder.currentUser == null || binding == null) return

        if (isUpdatingVrcPlusIcon) return

        // The button is hidden before any request, so with a cached status the method returns here
        // and the button stays hidden until a later uncached call reports ELIGIBLE.
        binding!!.vrcPlusButton.visibility = View.GONE

        if (ApiClient.isStatusCached()) return

        isUpdatingVrcPlusIcon = true
        val tag = this.tag

        ApiClient.fetchSubscriptionStatus(SubscriptionStatusHandler { state ->
            isUpdatingVrcPlusIcon = false
            when (state) {
                ApiClient.VrcPlusState.ELIGIBLE -> {
                    if (binding != null) {
                        Logger.log(
                            tag,
                            "User is eligible for VRC+ subscription, showing VRC+ icon."
                        )
                        binding!!.vrcPlusButton.visibility = View.VISIBLE
                    }

                    // The two flags show the tooltip once, on the second eligible result. With the
                    // defaults, the first result finds isEligibleToSeeVRCPlusTooltip true, sets it
                    // false and returns. The next result finds that flag false and
                    // hasSeenVRCPlusTooltip false, sets the latter true and shows the tooltip.
                    // Later results show nothing.
                    val eligibleNextTime =
                        UserSettings.getValue(
                            true,
                            "isEligibleToSeeVRCPlusTooltip"
                        ) as Boolean
                    if (eligibleNextTime) {
                        Logger.log(
                            tag,
                            "User is eligible to see VRC+ tooltip next time the user status is updated."
                        )
                        UserSettings.putValue("isEligibleToSeeVRCPlusTooltip", false, false)
                        return@SubscriptionStatusHandler
                    }

                    val seenTooltip =
                        UserSettings.getValue(false, "hasSeenVRCPlusTooltip") as Boolean
                    if (!seenTooltip) {
                        Logger.log(tag, "User is eligible to see VRC+ tooltip now.")

                        UserSettings.putValue("hasSeenVRCPlusTooltip", true, false)

                        val binding = binding ?: return@SubscriptionStatusHandler

                        if (binding.vrcPlusTooltip.visibility == View.VISIBLE) {
                            Logger.log(tag, "Tooltip already visible. Not showing again.")
                            return@SubscriptionStatusHandler
                        }

                        // The tooltip hides itself 10000 ms later unless the user taps it first.
                        val timermsec = 10000L
                        Logger.log(tag, "Showing VRC+ tooltip for $timermsec ms")
                        binding.vrcPlusTooltip.visibility = View.VISIBLE
                        binding.vrcPlusTooltip.postDelayed({
                            // Reads the fragment's field rather than the captured local, so
                            // nothing is touched if the view was destroyed during the delay.
                            this@TopNavFragment.binding?.vrcPlusTooltip?.visibility = View.GONE
                        }, timermsec)
                    }
                }

                else -> {
                    Logger.log(
                        tag,
                        "User is not eligible for VRC+ subscription, hiding VRC+ icon."
                    )
                    binding?.let {
                        it.vrcPlusButton.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * Token purchases are ignored here.
     */
    override fun onTokenPurchase(tokens: Int, success: Boolean) {}

    /**
     * Only a new subscription reruns the status check, which hides the VRC+ button before deciding
     * again.
     */
    override fun onSubscriptionChanged(isSubscribed: Boolean) {
        if (isSubscribed) {
            updateVRCPlusIcon()
        }
    }

    companion object
}
