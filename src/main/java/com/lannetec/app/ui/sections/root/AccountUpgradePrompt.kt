/*
 * Shows a bottom sheet holding a single call-to-action button, middleCTAText, wired to an
 * ActionClickListener, and records the sheet with ModalTracker each time a new binding is built.
 * The binding lives from the first successful onCreateView until onDestroyView. While it exists,
 * onCreateView returns its root without inflating again. onDestroyView also cancels the calls held
 * in pendingRequests and empties the list.
 */
package com.lannetec.app.ui.sections.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBindings
import app.ui.clicks2.ActionClickListener
import analytics.ModalTracker
import com.lannetec.app.R
import com.lannetec.app.ui.customViews.RoundedBottomSheetDialogFragment
import app.databinding.ButtonContainerBinding
import retrofit2.Call
import app.files.Logger

class AccountUpgradePrompt() : RoundedBottomSheetDialogFragment() {
    var binding: ButtonContainerBinding? = null
    private val pendingRequests: ArrayList<Call<*>> = ArrayList()
    private val tag: String = "AccountUpgradePrompt"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.log(tag, "onCreateView()")
        // Reuses the existing root, so the click listener and the tracking call below run once per
        // binding, not once per onCreateView.
        if (binding != null) return binding!!.root
        val rootView =
            inflater.inflate(R.layout.interstitial_container_lib, container, false)
        // id always names the view about to be checked, so the exception below reports the first
        // one missing; if topButtonContainer is absent, id still holds R.id.topButtonContainer.
        var id = R.id.stackContainer
        if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.stackContainer) != null) {
            id = R.id.topButtonContainer
            if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.topButtonContainer) != null) {
                id = R.id.middleCTAText
                val middleCTAText = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.middleCTAText)
                if (middleCTAText != null) {
                    // The two containers are only checked for presence; the binding keeps just the
                    // root and the button, and the cast throws if the root is not a LinearLayout.
                    binding = ButtonContainerBinding((rootView as LinearLayout), middleCTAText)
                    middleCTAText.setOnClickListener(
                        ActionClickListener(
                            3,
                            this
                        )
                    )
                    ModalTracker.trackModal("account_upgrade_cta")
                    return binding!!.root
                }
            }
        }
        // Reached only when one of the three required views is missing from the inflated layout.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(tag, "onDestroyView()")
        if (binding != null) {
            binding = null
        }
        // Each tracked request is cancelled before the list is cleared, so none survives into the
        // next view.
        for (request in pendingRequests) {
            if (request != null) {
                request.cancel()
            }
        }
        pendingRequests.clear()
    }
}
