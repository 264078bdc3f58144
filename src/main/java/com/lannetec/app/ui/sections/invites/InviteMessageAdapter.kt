/*
 * Shows invite messages in a RecyclerView, one row per entry of the items list, which the fragment
 * and SaveMessageCall change in place and then notify by position. selectedPosition marks the row
 * that shows the check icon, and the fragment moves it when a message is chosen. Taps on a row and
 * on its edit button go to click listeners built from this adapter and the row's item, and the
 * listener interface carries selection and edit events back to the fragment.
 */
package com.lannetec.app.ui.sections.invites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.actions.ActionClickListener
import databinding.ItemInviteMessageBinding
import listeners.MessageSelectClickListener

class InviteMessageAdapter(val items: ArrayList<com.lannetec.app.api.data.invites.InviteMessage>, val listener: InviteMessageChosenListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the fragment that owns this adapter.
     */
    interface InviteMessageChosenListener {
        fun onMessageSelected(message: com.lannetec.app.api.data.invites.InviteMessage)
        fun onMessageEdit(message: com.lannetec.app.api.data.invites.InviteMessage)
    }

    inner class InviteMessageViewHolder(val binding: ItemInviteMessageBinding) : RecyclerView.ViewHolder(binding.root)

    private var binding: ItemInviteMessageBinding? = null
    /**
     * NO_POSITION means no row is selected yet.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = ItemInviteMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return InviteMessageViewHolder(binding!!)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as InviteMessageViewHolder

        val item = items[position]
        val isSelected = position == selectedPosition

        val binding = holder.binding
        binding.messageText.text = item.message
        binding.selectedIcon.visibility = if (isSelected) View.VISIBLE else View.GONE
        // Only the last row hides its divider; e.g. with 3 items the row at index 2 has none.
        binding.divider.visibility = if (holder.bindingAdapterPosition != items.size - 1) View.VISIBLE else View.GONE
        binding.editButton.setOnClickListener(ActionClickListener(this, 1, item))
        binding.itemLayout.setOnClickListener(MessageSelectClickListener( this, item))
        // Rows on cooldown are drawn at half opacity but keep the same click listeners.
        binding.itemLayout.alpha = if (item.remainingCooldownMinutes > 0) 0.5f else 1.0f
        // Entries without a slot have no edit control, including the preselected request placeholder.
        binding.editButton.visibility = if (item.slot == null) View.GONE else View.VISIBLE
    }

}
