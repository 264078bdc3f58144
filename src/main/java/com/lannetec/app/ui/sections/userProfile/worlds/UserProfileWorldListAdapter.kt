/*
 * Fills RecyclerView rows from a list of WorldFavoriteList entries, one row per list, each showing
 * a title, a world count, a visibility label, badges and a grid of world thumbnails.
 * onCreateViewHolder inflates the row layout, looks up its children by id and wraps them in a
 * WorldListBinding held by WorldListViewHolder, throwing through missingView if any is absent.
 * onBindViewHolder reads the list at the position, rebuilds the thumbnail grid from scratch, then
 * sets badge visibility, texts, colors and click listeners on the row. Theme colors come from the
 * view model, and strings are read from the application's main activity.
 */
package com.lannetec.app.ui.sections.userProfile.worlds

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.clicks.ClickActionListener
import app.ui.clicks.MixedActionClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import databinding.WorldListBinding
import app.helpers.ImageHelpers
import app.files.Logger
import java.text.MessageFormat
import java.util.ArrayList
import unnamed.WorldFavoriteList

/**
 * Row count and row contents are read straight from lists on every call, so entries must stay at
 * the positions the adapter was last told about.
 */
class UserProfileWorldListAdapter(
    val lists: ArrayList<WorldFavoriteList>,
    private val viewModel: UserProfileViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val tag = "UserProfileWorldListAdapter"
    private val logTag = tag

    /**
     * The main activity is fetched once through the application accessor when the holder is built;
     * onBindViewHolder reads its strings from this reference.
     */
    inner class WorldListViewHolder(val binding: WorldListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val mainActivity: MainActivity = NativeAndroidLayerApplication.ApplicationAccessor.getInstance().mainActivity
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    // Throws the same error a generated view binding throws when a required child view is absent.
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * viewType is ignored, so every row uses the same layout and binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558615, parent, false)
        // This and a few other lookups only check that the child exists; their results are not
        // passed to the binding.
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362531) ?: missingView(view, 2131362531)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131362626) ?: missingView(view, 2131362626)
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362667)
            ?: missingView(view, 2131362667)
        val visibilityText = ViewBindings.findChildViewById<TextView>(view, 2131362669)
            ?: missingView(view, 2131362669)
        val lockedIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362680)
            ?: missingView(view, 2131362680)
        val emptyText = ViewBindings.findChildViewById<TextView>(view, 2131362922)
            ?: missingView(view, 2131362922)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131363114) ?: missingView(view, 2131363114)
        val editButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131363550)
            ?: missingView(view, 2131363550)
        val lockedVrcPlusBadge = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363551)
            ?: missingView(view, 2131363551)
        ViewBindings.findChildViewById<TextView>(view, 2131363552) ?: missingView(view, 2131363552)
        val vrcPlusBadge = ViewBindings.findChildViewById<ImageView>(view, 2131363553)
            ?: missingView(view, 2131363553)
        val worldCountText = ViewBindings.findChildViewById<TextView>(view, 2131363583)
            ?: missingView(view, 2131363583)
        val worldGrid = ViewBindings.findChildViewById<GridLayout>(view, 2131363587)
            ?: missingView(view, 2131363587)
        // The cast fails with ClassCastException if the inflated layout's root is not a
        // ConstraintLayout.
        return WorldListViewHolder(
            WorldListBinding(
                view as ConstraintLayout, titleText, visibilityText, lockedIcon, emptyText,
                editButton, lockedVrcPlusBadge, vrcPlusBadge, worldCountText, worldGrid
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val world: WorldFavoriteList = lists.get(position)

        val context = NativeAndroidLayerApplication.ApplicationAccessor.getInstance().mainActivity
        Logger.debug(
            logTag,
            "Binding world list: ${world.title} with ${world.worlds.size} worlds (max to display: ${world.maxWorldsToDisplay})"
        )
        val binding = (holder as WorldListViewHolder).binding
        val worldGrid = binding.worldGrid
        // Holders are recycled, so thumbnails from a previously bound list would pile up in the
        // grid without this.
        worldGrid.removeAllViews() // Clear previous views
        val worldItemsToShow = world.worlds
        // For example, 7 worlds with maxWorldsToDisplay 4 gives totalWorlds 4 and hasMoreWorlds
        // true; 3 worlds with the same limit gives 3 and false.
        val totalWorlds = Math.min(world.worlds.size, world.maxWorldsToDisplay)
        val hasMoreWorlds = world.worlds.size > world.maxWorldsToDisplay
        for (index in 0 until totalWorlds) {
            val worldInList = worldItemsToShow[index]
            // Entries whose world is null add no cell, although their index still counts toward
            // totalWorlds.
            worldInList.world?.let { worldItem ->
                val concat = "World in list: ${worldItem.name} (id: ${worldItem.id})"
                Logger.info(logTag, concat)
                // Inflated without attaching so the GridLayout's layout params apply; the view is
                // added to the grid explicitly afterwards.
                val itemView = LayoutInflater.from(worldGrid.context).inflate(2131558597, worldGrid, false)
                val moreWorldsOverlay = ViewBindings.findChildViewById<FrameLayout>(itemView, 2131362773)
                    ?: missingView(itemView, 2131362773)
                val moreWorldsCountText = ViewBindings.findChildViewById<TextView>(itemView, 2131362774)
                    ?: missingView(itemView, 2131362774)
                val loadingWorldImage = ViewBindings.findChildViewById<ProgressBar>(itemView, 2131363041)
                    ?: missingView(itemView, 2131363041)
                val worldImageItem = ViewBindings.findChildViewById<ShapeableImageView>(itemView, 2131363589)
                    ?: missingView(itemView, 2131363589)
                worldGrid.addView(itemView as ConstraintLayout)

                // With an empty URL no load starts and the image view keeps whatever the item
                // layout defines.
                if(worldItem.imageUrl.isNotEmpty()) {
                    ImageHelpers.loadImageWithPlaceholder(
                        worldItem.imageUrl,
                        worldImageItem,
                        loadingWorldImage
                    ) { }
                }

                val currentShapeAppearanceModel =
                    worldImageItem.shapeAppearanceModel
                // Starting from the current model means any corner not set below keeps its
                // existing size.
                val newShapeAppearanceModelBuilder = currentShapeAppearanceModel.toBuilder()

                // Only the top corners of the first row are rounded: with one world both its top
                // corners; with two, the first cell's top-left and the second's top-right.
                when (totalWorlds) {
                    1 -> { // Grupo 1
                        newShapeAppearanceModelBuilder.setTopLeftCorner(CornerFamily.ROUNDED, 16f)
                        newShapeAppearanceModelBuilder.setTopRightCorner(CornerFamily.ROUNDED, 16f)
                    }

                    2 -> { // Grupo 2
                        if (index == 0) {
                            newShapeAppearanceModelBuilder.setTopLeftCorner(CornerFamily.ROUNDED, 16f)
                        } else {
                            newShapeAppearanceModelBuilder.setTopLeftCorner(CornerFamily.ROUNDED, 0f)
                        }
                        if (index == 1) {
                            newShapeAppearanceModelBuilder.setTopRightCorner(CornerFamily.ROUNDED, 16f)
                        } else {
                            newShapeAppearanceModelBuilder.setTopRightCorner(CornerFamily.ROUNDED, 0f)
                        }
                        newShapeAppearanceModelBuilder.setBottomRightCorner(CornerFamily.ROUNDED, 0f)
                        newShapeAppearanceModelBuilder.setBottomLeftCorner(CornerFamily.ROUNDED, 0f)
                    }

                    else -> { // Grupos com 3 ou mais itens
                        // For five worlds, index 0 gets a 16 top-left, index 1 a 16 top-right, and
                        // indices 2 to 4 have all four corners set to 0.
                        val isFirstRow = index < 2

                        // top left
                        val topLeftCornerSize =
                            if (index == 0 && isFirstRow) 16f else 0f
                        newShapeAppearanceModelBuilder.setTopLeftCorner(CornerFamily.ROUNDED, topLeftCornerSize)

                        // top right
                        val topRightCornerSize =
                            if (index == 1 && isFirstRow) 16f else 0f
                        newShapeAppearanceModelBuilder.setTopRightCorner(CornerFamily.ROUNDED, topRightCornerSize)

                        newShapeAppearanceModelBuilder.setBottomRightCorner(CornerFamily.ROUNDED, 0f)

                        newShapeAppearanceModelBuilder.setBottomLeftCorner(CornerFamily.ROUNDED, 0f)
                    }
                }
                worldImageItem.shapeAppearanceModel =
                    newShapeAppearanceModelBuilder.build()
                // The overlay goes on the last shown cell only; with 7 worlds and a limit of 4,
                // index 3 shows "+3". MessageFormat returns the pattern unchanged here because it
                // holds no braces or quotes.
                if (hasMoreWorlds && index == totalWorlds - 1) {
                    moreWorldsCountText.text =
                        MessageFormat.format(
                            "+${world.worlds.size - world.maxWorldsToDisplay}",
                        )
                    moreWorldsOverlay.visibility = View.VISIBLE
                }
            }
        }

        // The lock icon needs the list to be both locked and the user's own.
        binding.lockedIcon.visibility =
            if (world.isLocked && world.isSelf) View.VISIBLE else View.GONE
        // isVRCPlusList is compared with true, so a null value hides the badge.
        binding.vrcPlusBadge.visibility =
            if (world.isVRCPlusList == true) View.VISIBLE else View.GONE
        binding.emptyText.visibility =
            if (world.worlds.isEmpty()) View.VISIBLE else View.GONE
        // This badge needs all three conditions, so it can only show when the lock icon also
        // shows.
        binding.lockedVrcPlusBadge.visibility =
            if (world.isVRCPlusList == true && world.isLocked && world.isSelf) View.VISIBLE else View.GONE

        binding.titleText.text = world.title
        // Tints the left compound drawable with the theme's icon color.
        binding.worldCountText.compoundDrawables[0].setTint(
            viewModel.resolveTheme().getIconColorInt
        )

        // With showMaximumWorldsAllowed set, 5 worlds out of 10 allowed reads "5/10"; otherwise
        // the count is inserted into a formatted string resource.
        val worldCountString = when {
            world.showMaximumWorldsAllowed -> {
                "${world.worlds.size}/${world.maxWorldsAllowed}"
            }

            else -> {
                MessageFormat.format(
                    context.getString(2131952037),
                    world.worlds.size.toString()
                )
            }
        }
        binding.worldCountText.text = worldCountString

        val visibilityText = binding.visibilityText
        val visibilityButtonTextValue = world.visibility

        visibilityText.visibility =
            if (world.includeVisibility) View.VISIBLE else View.GONE
        visibilityText.setTextColor(viewModel.resolveTheme().getSubtextColorInt)
        val mainActivity = holder.mainActivity
        // Matching ignores case, and a null or unrecognised visibility falls back to the private
        // label.
        val visibilityTextToSet = when (visibilityButtonTextValue?.lowercase()) {
            "public" -> mainActivity.getString(R.string.visibility_public)
            "private" -> mainActivity.getString(R.string.visibility_private)
            "friends" -> mainActivity.getString(R.string.visibility_friends)
            else -> mainActivity.getString(R.string.visibility_private)
        }
        visibilityText.text = visibilityTextToSet

        // The empty-state text differs between the user's own lists and another user's.
        binding.emptyText.text = if (world.isSelf) {
            mainActivity.getString(R.string.no_worlds_in_favorites)
        } else {
            mainActivity.getString(R.string.no_public_worlds)
        }

        // The edit button listener is given the holder.
        binding.editButton.setOnClickListener(
            MixedActionClickListener(0, holder)
        )

        // The row click listener is given both the holder and the bound list.
        val clickActionListener = ClickActionListener(holder, world)

        binding.root.setOnClickListener(clickActionListener)
        // The grid's children were just replaced, so the row asks for a new measure and layout
        // pass.
        binding.root.requestLayout()
    }
}
