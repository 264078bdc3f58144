/*
 * Shows a challenge strip: a vertical list of progress rows and a claim button, fetched from the
 * challenges API for the userId argument. updateChallenges allows one request at a time. Its
 * callback fills rows in child order from the returned challenges, or shows the claim button when
 * nothing is in progress but a reward is claimable, or else hides the whole strip. The fragment
 * registers with NotificationManager2 so each notification change triggers a refetch.
 * onDestroyView unregisters, cancels outstanding calls and clears the binding, which makes late
 * callbacks return early.
 */
package com.lannetec.app.ui.sections.home.challenges

import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.Fragment
import app.api.ApiClients
import retrofit2.Call
import app.callbacks4.ChallengeManager
import app.callbacks4.EventCallback
import app.databinding.ToggleLayoutHolder
import app.files.Logger
import app.push.NotificationListener
import com.lannetec.app.R
import com.lannetec.app.api.data.challenges.Challenge
import com.lannetec.app.api.data.challenges.Challenges
import com.lannetec.app.api.data.notifications.Notification
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.core.notifications.NotificationManager2
import java.text.MessageFormat

class ChallengesFeedFragment : Fragment(), NotificationListener {
    @JvmField
    val logTag = "ChallengesFeedFragment"

    private var binding: ToggleLayoutHolder? = null
    @JvmField
    val challengeRequests = ArrayList<Call<*>?>()
    private var isUpdating = false
    @JvmField
    var isClaiming = false
    @JvmField
    var userId = ""

    /**
     * Maps each row view of the progress list to the challenge shown in it, with null marking a
     * free row; LinkedHashMap keeps the children's order so challenges fill rows top to bottom.
     */
    private val progressViews = LinkedHashMap<View, Challenge?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.debug(logTag, "onCreateView()")

        if (binding != null) {
            return binding!!.root
        }

        val root = inflater.inflate(R.layout.challenges_feed, container, false) as LinearLayout
        // firstView is the progress list and secondView the claim button; later code casts them
        // back to LinearLayout and AppCompatButton.
        binding = ToggleLayoutHolder(root, root.findViewById<View>(R.id.challenge_progress_list)!!, root.findViewById<View>(R.id.challenge_claim_button)!!, 0)

        userId = arguments?.getString("userId") ?: ""

        (binding!!.secondView as AppCompatButton).setOnClickListener(
            ClaimRewardsClickListener(this)
        )

        // Stays hidden until the first response decides what to show.
        binding!!.root.visibility = View.GONE

        // First load our challenges
        updateChallenges()

        // Now listen for received notifications so we can update the feed as needed
        NotificationManager2.listeners.add(this)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        Logger.debug(logTag, "onDestroyView()")
        // Unregistered here so notification changes no longer start fetches for a view that is
        // gone.
        NotificationManager2.listeners.remove(this)

        binding?.let { binding ->
            (binding.secondView as AppCompatButton).setOnClickListener(null)
            progressViews.clear()
            this.binding = null
        }

        // A response handled after this point finds binding null and returns early.
        challengeRequests.forEach { it?.cancel() }
        challengeRequests.clear()
    }

    override fun onAdded(notification: Notification) {
        // NOP
    }

    /**
     * A fetch already in flight makes this a no-op rather than queueing another.
     */
    override fun onChanged() {
        updateChallenges()
    }

    override fun onRemoved(notification: Notification) {
        // NOP
    }

    private fun updateChallenges() {
        // Prevents overlapping requests; the flag is cleared first thing in the response callback,
        // whether or not data came back.
        if (isUpdating)
            return

        isUpdating = true
        Logger.debug(logTag, "Updating challenges for user $userId")

        val call = call@{ challenges: Challenges? ->
            isUpdating = false
            if (challenges == null || binding == null) {
                return@call
            }

            Logger.debug(logTag, "Challenges (${challenges.challenges.size}) and rewards (${challenges.rewards.size}) received")

            val challengeInProgress = challenges.challenges.any { it.status == "started" }
            val rewardClaimable = challenges.rewards.any { it.status == "claimable" }
            // Rebuilds the free-row map from the current children, so every row starts unassigned
            // on each response.
            progressViews.clear()
            (binding!!.firstView as LinearLayout).children.forEach { progressView ->
                progressViews[progressView] = null
            }
            // Shown up front; only the final branch below can hide it again.
            binding!!.root.visibility = View.VISIBLE

            // The first matching branch wins: any started challenge shows the rows and hides the
            // claim button even if rewards are also claimable.
            when {
                challengeInProgress -> {
                    Logger.debug(logTag, "At least one challenge in progress!")

                    //
                    // Configure all the returned challenges, and assign them to our progress views
                    //
                    for (challenge in challenges.challenges) {
                        // Every returned challenge, not only started ones, takes the first free
                        // row; with 3 rows and 4 challenges the fourth only logs an error.
                        val emptyProgressView = progressViews.entries.firstOrNull { progressView -> progressView.value == null }

                        val activity = NativeAndroidLayerApplication.instance.context

                        if (emptyProgressView != null) {
                            val index = (binding!!.firstView as LinearLayout).indexOfChild(emptyProgressView.key)
                            val progressView: View = (binding!!.firstView as LinearLayout)[index]

                            Logger.debug(logTag, "Updating challenge progress bar")
                            progressViews[progressView] = challenge
                            progressView.visibility = View.VISIBLE

                            // Set our icon
                            val icon = progressView.findViewById<ImageView>(R.id.challengeProgressIcon)!!
                            icon.visibility = View.VISIBLE
                            if (challenge.icon.isNotEmpty()) {
                                // Known icon keys map to bundled drawables; an unknown or empty
                                // key hides the icon.
                                when (challenge.icon) {
                                    "calendar" ->   icon.setImageResource(R.drawable.discord)
                                    "world" ->      icon.setImageResource(R.drawable.web)
                                    "user-plus" ->  icon.setImageResource(R.drawable.content)
                                    "monitor" ->    icon.setImageResource(R.drawable.vr_headset)
                                    else ->         icon.visibility = View.GONE
                                }
                            } else {
                                icon.visibility = View.GONE
                            }

                            // Set our title
                            val resId = activity.resources.getIdentifier(challenge.title.key, "string", activity.packageName)
                            val progressGoal = challenge.progress.goal.toString()

                            if (resId != 0) {
                                // MessageFormat fills {0} with the goal, so a template Walk {0}
                                // times with goal 5 reads Walk 5 times.
                                val title = MessageFormat.format(activity.getString(resId), progressGoal)
                                progressView.findViewById<TextView>(R.id.challengeProgressTitle)!!.text = title
                            } else {
                                val title = MessageFormat.format(challenge.title.defaultTemplate, progressGoal)
                                progressView.findViewById<TextView>(R.id.challengeProgressTitle)!!.text = title
                            }

                            // Set our progress text
                            val progress = challenge.progress.progress.toString() + "/" + challenge.progress.goal
                            progressView.findViewById<TextView>(R.id.challengeProgressGoal)!!.text = progress

                            // Reset our progress bar and set the animation going
                            progressView.findViewById<ProgressBar>(R.id.challengeProgressBar)!!.progress = 0

                            // Percentage for the bar: progress 3 of goal 4 gives 3 / 4.0 * 100 =
                            // 75. Because the division is by a float, a goal of 0 yields Infinity
                            // or NaN, which toInt turns into Int.MAX_VALUE or 0.
                            val progressValue = (challenge.progress.progress / challenge.progress.goal.toFloat() * 100).toInt()
                            // Animates from 0 after 500 ms over 750 ms; the bar is zeroed just
                            // above so the old value does not show during the delay.
                            val progressAnimator = ObjectAnimator.ofInt(
                                progressView.findViewById<View>(R.id.challengeProgressBar),
                                "progress", 0, progressValue
                            )
                            progressAnimator.startDelay = 500L
                            progressAnimator.duration = 750L
                            if (!progressAnimator.isRunning) {
                                progressAnimator.start()
                            }
                        } else {
                            Log.e(logTag, "No available progress bars to update!", null)
                        }
                    }

                    // Hide the claim button while challenges are in progress
                    (binding!!.secondView as AppCompatButton).visibility = View.GONE
                    binding!!.root.visibility = View.VISIBLE
                }

                rewardClaimable -> {
                    Logger.debug(logTag, "No challenges in progress, but at least one reward is claimable!")

                    //
                    // Show our claim button
                    //
                    (binding!!.secondView as AppCompatButton).visibility = View.VISIBLE
                    binding!!.root.visibility = View.VISIBLE
                }

                else -> {
                    Logger.debug(logTag, "No challenges in progress or rewards available")

                    // A visible button with nothing to claim stays visible but gets its standard
                    // text and a fresh click listener; only a hidden button lets the whole strip
                    // be hidden.
                    if ((binding!!.secondView as AppCompatButton).visibility == View.VISIBLE) {
                        Logger.debug(logTag, "Claim reward button is visible, but there are no rewards to claim")

                        // Safety net to reset the claim button if we have no rewards to claim
                        updateClaimButton(this)
                    } else {
                        Logger.debug(logTag, "No challenges in progress or rewards available, hiding the challenges feed")

                        // Safety net to hide our challenges feed if we have no challenges in progress and no rewards to claim
                        binding!!.root.visibility = View.GONE
                    }
                }
            }

            // Iterate over any remaining view that were not assigned a challenge and ensure they are marked as Gone.
            for (progressView in progressViews.entries) {
                // Rows never given a challenge are hidden, which in the claim-only and empty
                // branches means every row.
                if (progressView.value == null) {
                    val index = (binding!!.firstView as LinearLayout).indexOfChild(progressView.key)
                    (binding!!.firstView as LinearLayout)[index].visibility = View.GONE
                }
            }
        }

        val challengeRequest = ApiClients.challengesApi.getChallenges(userId)
        ChallengeManager.instance.registerCall(challengeRequest)
        // The lambda is cast to an untyped (Any?) -> Unit to fit EventCallback, so the result
        // reaches it as Challenges? without a compile-time check.
        challengeRequest.enqueue(EventCallback(0, call as (Any?) -> Unit))
        // Kept so onDestroyView can cancel it; the list grows by one per fetch until then.
        challengeRequests.add(challengeRequest)
    }

    companion object {
        /**
         * Called after a successful claim and from the empty-response branch; it does nothing once
         * the binding is gone.
         */
        internal fun updateClaimButton(fragment: ChallengesFeedFragment) {
            fragment.binding?.let { binding ->
                (binding.secondView as AppCompatButton).text =
                    NativeAndroidLayerApplication.instance.getString(R.string.challenge_claim_button)
                (binding.secondView as AppCompatButton).setOnClickListener(ClaimRewardsClickListener(fragment))
            }
        }
    }
}
