/*
 * Builds and drives the top navigation bar. It inflates the layout once, caches the views in a
 * binding, and shows either a login button or the signed-in user's profile image, credits balance
 * and VRC+ icon. It joins ProductRepository's listeners, so credit and subscription changes reach
 * updateCreditsBalance and updateVRCPlusIcon, while F() leaves that list, drops the binding and
 * cancels fetches held in pendingCalls. Async callbacks recheck binding before touching views,
 * because it may have been cleared meanwhile. The creditsUpdating and vrcPlusUpdating flags keep
 * requests from overlapping.
 */
package com.lannetec.app.fragments.root

import account.CurrentUser
import actions.MainActivityClickListener
import android.animation.Keyframe
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import banners.BannerDismissListener
import clicks.ClickListener
import com.lannetec.app.MainActivity
import com.lannetec.app.R
import com.lannetec.app.fragments.users.UserProfileFragment
import compat.ResourceDrawables
import core.AppLogger
import core.CreditsListener
import core.PreferenceStore
import core.ProductRepository
import core.SubscriptionStatus
import databinding.TopNavBinding
import de.hdodenhof.circleimageview.CircleImageView
import features.AnalyticsReporter
import features.BalanceObserver
import features.EventKey
import features.ParticleBuilder
import imageloading.ImageLoader
import models.Balance
import network.Cancelable
import topnav.ActionListener
import topnav.HideTooltipTask
import views.ViewFinder
import java.util.regex.Pattern

class TopNavFragment : Fragment(), CreditsListener, BalanceObserver {

    /**
     * Null until onCreateView runs and again after F(); each method checks it first, so callbacks
     * that arrive late change nothing.
     */
    var binding: TopNavBinding? = null
    /**
     * creditsBalance holds the last fetched amount, and creditsDelta is that amount minus the
     * previousBalance given to updateCreditsBalance, so fetching 1500 after 1000 gives 500.
     */
    var creditsBalance = 0
    var creditsDelta = 0
    /**
     * Blocks a second subscription refresh while one is pending; it is cleared as soon as the
     * refresh callback runs.
     */
    var vrcPlusUpdating = false
    /**
     * True from the start of a credits fetch until the text is shown or the particle animation
     * ends; while it is true, updateCreditsBalance returns without fetching.
     */
    var creditsUpdating = false
    /**
     * Makes the content fade to 0.25 alpha only on the first animated balance change; nothing
     * shown here sets it back to false.
     */
    var contentDimmed = false
    val logTag = "TopNavFragment"
    /**
     * Holds every credits fetch handle so F() can cancel them; entries are only removed by the
     * clear in F().
     */
    val pendingCalls = mutableListOf<Cancelable?>()
    val userProfileFragment: UserProfileFragment by lazy { UserProfileFragment() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppLogger.log(logTag, "RootLayoutFragment:onCreateView()")

        // Reusing the binding keeps the views from being inflated, and the listeners attached, a
        // second time before F() clears it.
        if (binding != null) {
            return binding!!.root
        }

        val viewRoot = inflater.inflate(R.layout.fragment_top_nav, container, false)

        // Builds the error for a required view that is absent, naming it by its resource name.
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(id))

        // Each lookup throws if its view is absent, so a layout lacking any of these ids fails
        // here; some results are only checked and not kept in the binding.
        val creditsContainer = ViewFinder.find(viewRoot, R.id.creditsContainer) as LinearLayout?
            ?: throw missingView(R.id.creditsContainer)
        ViewFinder.find(viewRoot, R.id.creditsIcon) as ImageView?
            ?: throw missingView(R.id.creditsIcon)
        val creditsText = ViewFinder.find(viewRoot, R.id.creditsText) as TextView?
            ?: throw missingView(R.id.creditsText)
        val vrcPlusIcon = ViewFinder.find(viewRoot, R.id.vrcPlusIcon) as ConstraintLayout?
            ?: throw missingView(R.id.vrcPlusIcon)
        val loginButton = ViewFinder.find(viewRoot, R.id.loginButton) as AppCompatButton?
            ?: throw missingView(R.id.loginButton)
        val bannerClose = ViewFinder.find(viewRoot, R.id.bannerClose) as ImageView?
            ?: throw missingView(R.id.bannerClose)
        val vrcPlusTooltip = ViewFinder.find(viewRoot, R.id.vrcPlusTooltip) as ConstraintLayout?
            ?: throw missingView(R.id.vrcPlusTooltip)
        ViewFinder.find(viewRoot, R.id.vrcPlusTooltipIcon) as ImageView?
            ?: throw missingView(R.id.vrcPlusTooltipIcon)
        ViewFinder.find(viewRoot, R.id.vrcPlusTooltipText) as TextView?
            ?: throw missingView(R.id.vrcPlusTooltipText)
        val backgroundView = ViewFinder.find(viewRoot, R.id.backgroundView)
            ?: throw missingView(R.id.backgroundView)
        val dimOverlay = ViewFinder.find(viewRoot, R.id.dimOverlay)
            ?: throw missingView(R.id.dimOverlay)
        ViewFinder.find(viewRoot, R.id.profileContainer) as ConstraintLayout?
            ?: throw missingView(R.id.profileContainer)
        val profileImage = ViewFinder.find(viewRoot, R.id.profileImage) as CircleImageView?
            ?: throw missingView(R.id.profileImage)

        val newBinding = TopNavBinding(
            viewRoot as ConstraintLayout,
            creditsContainer,
            creditsText,
            vrcPlusIcon,
            loginButton,
            bannerClose,
            vrcPlusTooltip,
            backgroundView,
            dimOverlay,
            profileImage,
            5
        )
        binding = newBinding

        val currentUser = MainActivity.currentUser
        val hasUser = currentUser != null
        // The result of r() is cast to MainActivity, and the cast throws for any other type.
        val mainActivity = r() as MainActivity

        newBinding.loginButton.setOnClickListener(
            MainActivityClickListener(
                mainActivity,
                3
            )
        )

        // 0 is View.VISIBLE and 8 is View.GONE: the login button shows only when no user is signed
        // in, and the profile image and credits container the other way round.
        val loginVisibility = if (hasUser) 8 else 0
        binding!!.loginButton.visibility = loginVisibility

        binding!!.profileImage.setOnClickListener(ClickListener(18, this))
        val imageVisibility = if (hasUser) 0 else 8
        binding!!.profileImage.visibility = imageVisibility

        binding!!.bannerClose.setOnClickListener(
            BannerDismissListener(
                6
            )
        )
        binding!!.vrcPlusIcon.setOnClickListener(
            MainActivityClickListener(
                mainActivity,
                4
            )
        )
        // The VRC+ icon and tooltip start hidden; only updateVRCPlusIcon reveals them, after the
        // subscription check.
        binding!!.vrcPlusIcon.visibility = 8
        binding!!.vrcPlusTooltip.visibility = 8
        binding!!.vrcPlusTooltip.setOnClickListener(
            ActionListener(
                this,
                mainActivity,
                0
            )
        )
        ProductRepository.instance.listeners.add(this)

        binding!!.creditsContainer.visibility = if (hasUser) 0 else 8

        binding!!.creditsContainer.setOnClickListener(ActionListener(this, mainActivity, 1))

        // Passing 0 as previousBalance makes the first fetch just show the number, without the
        // particle animation.
        if (hasUser) {
            updateProfileImage()
            updateVRCPlusIcon()
            updateCreditsBalance(0)
        }

        return binding!!.root
    }

    /**
     * Clears the binding first so pending callbacks find it null and stop, leaves the repository's
     * listeners, then cancels every recorded credits fetch and empties the list.
     */
    override fun F() {
        super.F()
        binding = null
        ProductRepository.instance.listeners.remove(this)
        for (cancelable in pendingCalls) {
            cancelable?.cancel()
        }
        pendingCalls.clear()
        // A fetch or animation cut short here never clears the guard, so the next view could not
        // update the balance.
        creditsUpdating = false
    }

    /**
     * Reloads the profile image, VRC+ icon and credits text whenever a user is signed in, passing
     * 0 so no animation plays.
     */
    override fun I() {
        super.I()

        if (MainActivity.currentUser != null) {
            updateProfileImage()
            updateVRCPlusIcon()
            updateCreditsBalance(0)
        }
    }

    /**
     * Fades the background, overlay and header controls together over 200 ms; the credits
     * container is not in this list, so it keeps full opacity while the rest dims.
     */
    fun setContentAlpha(alpha: Float) {
        if (binding == null) {
            return
        }

        binding!!.backgroundView.animate().alpha(alpha).setDuration(200).setStartDelay(0).start()
        binding!!.dimOverlay.animate().alpha(alpha).setDuration(200).setStartDelay(0).start()
        binding!!.loginButton.animate().alpha(alpha).setDuration(200).setStartDelay(0).start()
        binding!!.profileImage.animate().alpha(alpha).setDuration(200).setStartDelay(0).start()
        binding!!.bannerClose.animate().alpha(alpha).setDuration(200).setStartDelay(0).start()
        binding!!.vrcPlusIcon.animate().alpha(alpha).setDuration(200).setStartDelay(0).start()
    }

    /**
     * Inserts a comma before every full group of three digits counted from the right, so 1234567
     * becomes 1,234,567 and 999 stays 999; the (?!\d) makes each group run to the end of the
     * digits, and the lookahead leaves those digits unconsumed.
     */
    fun showCreditsText(balance: Int) {
        if (binding == null) {
            return
        }

        val creditsStr = balance.toString()
        val matcher = Pattern.compile("(\\d)(?=(\\d{3})+(?!\\d))")
        val balanceStr = matcher.matcher(creditsStr).replaceAll("$1,")
        binding!!.creditsText.text = balanceStr
    }

    /**
     * Fetches the signed-in user's balance and either shows it at once or, when previousBalance is
     * above 0, dims the bar and sends a particle burst from the bottom of the screen to the
     * credits container. It returns without fetching when there is no user, no binding, or a fetch
     * is already running.
     */
    fun updateCreditsBalance(previousBalance: Int) {
        val currentUser = MainActivity.currentUser
        if (currentUser == null || binding == null) {
            return
        }

        if (creditsUpdating) {
            return
        }

        creditsUpdating = true

        val call: Cancelable = ProductRepository.instance.fetchCredits(currentUser.id()) { balance: Balance? ->
            if (binding == null) {
                return@fetchCredits
            }

            if (balance != null) {
                creditsBalance = balance.amount()
                creditsDelta = balance.amount() - previousBalance

                // Only a positive previousBalance takes the animated path; onCreditsChanged
                // supplies it, while the initial loads pass 0. On this path creditsUpdating stays
                // true and the text is not set here.
                if (previousBalance > 0) {
                    if (binding != null) {
                        // Fade everything else.
                        val rootFragment = MainActivity.rootFragment
                        if (rootFragment != null) {
                            RootLayoutFragment.fadeChrome(rootFragment, 27)
                        }
                        if (!contentDimmed) {
                            contentDimmed = true
                            setContentAlpha(0.25f)
                        }

                        // Particles start at the horizontal center of the bottom edge, spread over
                        // half the screen width, and fly to the container's center; on a 1080x2400
                        // display they start at (540, 2400).
                        val width = x().displayMetrics.widthPixels
                        val height = x().displayMetrics.heightPixels
                        val centerX = width / 2f
                        val endY = height.toFloat()
                        // The container's x and y plus half its size give its center in its
                        // parent's coordinates.
                        val targetX = binding!!.creditsContainer.x + binding!!.creditsContainer.width / 2f
                        val targetY = binding!!.creditsContainer.y + binding!!.creditsContainer.height / 2f

                        // Fifteen 128-pixel credit badges launch after a 500 ms delay at 1750 plus
                        // or minus 750 speed, reach twice their size at 20% of the run and end at
                        // half size; the fragment itself is the listener.
                        ParticleBuilder().apply {
                            drawable = ResourceDrawables.get(this.activity.resources, R.drawable.badge_credits, null)
                            particleCount = 15
                            startX = centerX
                            startY = endY
                            spawnRadius = centerX
                            flattenRadius = ParticleBuilder.FlattenRadius.VERTICAL
                            endX = targetX
                            this.endY = targetY
                            endRadius = 0f
                            flattenRadius = ParticleBuilder.FlattenRadius.VERTICAL
                            initialVelocity = 1750f
                            initialVelocityVariance = 750f
                            initialRotation = true
                            this.width = 128
                            this.height = 128
                            duration = 300f
                            startDelay = 500L
                            listener = this@TopNavFragment
                            scaleKeyframes = arrayOf(
                                Keyframe.ofFloat(0.0f, 1.0f),
                                Keyframe.ofFloat(0.2f, 2.0f),
                                Keyframe.ofFloat(1.0f, 0.5f)
                            )
                        }.build()
                    }

                    // The event carries the new amount as a string and previousBalance as an Int.
                    AnalyticsReporter.report(
                        62,
                        mapOf(
                            EventKey.NEW_BALANCE_AMOUNT to balance.amount().toString(),
                            EventKey.BALANCE_UPDATED_BY_AMOUNT to previousBalance
                        ),
                        4
                    )
                } else {
                    // Without animation, the formatted amount is shown and the guard is cleared at
                    // once, so the next call can fetch again.
                    showCreditsText(balance.amount())
                    creditsUpdating = false
                }
            } else {
                // A null balance shows 0 and clears creditsUpdating, so later calls to
                // updateCreditsBalance can fetch again.
                AppLogger.error(logTag, "Failed to update credits balance. Setting balance to 0.", null)
                binding!!.creditsText.text = "0"
                creditsUpdating = false
            }
        }
        // The handle is kept so F() can cancel the request if the view goes away first.
        pendingCalls.add(call)
    }

    /**
     * Loads the signed-in user's image URL into the circular profile view; it does nothing without
     * a user or a binding.
     */
    fun updateProfileImage() {
        val user = MainActivity.currentUser
        if (user != null && binding != null) {
            val imageUrl = CurrentUser.imageUrl(user)
            ImageLoader.get().load(imageUrl)
                .into(binding!!.profileImage, null)
        }
    }

    /**
     * Hides the VRC+ icon, asks the repository for the subscription status and shows the icon only
     * for ELIGIBLE. Two stored flags gate the tooltip: the first eligible result only sets
     * isEligibleToSeeVRCPlusTooltip to false, and a later one, while hasSeenVRCPlusTooltip is
     * still false, marks it seen and shows the tooltip for 10 seconds, so it appears at most once
     * and never on the first eligible result.
     */
    fun updateVRCPlusIcon() {
        if (MainActivity.currentUser == null || binding == null || vrcPlusUpdating) {
            return
        }
        vrcPlusUpdating = true
        binding!!.vrcPlusIcon.visibility = 8
        ProductRepository.instance.refreshSubscription { status: SubscriptionStatus ->
            vrcPlusUpdating = false
            if (status == SubscriptionStatus.ELIGIBLE) {
                if (binding != null) {
                    AppLogger.log(logTag, "User is eligible for VRC+ subscription, showing VRC+ icon.")
                    binding!!.vrcPlusIcon.visibility = 0
                }

                // The default of true means that on first use an eligible result only records the
                // flag and returns.
                val bool = PreferenceStore.get(
                    "isEligibleToSeeVRCPlusTooltip",
                    true
                ) as Boolean
                if (bool) {
                    AppLogger.log(
                        logTag,
                        "User is eligible to see VRC+ tooltip next time the user status is updated."
                    )
                    PreferenceStore.put(
                        "isEligibleToSeeVRCPlusTooltip",
                        false,
                        false
                    )
                    return@refreshSubscription
                }

                val hasSeen = PreferenceStore.get("hasSeenVRCPlusTooltip", false) as Boolean

                if (!hasSeen) {
                    AppLogger.log(logTag, "User is eligible to see VRC+ tooltip now.")
                    PreferenceStore.put("hasSeenVRCPlusTooltip", true, false)
                    // hasSeenVRCPlusTooltip is stored before this check, so if the view is gone by
                    // now the tooltip is skipped for good.
                    if (binding == null) {
                        return@refreshSubscription
                    }
                    if (binding!!.vrcPlusTooltip.visibility == 0) {
                        AppLogger.log(logTag, "Tooltip already visible. Not showing again.")
                        return@refreshSubscription
                    }

                    AppLogger.log(logTag, "Showing VRC+ tooltip for 10000 ms")
                    binding!!.vrcPlusTooltip.visibility = 0
                    // HideTooltipTask is posted on the tooltip view to run after 10000 ms, and
                    // 10000L is also passed into it.
                    val hideTask: Runnable =
                        HideTooltipTask(this, 10000L, 0)
                    binding!!.vrcPlusTooltip.postDelayed(hideTask, 10000L)
                }
            } else {
                AppLogger.log(
                    logTag,
                    "User is not eligible for VRC+ subscription, hiding VRC+ icon."
                )
                if (binding != null) {
                    binding!!.vrcPlusIcon.visibility = 8
                }
            }
        }
    }

    /**
     * Only successful changes refresh; the balance argument becomes previousBalance, so any
     * positive value takes the animated path.
     */
    override fun onCreditsChanged(balance: Int, success: Boolean) {
        if (success) {
            updateCreditsBalance(balance)
        }
    }

    /**
     * A failed subscription change leaves the icon as it is.
     */
    override fun onSubscriptionChanged(success: Boolean) {
        if (success) {
            updateVRCPlusIcon()
        }
    }

    companion object
}
