/*
 * Bottom sheet that asks the user to join a group from an event screen. onCreateView binds four
 * child views by hand and reads the group id, name, icon URL and open flag from the arguments. It
 * then fills in the prompt and icon and gives the button one of two join listeners. onDestroyView
 * undoes this and clears the binding, so the next onCreateView inflates afresh.
 */
package com.lannetec.app.ui.sections.events

import analytics.ModalTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBindings
import com.squareup.picasso.Picasso
import com.lannetec.app.R
import com.lannetec.app.ui.customViews.RoundedBottomSheetDialogFragment
import com.lannetec.app.ui.sections.events.EventJoinGroupBinding
import de.hdodenhof.circleimageview.CircleImageView
import java.text.MessageFormat
import app.files.Logger

// EventJoinGroupFragment displays the UI for join from event screen.
class EventJoinGroupFragment : RoundedBottomSheetDialogFragment() {
    val logTag = "EventJoinGroupFragment"
    private var binding: EventJoinGroupBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.debug(logTag, "onCreateView()")

        // A binding exists only between onCreateView and onDestroyView, so a repeat call in that
        // window returns the same root instead of inflating twice.
        val existingBinding = binding
        if (existingBinding != null) {
            // We already have a view.
            return existingBinding.root
        }

        // Inflate the view and look up its children; the id of the first missing view is reported.
        val view = inflater.inflate(2131558483, container, false)
        // missingId moves forward just before each lookup, so the error names the first view not
        // found; e.g. if the text view exists but the icon does not, it stays at 2131362396.
        var missingId = 2131362263
        var newBinding: EventJoinGroupBinding? = null
        if (ViewBindings.findChildViewById<TextView>(view, 2131362263) != null) {
            missingId = 2131362396
            val groupIcon = ViewBindings.findChildViewById<CircleImageView>(view, 2131362396)
            if (groupIcon != null) {
                missingId = 2131362600
                val joinButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362600)
                if (joinButton != null) {
                    missingId = 2131362601
                    val groupName = ViewBindings.findChildViewById<TextView>(view, 2131362601)
                    if (groupName != null) {
                        // The layout root must be a LinearLayout, or this cast throws.
                        newBinding = EventJoinGroupBinding(view as LinearLayout, groupIcon, joinButton, groupName)
                    }
                }
            }
        }
        if (newBinding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = newBinding

        // Read arguments.
        val groupId = arguments?.getString("groupId")
        val groupName = arguments?.getString("groupName")
        val iconUrl = arguments?.getString("iconUrl")
        // isOpen falls back to false when the key or the whole arguments bundle is missing.
        val isOpen = arguments?.getBoolean("isOpen", false) ?: false
        // The root is still returned because onCreateView must yield a non-null View, even while
        // the sheet is being dismissed.
        if (groupId == null || groupName == null || iconUrl == null) {
            Logger.warning(logTag, "Missing required arguments")
            dismiss()
            return newBinding.root
        }

        // Populate the views.
        val groupNameText = MessageFormat.format(getString(R.string.are_you_sure_you_want_to_join_s), groupName)
        newBinding.groupName.text = groupNameText
        Picasso.get().load(iconUrl).into(newBinding.groupIcon, null)
        // isOpen picks both the button label and the listener; either listener gets this fragment
        // and the group id.
        if (isOpen) {
            newBinding.joinButton.text = context?.getString(R.string.join)
            newBinding.joinButton.setOnClickListener(JoinGroupPrimaryClickListener(this, groupId))
        } else {
            newBinding.joinButton.text = context?.getString(R.string.request_join_group)
            newBinding.joinButton.setOnClickListener(JoinGroupSecondaryClickListener(this, groupId))
        }

        // Track modal view.
        ModalTracker.trackModal("event_join_group")

        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        Logger.debug(logTag, "onDestroyView()")

        val existingBinding = binding
        if (existingBinding != null) {
            // The listener holds this fragment, so it is detached together with the view.
            existingBinding.joinButton.setOnClickListener(null)
            // Stops a pending icon load from writing into a view that is gone.
            Picasso.get().cancelRequest(existingBinding.groupIcon)
            binding = null
        }
    }
}
