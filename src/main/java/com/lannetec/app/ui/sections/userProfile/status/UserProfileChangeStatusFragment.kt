/*
 * Shows a dialog where the user picks a status and edits a status description of up to 32
 * characters, and reports the choice through onChangeStatus. The arguments supply the current
 * status, description and history. A text watcher on the description field keeps
 * currentStatusDescription in sync and refreshes the icons. The confirm button reports the status
 * that came in, each status row and the cancel button report a fixed status, and every one of
 * these buttons dismisses the dialog. The action button opens UserProfileStatusHistoryFragment,
 * and a chosen entry is written back into the field.
 */
package com.lannetec.app.ui.sections.userProfile.status

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.lannetec.app.databinding.FragmentUserProfileChangeStatusBinding
import com.lannetec.app.ui.baseClasses.AppDialog
import app.cosmetics.UserStatusDialog
import app.cosmetics.UserStatusDialog.Status
import app.files.Logger

/**
 * onChangeStatus receives the status together with the description as it stands at the moment of
 * the click.
 */
class UserProfileChangeStatusFragment(val onChangeStatus: (status: UserStatusDialog.Status, description: String) -> Unit) : AppDialog<FragmentUserProfileChangeStatusBinding>(screenTag = "change_status") {
    override val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> FragmentUserProfileChangeStatusBinding = FragmentUserProfileChangeStatusBinding::inflate

    /**
     * These three fields are only assigned from the arguments in onViewBound, and nothing in this
     * class changes currentStatus after that.
     */
    lateinit var currentStatus: UserStatusDialog.Status
    lateinit var currentStatusDescription: String
    lateinit var currentStatusHistory: ArrayList<String>

    override fun onViewBound() {
        core.binding?.closeButton?.bindClickListener {
            dismiss()
        }

        core.binding?.inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            // Both callbacks store the whole text, so the field after each edit and the stored
            // description stay equal.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                currentStatusDescription = text.toString()
                updateStatusIcons()
            }

            override fun afterTextChanged(text: Editable?) {
                currentStatusDescription = text.toString()
                updateStatusIcons()
            }
        })

        // The arguments must be set before the view is bound, because otherwise the lateinit
        // fields stay unassigned when setText reads them.
        arguments?.let { args ->
            val statusString = args.getString("currentStatus")
            // The stored string is matched against each Status value, ignoring case, and a missing
            // or unknown string falls back to OFFLINE.
            currentStatus = Status.values().firstOrNull { it.value.equals(statusString, ignoreCase = true) } ?: Status.OFFLINE
            currentStatusDescription = args.getString("currentStatusDescription") ?: ""
            currentStatusHistory = args.getStringArrayList("currentStatusHistory") ?: arrayListOf()
        }

        // setText fires the watcher above, which calls updateStatusIcons, so currentStatus has to
        // be assigned before this line.
        core.binding?.inputField?.setText(currentStatusDescription)

        // The filter is attached after the initial setText, so it only limits later input and a
        // longer stored description is not shortened.
        core.binding?.inputField?.filters = arrayOf(InputFilter.LengthFilter(32))

        // The bundle keys here must match the keys that UserProfileStatusHistoryFragment reads.
        core.binding?.actionButton?.bindClickListener {
            val bundle = bundleOf()
            bundle.putStringArrayList("statusHistory", currentStatusHistory)
            bundle.putString("statusDescription", currentStatusDescription)
            val menu = UserProfileStatusHistoryFragment(onStatusHistoryItemChosen = { newDescription ->
                Logger.log(getScreenName(), "Status history item chosen: $newDescription")
                core.binding?.inputField?.setText(newDescription)
                currentStatusDescription = newDescription
            })
            menu.arguments = bundle
            menu.show(childFragmentManager, "status_history")
        }

        core.binding?.confirmButton?.bindClickListener {
            onChangeStatus(currentStatus, currentStatusDescription)
            dismiss()
        }

        // The rows map to fixed statuses: row1 is BUSY, row2 is ASK_ME, row3 is JOIN_ME and row4
        // is ACTIVE. Cancel maps to OFFLINE.
        core.binding?.row3?.bindClickListener {
            onChangeStatus(Status.JOIN_ME, currentStatusDescription)
            dismiss()
        }

        core.binding?.row4?.bindClickListener {
            onChangeStatus(Status.ACTIVE, currentStatusDescription)
            dismiss()
        }

        core.binding?.row1?.bindClickListener {
            onChangeStatus(Status.BUSY, currentStatusDescription)
            dismiss()
        }

        core.binding?.row2?.bindClickListener {
            onChangeStatus(Status.ASK_ME, currentStatusDescription)
            dismiss()
        }

        core.binding?.cancelButton?.bindClickListener {
            onChangeStatus(Status.OFFLINE, currentStatusDescription)
            dismiss()
        }

        updateStatusIcons()
    }

    /**
     * It shows at most one status view, the one that matches currentStatus. OFFLINE shows none of
     * them. The action button is shown only while the field has text.
     */
    fun updateStatusIcons() {
        core.binding?.badgeView?.visibility = if (currentStatus == Status.JOIN_ME) View.VISIBLE else View.GONE
        core.binding?.thumbView?.visibility = if (currentStatus == Status.ACTIVE) View.VISIBLE else View.GONE
        core.binding?.iconView?.visibility = if (currentStatus == Status.ASK_ME) View.VISIBLE else View.GONE
        core.binding?.avatarView?.visibility = if (currentStatus == Status.BUSY) View.VISIBLE else View.GONE
        // The action button is hidden while the description field is empty
        core.binding?.actionButton?.visibility = if (core.binding?.inputField?.text?.isEmpty() == true) View.GONE else View.VISIBLE
    }

    companion object
}
