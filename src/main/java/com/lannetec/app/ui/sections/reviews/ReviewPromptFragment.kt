/*
 * Shows a bottom sheet with a positive and a negative emoticon for rating the app. handleSentiment
 * acts on the choice. A positive choice submits feedback and requests the Play in-app review flow,
 * and a negative one opens ReviewFormFragment; both record an analytics event, set
 * sentimentSelected and dismiss the sheet. onDismiss reads that flag, so a sheet closed without a
 * choice ends the user's eligibility, resets one visit counter and starts a cool-down.
 * onDestroyView detaches the emoticon listeners and cancels queued calls.
 */
package com.lannetec.app.ui.sections.reviews

import analytics.AmplitudeWrapper
import analytics.ModalTracker
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.databinding.SimpleViewBinding
import app.completion.TaskCompleteListener
import app.callbacks.ClickDispatcher
import app.files.Logger
import retrofit2.Call
import app.review.PositiveFeedbackCallback
import app.review.ReviewPromptManager
import app.settings.UserSettings
import app.ui.clicks2.EndLinkClickListener
import androidx.viewbinding.ViewBindings
import com.google.android.play.core.review.ReviewManagerFactory
import com.lannetec.app.api.data.appFeedback.FeedbackEntry
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.customViews.RoundedBottomSheetDialogFragment

class ReviewPromptFragment : RoundedBottomSheetDialogFragment() {
    @JvmField
    val tag = "ReviewPromptFragment"

    /**
     * Null until onCreateView builds it, and null again after onDestroyView.
     */
    var binding: SimpleViewBinding? = null
    val pendingTasks = ArrayList<Call<*>?>()
    /**
     * handleSentiment sets this before dismissing; when it is true, onDismiss skips the cool-down.
     */
    var sentimentSelected = false

    /**
     * Only "positive" and "negative" are acted on. Any other value is logged and returns before
     * tracking, so the sheet stays open and sentimentSelected stays false.
     */
    fun handleSentiment(sentiment: String) {
        when (sentiment) {
            "positive" -> {
                ReviewPromptManager.submitFeedback(
                    FeedbackEntry(sentiment),
                    PositiveFeedbackCallback
                )
                Logger.log("ReviewPromptManager", "Showing OS review prompt")
                val context = NativeAndroidLayerApplication.instance.context
                // Prefers the application context when there is one, and falls back to the context
                // itself.
                val reviewManager = ReviewManagerFactory.create(context.applicationContext ?: context)
                val request = reviewManager.requestReviewFlow()
                // The review flow request is asynchronous; TaskCompleteListener receives its
                // result together with the manager and the context.
                request.addOnCompleteListener(TaskCompleteListener(reviewManager, 2, context))
            }
            "negative" -> {
                val fragmentManager = NativeAndroidLayerApplication.instance.context.supportFragmentManager
                // The tag looked up here matches the one passed to show below, which is how a form
                // already on screen is found.
                val fragment = fragmentManager.findFragmentByTag("ReviewFormFragment")
                // An added form means one is already showing, so only an error is logged and no
                // second form opens; tracking and dismissal below still run.
                if (fragment != null && fragment.isAdded) {
                    Log.e("ReviewPromptManager", "ReviewFormFragment is already added", null)
                } else {
                    Logger.log("ReviewPromptManager", "Showing app review form")
                    ReviewFormFragment().show(fragmentManager, "ReviewFormFragment")
                }
            }
            else -> {
                Log.e(tag, "Invalid sentiment: $sentiment", null)
                return
            }
        }
        AmplitudeWrapper.trackEvent(
            49,
            mapOf(AmplitudeWrapper.EventProperty.SENTIMENT to sentiment)
        )
        // Set before dismissAllowingStateLoss because the dismissal reaches onDismiss, which must
        // see the choice to skip the cool-down.
        sentimentSelected = true
        // Dismisses even if the host's state has already been saved.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.log(tag, "onCreateView()")
        binding?.let {
            return it.root
        }

        val view = inflater.inflate(2131558549, container, false)

        // Every required child view is looked up; the id of the first missing one is reported below
        var missingId = 2131363396
        bind@ do {
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = 2131363397
            val positiveEmoticon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break@bind
            missingId = 2131363398
            val negativeEmoticon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break@bind

            binding = SimpleViewBinding(view as LinearLayout, positiveEmoticon, negativeEmoticon).apply {
                // App Rating Prompt
                sentimentSelected = false
                positiveEmoticon.setOnClickListener(EndLinkClickListener(5, this@ReviewPromptFragment))
                negativeEmoticon.setOnClickListener(ClickDispatcher(5, this@ReviewPromptFragment))
                // Reported once per inflation, since a reused binding returns earlier.
                ModalTracker.trackModal("review_prompt")
            }

            return binding!!.root
        } while (false)

        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.log(tag, "onDismiss()")
        // With no choice made, the user loses eligibility and at most one of the two counters is
        // reset. With 30 worlds visited the world count goes to 0 and the hours are kept. With 10
        // worlds and 3.5 hours only the hours reset, and with 10 worlds and 2 hours neither does.
        if (!sentimentSelected) {
            Logger.log("ReviewPromptManager", "Clearing review prompt opportunity data")
            UserSettings.putValue("userIsEligibleForReviewPrompt", false, false)
            if (UserSettings.totalWorldsVisited() >= 30) {
                UserSettings.putValue("totalNumberOfWorldsVisited", 0, true)
            } else if (UserSettings.totalHoursInClient() >= 3.0f) {
                UserSettings.putValue("totalHoursSpentInClient", 0.0f, true)
            }
            // Only the start time of the cool-down is stored; its length appears only in the log
            // text.
            Logger.log("ReviewPromptManager", "Starting a cool down period of 7 days, 0 hours, and 0 minutes")
            UserSettings.putValue("reviewPromptCoolDownStartedAt", System.currentTimeMillis(), true)
            AmplitudeWrapper.trackEvent(50)
            AmplitudeWrapper.setUserProperty(8, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(tag, "onDestroyView()")
        binding?.let {
            // Listeners are cleared through the binding before it is dropped; the next
            // onCreateView then builds a new binding.
            it.avatar.setOnClickListener(null)
            it.badge.setOnClickListener(null)
        }
        binding = null
        // Each non-null queued call is cancelled, and the list is emptied.
        for (pendingTask in pendingTasks) {
            pendingTask?.cancel()
        }
        pendingTasks.clear()
    }
}
