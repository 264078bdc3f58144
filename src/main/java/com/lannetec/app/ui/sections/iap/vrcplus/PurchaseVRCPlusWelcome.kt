/*
 * Bottom sheet with one action button that dismisses it. On first creation it inflates the layout
 * and records the modal as viewed. onDestroyView clears the listener and the binding, so the next
 * creation inflates the layout and records the modal again.
 */
package com.lannetec.app.ui.sections.iap.vrcplus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.ButtonRowBinding
import app.files.Logger
import retrofit2.Call
import analytics.ModalTracker
import com.lannetec.app.ui.customViews.RoundedBottomSheetDialogFragment

class PurchaseVRCPlusWelcome : RoundedBottomSheetDialogFragment() {
    private val logTag = "PurchaseVRCPlusWelcome"

    private var binding: ButtonRowBinding? = null

    /** Tracks active API calls so they can be cancelled. **/
    private val activeJobs = ArrayList<Call<*>?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.log(logTag, "onCreateView()")

        // valid binding?
        if (binding != null) {
            // When the binding is reused, the modal is not tracked a second time.
            return binding!!.rootLayout
        }

        // inflate
        binding = ButtonRowBinding.inflate(inflater, container, false).apply {

            actionButton.setOnClickListener {
                dismiss()
            }
        }

        // modal analytics
        ModalTracker.trackModal("purchase_vrcplus_welcome")

        return binding!!.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(logTag, "onDestroyView()")

        // cleanup binding reference
        binding?.apply {

            // Clearing the listener keeps the button from holding a reference to this fragment
            // after the view is destroyed.
            actionButton.setOnClickListener(null)

            binding = null
        }

        // cleanup active jobs
        activeJobs.forEach { it?.cancel() }
        activeJobs.clear()
    }
}
