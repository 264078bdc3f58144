/*
 * Fills group rows in a RecyclerView from a list of MutualGroup records, showing name, banner,
 * icon and member count. onCreateViewHolder inflates item_mutual_group by layout id and builds
 * ItemMutualGroupBinding by hand. It first checks that every expected child view exists and throws
 * if one is absent. onBindViewHolder loads the banner and icon, each with its own progress bar,
 * and attaches a click listener built from the shared onSelect callback and the group.
 */
package com.lannetec.app.ui.sections.userProfile.mutuals

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.clicks3.ProfileClickListener
import com.lannetec.app.R
import com.lannetec.app.api.data.mutuals.MutualGroup
import app.databinding.ItemMutualGroupBinding
import de.hdodenhof.circleimageview.CircleImageView
import app.helpers.ImageHelpers

class MutualGroupsAdapter(
    private val items: List<MutualGroup>,
    private val onSelect: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    inner class MutualGroupViewHolder(val binding: ItemMutualGroupBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_mutual_group, parent, false)
        // Every child view is required; the id of the first missing one is reported
        var missingId = R.id.bannerOverlay
        // bannerOverlay, bannerLayout, infoLayout and memberCountIcon are only checked for
        // presence; the binding is built without them.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.bannerOverlay) != null) {
            missingId = R.id.bannerLayout
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bannerLayout) != null) {
                missingId = R.id.banner
                val banner = ViewBindings.findChildViewById<ImageView>(view, R.id.banner)
                if (banner != null) {
                    // The root itself must be a ConstraintLayout, or this cast throws
                    // ClassCastException before the remaining checks run.
                    val layout = view as ConstraintLayout
                    missingId = R.id.icon
                    val icon = ViewBindings.findChildViewById<CircleImageView>(view, R.id.icon)
                    if (icon != null) {
                        missingId = R.id.name
                        val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
                        if (name != null) {
                            missingId = R.id.infoLayout
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.infoLayout) != null) {
                                missingId = R.id.memberCount
                                val memberCount = ViewBindings.findChildViewById<TextView>(view, R.id.memberCount)
                                if (memberCount != null) {
                                    missingId = R.id.memberCountIcon
                                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.memberCountIcon) != null) {
                                        missingId = R.id.bannerProgress
                                        val bannerProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.bannerProgress)
                                        if (bannerProgress != null) {
                                            missingId = R.id.iconProgress
                                            val iconProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.iconProgress)
                                            if (iconProgress != null) {
                                                // This line is reached only when all ten lookups
                                                // found their view.
                                                val binding = ItemMutualGroupBinding(layout, banner, icon, name, memberCount, bannerProgress, iconProgress)
                                                return MutualGroupViewHolder(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message names the view
        // rather than a bare number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds, since onCreateViewHolder either returns a MutualGroupViewHolder
        // or throws.
        holder as MutualGroupViewHolder
        val item = items[position]
        val onSelect = onSelect
        holder.binding.apply {
            name.text = item.name
            
            val url = item.bannerUrl
            ImageHelpers.loadImageWithPlaceholder(
                url,
                banner,
                bannerProgress,
            ) { }
            
            val iconUrl = item.iconUrl
            // The icon loads independently of the banner, paired with its own progress bar.
            ImageHelpers.loadImageWithPlaceholder(
                iconUrl,
                icon,
                iconProgress,
            ) { }

            // toString writes the bare number, with no digit grouping or locale formatting.
            memberCount.text = item.memberCount.toString()

            // Every row gets the same onSelect callback, together with its own group record.
            root.setOnClickListener(ProfileClickListener(onSelect, 5, item))
        }
    }
}
