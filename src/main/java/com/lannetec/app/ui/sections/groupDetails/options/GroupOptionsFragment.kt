/*
 * Shows a bottom sheet of group actions whose visible rows depend on the membership, ownership and
 * block flags in the arguments. onCreateView builds the binding from the inflated layout, attaches
 * a click listener to each action row and the close button, and fills each row's text pattern with
 * the group name. onDestroyView shares the binding and the list of Retrofit calls: it detaches
 * every listener, drops the binding and cancels the calls, so a later onCreateView starts from a
 * fresh layout.
 */
package com.lannetec.app.ui.sections.groupDetails.options

import analytics.ModalTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.GroupOptionsBinding
import app.files.Logger
import app.ui.clicks.MixedActionClickListener
import retrofit2.Call
import com.lannetec.app.ui.customViews.TransparentRoundedBottomSheetDialogFragment
import groupactions.GroupOptionsPrimaryClickListener
import groupactions.GroupOptionsTertiaryClickListener
import java.text.MessageFormat
import androidx.viewbinding.ViewBindings

class GroupOptionsFragment() : TransparentRoundedBottomSheetDialogFragment() {
    /**
     * Non-null only between a successful onCreateView and onDestroyView; onCreateView reuses it if
     * it is still set.
     */
    var binding : GroupOptionsBinding? = null
    val logTag : String = "GroupOptionsFragment"
    /**
     * Calls held here are cancelled and the list emptied when the view is destroyed; null entries
     * are passed over by the safe cancel.
     */
    val calls : ArrayList<Call<*>?> = ArrayList()
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d(logTag, "onDestroyView()")

        // Listeners are cleared before the binding is dropped, so the rows stop referencing the
        // listener objects, each of which was built with this fragment.
        binding?.apply {
            primaryAction.setOnClickListener(null)
            secondaryAction.setOnClickListener(null)
            fourthAction.setOnClickListener(null)
            thirdAction.setOnClickListener(null)
            closeButton.setOnClickListener(null)
        }
        binding = null
        // Cancelling each pending call here ends its request once the view it belonged to is gone.
        calls.forEach {
            it?.cancel()
        }
        calls.clear()
    }
    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?
    ) : View {
        Logger.d(logTag, "onCreateView()")

        // A binding that is still set means the view was already built and wired, so setup and the
        // modal tracking below are skipped.
        if( binding != null ) {
            return binding!!.root
        }

        val view = inflater.inflate(2131558508, container, false)
        // Id reported when the layout lacks one of the required views
        var missingId = 2131362019
        // Each lookup first stores its id in missingId, so the exception after the chain names the
        // first view that was absent; the chain stops at the first null.
        val closeButton = ViewBindings.findChildViewById<View>(view, 2131362019) as TextView?
        if (closeButton != null) {
            missingId = 2131362200
            val iconImage = ViewBindings.findChildViewById<View>(view, 2131362200) as ImageView?
            if (iconImage != null) {
                missingId = 2131362201
                // This image must exist in the layout but is not kept in the binding.
                if ((ViewBindings.findChildViewById<View>(view, 2131362201) as ImageView?) != null) {
                    missingId = 2131363359
                    val secondaryAction = ViewBindings.findChildViewById<View>(view, 2131363359) as TextView?
                    if (secondaryAction != null) {
                        missingId = 2131363368
                        val primaryAction = ViewBindings.findChildViewById<View>(view, 2131363368) as TextView?
                        if (primaryAction != null) {
                            missingId = 2131363370
                            val thirdAction = ViewBindings.findChildViewById<View>(view, 2131363370) as TextView?
                            if (thirdAction != null) {
                                missingId = 2131363373
                                val fourthAction = ViewBindings.findChildViewById<View>(view, 2131363373) as TextView?
                                if (fourthAction != null) {
                                    this.binding = GroupOptionsBinding(
                                        view as LinearLayout,
                                        closeButton,
                                        iconImage,
                                        secondaryAction,
                                        primaryAction,
                                        thirdAction,
                                        fourthAction
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        if (this.binding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // A missing groupName or iconUrl falls back to an empty string, while a missing groupId
        // skips all row setup below.
        val groupId = this.arguments?.getString("groupId")
        val groupName = this.arguments?.getString("groupName") ?: ""
        val iconUrl = this.arguments?.getString("iconUrl") ?: ""

        // Without a groupId the rows keep their layout visibility, get no click listeners and keep
        // their unformatted text, though the sheet is still tracked and shown.
        if( groupId != null ) {
            val isOwnerOfGroup = this.arguments?.getBoolean("isOwnerOfGroup") == true
            val isMemberOfGroup = this.arguments?.getBoolean("isMemberOfGroup") == true
            // getBoolean yields false for an absent key. Only a member who is not the owner sees
            // the primary row and the icon; an owner or any non-member gets both hidden.
            binding!!.primaryAction.visibility =
                if( isMemberOfGroup && !isOwnerOfGroup ) View.VISIBLE else View.GONE
            binding!!.iconImage.visibility =
                if( isMemberOfGroup && !isOwnerOfGroup ) View.VISIBLE else View.GONE
            Logger.d(logTag, "isMemberOfGroup=$isMemberOfGroup")
            // For non-members the blocked flag picks one of the secondary and fourth rows: blocked
            // shows only the fourth, unblocked only the secondary. Members see neither, and the
            // third row's visibility is never changed here.
            if( !isMemberOfGroup ) {
                val isUserBlocked = this.arguments?.getBoolean("isUserBlocked") == true
                binding!!.secondaryAction.visibility = if(isUserBlocked) View.GONE else View.VISIBLE
                binding!!.fourthAction.visibility = if(!isUserBlocked) View.GONE else View.VISIBLE
            }
            else
            {
                binding!!.secondaryAction.visibility = View.GONE
                binding!!.fourthAction.visibility = View.GONE
            }
            // Each row gets its own listener object built with this fragment and the group's id
            // and name; the secondary one also receives iconUrl.
            val primaryActionClickListener = GroupOptionsPrimaryClickListener(
                this,
                groupId,
                groupName,
            )
            binding!!.primaryAction.setOnClickListener(primaryActionClickListener)
            val secondaryActionClickListener =
                GroupOptionsActionClickListener(groupId, groupName, iconUrl, this)
            binding!!.secondaryAction.setOnClickListener(secondaryActionClickListener)
            val fourthActionClickListener =
                GroupOptionsSecondaryActionClickListener(this, groupId, groupName)
            binding!!.fourthAction.setOnClickListener(fourthActionClickListener)
            val thirdActionClickListener =
                GroupOptionsTertiaryClickListener(this, groupId, groupName)
            binding!!.thirdAction.setOnClickListener(
                thirdActionClickListener
            )
            val closeClickListener = MixedActionClickListener(1, this)
            binding!!.closeButton.setOnClickListener(closeClickListener)

            // Each row's layout text is used as a MessageFormat pattern with groupName as argument
            // {0}, so a pattern "Leave {0}" with the name Hikers reads "Leave Hikers"; single
            // quotes in a pattern act as MessageFormat quoting.
            binding!!.primaryAction.text = MessageFormat.format(binding!!.primaryAction.text.toString(), groupName)
            binding!!.secondaryAction.text = MessageFormat.format(binding!!.secondaryAction.text.toString(), groupName)
            binding!!.fourthAction.text = MessageFormat.format(binding!!.fourthAction.text.toString(), groupName)
            binding!!.thirdAction.text = MessageFormat.format(binding!!.thirdAction.text.toString(), groupName)
        }

        ModalTracker.trackModal("group_options")

        return binding!!.root
    }
}
