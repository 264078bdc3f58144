/*
 * Receives the success flag from a feedback submission and updates the ReviewFormFragment it was
 * built with. On success it tracks the chosen feedback tags and swaps the form's containers. On
 * failure it shows a toast, logs the error and re-enables submit.
 */
package com.lannetec.app.ui.sections.reviews

import android.widget.Toast
import analytics.AmplitudeWrapper
import android.util.Log
import android.view.View
import app.files.ToastUtils
import com.lannetec.app.core.NativeAndroidLayerApplication
import kotlin.jvm.internal.Lambda

internal class SubmitReviewCall(
    private val feedbackTags: List<String>,
    private val formFragment: ReviewFormFragment
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        val success = p1 as Boolean
        val formFragment = formFragment

        if (success) {
            AmplitudeWrapper.trackEvent(
                51,
                mapOf(
                    AmplitudeWrapper.EventProperty.SENTIMENT to "negative",
                    AmplitudeWrapper.EventProperty.FEEDBACK to feedbackTags.toTypedArray()
                )
            )

            // The view swap and reviewSubmitted are applied only while the binding exists; setting
            // the flag makes the form's onDismiss skip the re-prompt bookkeeping.
            formFragment.binding?.let { b ->
                b.loadingContainer.visibility = View.GONE
                b.responseThanksError.visibility = View.VISIBLE
                formFragment.reviewSubmitted = true
            }
        } else {
            ToastUtils.show(
                Toast.LENGTH_LONG,
                NativeAndroidLayerApplication.instance.context.getString(2131951933)
            )

            Log.e(formFragment.tag, "Failed to submit feedback!", null)

            // Submit is re-enabled for another attempt, and reviewSubmitted stays false, so a
            // later dismissal still starts the re-prompt period.
            formFragment.binding?.let { b ->
                b.formSubmitLabel.isEnabled = true
                formFragment.reviewSubmitted = false
            }
        }
    }
}
