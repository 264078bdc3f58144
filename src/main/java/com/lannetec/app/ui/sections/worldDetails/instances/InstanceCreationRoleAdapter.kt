/*
 * A RecyclerView adapter that shows each GroupRole in roles as a checkbox row, with an optional
 * header above it. onCreateViewHolder inflates the row layout and binds its three views into a
 * holder. onBindViewHolder reads the role at that position and fills the header, label and checked
 * state. It then attaches a fresh RoleCheckListener that receives both the role and this adapter.
 * The adapter keeps a reference to the caller's list, so the caller and the listener see the same
 * role objects.
 */
package com.lannetec.app.ui.sections.worldDetails.instances

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.lannetec.app.R
import com.lannetec.app.api.data.groups.GroupRole
import databinding.InstanceCreationRoleBinding
import app.files.Logger
import app.listeners.RoleCheckListener
import java.util.ArrayList

class InstanceCreationRoleAdapter(
    val roles: ArrayList<GroupRole>
) : RecyclerView.Adapter<InstanceCreationRoleAdapter.InstanceCreationRoleViewHolder>() {
    private val logTag: String
        get() = "InstanceCreationRoleAdapter"

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InstanceCreationRoleViewHolder {
        Logger.debug(logTag, "onCreateViewHolder()")

        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.instance_creation_role, parent, false)

        // Bind the row views; the first missing one is reported
        var missingId = 2131362540
        // missingId is moved forward before each lookup, so when the chain stops it holds the ID
        // of the view that was not found.
        val checkBox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, missingId)
        if (checkBox != null) {
            missingId = 2131362541
            val headerIcon = ViewBindings.findChildViewById<ImageView>(view, missingId)
            if (headerIcon != null) {
                missingId = 2131362542
                val headerText = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (headerText != null) {
                    // The row root is cast to LinearLayout, so a layout whose root is another type
                    // fails here with ClassCastException.
                    val binding = InstanceCreationRoleBinding(view as LinearLayout, checkBox, headerIcon, headerText)
                    return InstanceCreationRoleViewHolder(binding)
                }
            }
        }
        // Reached only when one of the lookups returned null; the numeric ID is turned into a
        // resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(
        holder: InstanceCreationRoleViewHolder,
        position: Int
    ) {
        Logger.debug(logTag, "onBindViewHolder(position=$position)")

        val groupRoleEntry: GroupRole = roles.get(position)
        // cleanup
        holder.binding.checkBox.setOnCheckedChangeListener(null)


        // header row stuff
        val hasHeader: Boolean = groupRoleEntry.header != null
        // The header text and icon are toggled together, and both are set to GONE otherwise, so a
        // recycled row never keeps another role's header; an empty but non-null header still shows
        // the icon.
        if (hasHeader) {
            holder.binding.headerText.text = groupRoleEntry.header
            holder.binding.headerText.visibility = View.VISIBLE
            holder.binding.headerIcon.visibility = View.VISIBLE
        } else {
            holder.binding.headerText.visibility = View.GONE
            holder.binding.headerIcon.visibility = View.GONE
        }

        // regular stuff
        val roleName: String = groupRoleEntry.customName ?: groupRoleEntry.name
        // customName wins whenever it is non-null, even if empty; only a null customName falls
        // back to name.
        holder.binding.checkBox.setText(roleName)
        holder.binding.checkBox.isEnabled = !groupRoleEntry.mustBeSelected
        // This runs while the old listener is detached, so restoring the state of a recycled row
        // can't fire a listener bound to a different role; a mustBeSelected role is shown checked
        // and disabled even when isSelected is false.
        holder.binding.checkBox.setChecked(groupRoleEntry.isSelected || groupRoleEntry.mustBeSelected)
        // A new listener is made on every bind, holding this row's role and the adapter.
        holder.binding.checkBox.setOnCheckedChangeListener(
            RoleCheckListener(groupRoleEntry, this)
        )
    }

    /**
     * The count is read straight from roles, so changes the caller makes to that list appear only
     * after a notify call on this adapter.
     */
    override fun getItemCount(): Int {
        return roles.size
    }


    /**
     * Keeps the generated binding so onBindViewHolder can reach the row views without looking them
     * up again; ROLE_VIEW_TYPE is 0, the same value RecyclerView's default getItemViewType
     * returns.
     */
    class InstanceCreationRoleViewHolder(binding: InstanceCreationRoleBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: InstanceCreationRoleBinding

        init {
            this.binding = binding
        }

        companion object {
            const val ROLE_VIEW_TYPE: Int = 0
        }
    }
}
