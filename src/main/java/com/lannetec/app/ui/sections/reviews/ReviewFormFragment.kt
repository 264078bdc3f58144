/*
 * Shows a dialog form for negative feedback about the app, with four option checkboxes, a comment
 * capped at maxLength characters, a contact checkbox and submit, icon and close buttons.
 * onCreateView inflates the layout once per binding, attaches the listeners and resets every
 * input; updateSubmitState then keeps the character counter and the submit button in step with
 * that input. SubmitReviewCall reports the server result back through binding and reviewSubmitted.
 * onDismiss and onDestroyView both end in cleanup, which detaches listeners, drops the binding and
 * cancels queued calls.
 */
package com.lannetec.app.ui.sections.reviews

import analytics.AmplitudeWrapper
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ReviewFormBinding
import androidx.fragment.app.DialogFragment
import app.files.Logger
import app.ui.clicks.ClickActionListener
import app.ui.clicks.MixedActionClickListener
import app.ui.feedback.OptionCheckListener
import app.ui.feedback.PerfOptionCheckListener
import app.ui.feedback.SuggestionOptionCheckListener
import app.ui.listeners.OptionCheckListenerWithKind
import navigation.Navigator
import retrofit2.Call
import app.review.ReviewPromptManager
import app.settings.UserSettings
import androidx.viewbinding.ViewBindings

class ReviewFormFragment : DialogFragment() {
    /**
     * Log tag for this fragment; SubmitReviewCall also reads it for its failure log.
     */
    @JvmField
    val tag = "ReviewFormFragment"

    /**
     * Holds the views found in onCreateView; it is null before the first inflation and again after
     * cleanup, so every method that touches views checks it first.
     */
    var binding: ReviewFormBinding? = null
    /**
     * Comment limit in characters, used by the input filter, by the counter text and by the red
     * warning threshold of maxLength - 50, which is 1950.
     */
    val maxLength = 2000
    /**
     * cleanup cancels and clears these calls; null entries are skipped.
     */
    val pendingTasks = ArrayList<Call<*>?>()

    // Set once feedback has been submitted; dismissing the form before that starts the re-prompt period
    var reviewSubmitted = false

    /**
     * Kept so cleanup can remove this exact watcher from the comment field.
     */
    private var commentWatcher: TextWatcher? = null

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Done in onStart, once the dialog exists, so the window fills the full width and
            // takes the height of its content; window!! assumes the dialog has a window.
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * A cancel from a back press or an outside touch resets the root layout's fade state at once;
     * the full teardown follows in onDismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        Logger.log(tag, "onCancel()")
        Navigator.rootLayoutFragment?.let { it.applyFadeState(false) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only a dismissal without a successful submission cancels the manager's outstanding
        // feedback call and records the re-prompt start; after a success this block is skipped.
        if (!reviewSubmitted) {
            val feedbackCall = ReviewPromptManager.pendingFeedbackCall
            if (feedbackCall != null) {
                feedbackCall.cancel()
                // Cleared so the manager no longer holds the cancelled call.
                ReviewPromptManager.pendingFeedbackCall = null
            }
            // Only the start timestamp is stored. The period length appears in the log text but
            // isn't checked here.
            Logger.log("ReviewPromptManager", "Starting a re-prompt period of 180 days, 0 hours, and 0 minutes")
            UserSettings.putValue("reviewFormCoolDownStartedAt", System.currentTimeMillis(), true)
            AmplitudeWrapper.trackEvent(52)
        }
        // Teardown runs on every dismissal. When onDestroyView calls cleanup again, binding is
        // already null, so the listener removal is skipped.
        cleanup()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Covers a view that is destroyed without a dismissal; after cleanup the next onCreateView
        // inflates a fresh layout.
        cleanup()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.log(tag, "onCreateView()")
        // An existing binding is reused until cleanup drops it, so inflation, listeners and the
        // initial state below happen once per binding.
        binding?.let {
            return it.root
        }

        // attachToRoot is false because the fragment attaches the returned root itself.
        val view = inflater.inflate(2131558548, container, false)

        // Every required child view is looked up; the id of the first missing one is reported below
        var missingId = 2131361940
        // The labelled do-while(false) runs once. A lookup that returns null breaks out to the
        // throw below, and because missingId is set before each lookup, it holds the id of the
        // view that was absent.
        bind@ do {
            val formBugOptions = ViewBindings.findChildViewById<View>(view, missingId) as CheckBox? ?: break@bind
            missingId = 2131361941
            val formIconButton = ViewBindings.findChildViewById<View>(view, missingId) as ImageButton? ?: break@bind
            missingId = 2131361942
            val formCloseButton = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatButton? ?: break@bind
            missingId = 2131361962
            // Lookups whose result isn't assigned are only checked for presence; the binding
            // doesn't keep those views.
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: break@bind
            missingId = 2131362051
            val formCommentEditCount = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: break@bind
            missingId = 2131362308
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: break@bind
            missingId = 2131362309
            val formCommentEdit = ViewBindings.findChildViewById<View>(view, missingId) as EditText? ?: break@bind
            missingId = 2131362330
            val loadingContainer = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: break@bind
            missingId = 2131362716
            val formUserOptions = ViewBindings.findChildViewById<View>(view, missingId) as CheckBox? ?: break@bind
            missingId = 2131362937
            val formSuggestionOptions = ViewBindings.findChildViewById<View>(view, missingId) as CheckBox? ?: break@bind
            missingId = 2131362979
            val formPerfOptions = ViewBindings.findChildViewById<View>(view, missingId) as CheckBox? ?: break@bind
            missingId = 2131362980
            ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: break@bind
            missingId = 2131363011
            val formContactCheck = ViewBindings.findChildViewById<View>(view, missingId) as CheckBox? ?: break@bind
            missingId = 2131363312
            val formSubmitLabel = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatButton? ?: break@bind
            missingId = 2131363344
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: break@bind
            missingId = 2131363386
            val responseThanksError = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: break@bind
            missingId = 2131363387
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: break@bind
            missingId = 2131363555
            ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: break@bind
            missingId = 2131363556
            ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: break@bind
            missingId = 2131363566
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: break@bind

            // The root is cast to ConstraintLayout, so a layout with a different root type fails
            // here with a ClassCastException.
            binding = ReviewFormBinding(
                view as ConstraintLayout,
                formBugOptions,
                formIconButton,
                formCloseButton,
                formCommentEditCount,
                formCommentEdit,
                loadingContainer,
                formUserOptions,
                formSuggestionOptions,
                formPerfOptions,
                formContactCheck,
                formSubmitLabel,
                responseThanksError
            )

            // Calls applyFadeState with its default argument while the form is shown; onCancel and
            // cleanup call it with false.
            Navigator.rootLayoutFragment?.let { it.applyFadeState() }

            // The dialog window's default background is replaced with a transparent one, so only
            // the inflated layout is drawn.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            binding?.apply {
                // In the start state loadingContainer is shown and responseThanksError is hidden;
                // SubmitReviewCall swaps the two after a successful submit.
                loadingContainer.visibility = View.VISIBLE
                responseThanksError.visibility = View.GONE

                // Each option checkbox gets a listener that holds this fragment; cleanup sets all
                // four back to null.
                formUserOptions.setOnCheckedChangeListener(
                    OptionCheckListener(this@ReviewFormFragment)
                )
                formBugOptions.setOnCheckedChangeListener(
                    OptionCheckListenerWithKind(1, this@ReviewFormFragment)
                )
                formSuggestionOptions.setOnCheckedChangeListener(
                    SuggestionOptionCheckListener(this@ReviewFormFragment)
                )
                formPerfOptions.setOnCheckedChangeListener(
                    PerfOptionCheckListener(this@ReviewFormFragment)
                )
                commentWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    // Every text change recomputes the counter and the submit state; the length
                    // filter set below has already capped the text by the time this runs.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        updateSubmitState()
                    }
                    override fun afterTextChanged(s: Editable?) = Unit
                }
                formCommentEdit.addTextChangedListener(commentWatcher)

                formIconButton.setOnClickListener(MixedActionClickListener(4, this@ReviewFormFragment))
                formSubmitLabel.setOnClickListener(ReviewSubmitListener(this@ReviewFormFragment))
                formCloseButton.setOnClickListener(ClickActionListener(2, this@ReviewFormFragment))

                // Misc initial state
                formUserOptions.isChecked = false
                formBugOptions.isChecked = false
                formSuggestionOptions.isChecked = false
                formPerfOptions.isChecked = false
                // Unchecking a box that is already unchecked doesn't call its listener, so the
                // reset above fires no option callbacks.
                formCommentEdit.setText("")
                formContactCheck.isChecked = false
                // The length filter caps typed or pasted text at maxLength, so the counter never
                // goes past (2000/2000).
                formCommentEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                // A freshly built form counts as unsubmitted until SubmitReviewCall reports
                // success.
                reviewSubmitted = false
                // Applies the start state once: the counter reads (0/2000) in white, and submit is
                // disabled at alpha 0.25.
                updateSubmitState()
            }

            return binding!!.root
        } while (false)

        // getResourceName turns the failing id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Recomputes the counter text, its colour and the submit button state from the current views;
     * it returns at once when binding is null, as it is after cleanup.
     */
    fun updateSubmitState() {
        if (binding == null) return
        val comment = binding!!.formCommentEdit.text.toString()
        val length = comment.length
        binding!!.formCommentEditCount.text = "($length/$maxLength)"

        // The counter turns red from 1950 characters (maxLength - 50) upward: at 1949 characters
        // it is white, and at 1950 it shows (1950/2000) in red.
        if (length >= maxLength - 50)
            binding!!.formCommentEditCount.setTextColor(Color.RED)
        else
            binding!!.formCommentEditCount.setTextColor(Color.WHITE)

        // Submit stays disabled only while all four options are unchecked and the comment is
        // empty. One checked option or a single typed character enables it. The contact checkbox
        // plays no part in this.
        if (
            !binding!!.formUserOptions.isChecked &&
            !binding!!.formBugOptions.isChecked &&
            !binding!!.formSuggestionOptions.isChecked &&
            !binding!!.formPerfOptions.isChecked &&
            binding!!.formCommentEdit.text.toString().isEmpty()
        ) {
            binding!!.formSubmitLabel.isEnabled = false
            binding!!.formSubmitLabel.alpha = 0.25f
        } else {
            binding!!.formSubmitLabel.isEnabled = true
            binding!!.formSubmitLabel.alpha = 1f
        }
    }

    /**
     * Undoes the setup from onCreateView. Listeners are removed through binding before it is set
     * to null, since the views can't be reached from here afterwards. A repeat call skips that
     * block.
     */
    fun cleanup() {
        Logger.log(tag, "cleanup()")
        Navigator.rootLayoutFragment?.let { it.applyFadeState(false) }

        binding?.let { b ->
            b.formUserOptions.setOnCheckedChangeListener(null)
            b.formBugOptions.setOnCheckedChangeListener(null)
            b.formSuggestionOptions.setOnCheckedChangeListener(null)
            b.formPerfOptions.setOnCheckedChangeListener(null)
            commentWatcher?.let { b.formCommentEdit.removeTextChangedListener(it) }
            commentWatcher = null
            b.formIconButton.setOnClickListener(null)
            b.formSubmitLabel.setOnClickListener(null)
            b.formCloseButton.setOnClickListener(null)
            binding = null
        }

        // Each queued call is cancelled and the list is emptied, so a later cleanup has nothing
        // left to cancel.
        for (pendingTask in pendingTasks) {
            pendingTask?.cancel()
        }
        pendingTasks.clear()
    }
}
