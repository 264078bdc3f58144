/*
 * Handles a tap on the review form's submit button: it hides the soft keyboard, reads four reason
 * checkboxes, the free text and the anonymous flag into a FeedbackEntry marked "negative", and
 * disables the button. It then passes the entry to ReviewPromptManager.submitFeedback along with a
 * SubmitReviewCall callback. When that returns a call, the call is added to the fragment's
 * pendingTasks.
 */
package com.lannetec.app.ui.sections.reviews

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lannetec.app.api.data.appFeedback.FeedbackEntry
import app.databinding.ReviewFormBinding
import app.callbacks2.Analytics
import app.callbacks2.SystemServiceLocator
import app.review.ReviewPromptManager

class ReviewSubmitListener(private val reviewFragment: ReviewFormFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val imm: InputMethodManager =
            SystemServiceLocator.getService(
                Context.INPUT_METHOD_SERVICE,
                "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager"
            ) as InputMethodManager
        // Hide the keyboard from whichever view currently holds focus
        imm.hideSoftInputFromWindow(Analytics.currentFocusView()?.windowToken, 0)
        // Reasons are added in a fixed order: with performance and other checked the list is
        // ["performance", "other"], and with nothing checked it is empty.
        val selectedReasons = ArrayList<String>()
        // Throws if the fragment's binding is null, as it is once the fragment's view is gone.
        val binding: ReviewFormBinding = reviewFragment.binding!!
        if (binding.performanceCheckbox.isChecked) {
            selectedReasons.add("performance")
        }
        if (binding.contentCheckbox.isChecked) {
            selectedReasons.add("content")
        }
        if (binding.boredCheckbox.isChecked) {
            selectedReasons.add("bored")
        }
        if (binding.otherCheckbox.isChecked) {
            selectedReasons.add("other")
        }
        val feedbackText: String = binding.feedbackEditText.text.toString()
        val isAnonymous = binding.anonymousCheckbox.isChecked
        val feedback = FeedbackEntry("negative", selectedReasons, feedbackText, isAnonymous)
        // Disabled before the request starts, so further taps cannot send another entry; nothing
        // in this listener enables it again.
        binding.submitButton.isEnabled = false
        val reviewCall = ReviewPromptManager.submitFeedback(
            feedback, SubmitReviewCall(selectedReasons, reviewFragment)
        )
        if (reviewCall != null) {
            reviewFragment.pendingTasks.add(reviewCall)
        }
    }
}
