/*
 * Binds the fetched onboarding avatars to square grid cells, one icon per cell. onCreateViewHolder
 * inflates and checks the cell layout into an IconPairBinding. onBindViewHolder loads the icon,
 * attaches the click handler and shows the selection mark only at selectedPosition. The cell side
 * is a third of the screen width, matching the three-column grid that OnboardingAvatarsCallback
 * installs.
 */
package com.lannetec.app.ui.sections.avatars

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.IconPairBinding
import app.ui.clicks3.ActionClickListener
import com.bumptech.glide.Glide
import com.lannetec.app.api.data.ips.IPSOnboardingAvatar
import com.lannetec.app.core.NativeAndroidLayerApplication

class AvatarPickerListAdapter(private val avatars: ArrayList<IPSOnboardingAvatar>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index whose cell shows the selection mark; starting at 0, it matches the first avatar, which
     * OnboardingAvatarsCallback selects by default.
     */
    var selectedPosition = 0
    /**
     * Set to the picker fragment by OnboardingAvatarsCallback.
     */
    var listener: AvatarPickerListAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(2131558459, parent, false)

        // every view of the layout must be present
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each lookup throws through missingView when the view is absent; the card is only
        // checked, not kept.
        ViewBindings.findChildViewById<CardView>(root, 2131361935) ?: missingView(2131361935)
        val imageView = ViewBindings.findChildViewById<ImageView>(root, 2131361936) ?: missingView(2131361936)
        val iconView = ViewBindings.findChildViewById<ImageView>(root, 2131361937) ?: missingView(2131361937)
        val view = IconPairBinding(root as ConstraintLayout, imageView, iconView)
        return AvatarViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val avatar = avatars[position]
            // The cast holds because onCreateViewHolder only creates AvatarViewHolder instances.
            val binding = (holder as AvatarViewHolder).binding

            val application = NativeAndroidLayerApplication.instance
            Glide.with(application).load(avatar.iconImageUrl).into(binding.imageView)

            binding.root.setOnClickListener(ActionClickListener(
                this, avatar, holder, 2))

            if (position == selectedPosition) {
                binding.iconView.visibility = View.VISIBLE
            } else {
                binding.iconView.visibility = View.GONE
            }

            // Cells are square with a side of one third of the screen width, so on a
            // 1080-pixel-wide display each cell is 360 by 360 pixels.
            val height = NativeAndroidLayerApplication.instance.getMainActivity()
                .resources.displayMetrics.widthPixels / 3
            val cellLayoutParams: RecyclerView.LayoutParams =
                RecyclerView.LayoutParams(height, height)
            holder.itemView.setLayoutParams(cellLayoutParams)
    }

    override fun getItemCount(): Int {
        return avatars.size
    }

    inner class AvatarViewHolder(val binding: IconPairBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    companion object {
        const val VIEW_TYPE_AVATAR: Int = 0
    }
}
