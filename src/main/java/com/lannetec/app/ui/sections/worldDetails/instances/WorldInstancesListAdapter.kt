/*
 * Shows one row for each instance of a world in a RecyclerView. Each entry of instances is a list
 * holding the instance location at index 0 and the user count at index 1. onCreateViewHolder
 * inflates the row and checks every required child view, throwing with the resource name of the
 * first missing one. onBindViewHolder parses the location together with the world id, fills in
 * number, type, region, owner and count, and wires a click that asks for confirmation before
 * launching the client. Owner names load asynchronously, and a per-bind token stored in the view
 * tag decides whether a result still belongs to the row.
 */
package com.lannetec.app.ui.sections.worldDetails.instances

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.group.GroupManager
import app.cosmetics.UserManager
import app.databinding.WorldInstanceBinding
import app.clientlauncher.ClientLauncher
import app.files.InstanceClickBinder
import app.files.showConfirmationDialog
import com.lannetec.app.R
import com.lannetec.app.api.data.worlds.World
import com.lannetec.app.core.NativeAndroidLayerApplication
import zenbetra.InstanceHelper
import java.text.MessageFormat

class WorldInstancesListAdapter(
    val instances: ArrayList<List<String>>,
    val world: World
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = instances.size

    /**
     * Keeps the binding so that binding a row needs no further view lookups.
     */
    inner class WorldInstanceViewHolder(val binding: WorldInstanceBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * attachToRoot is false because the RecyclerView adds the row itself.
         */
        val view = LayoutInflater.from(parent.context).inflate(2131558625, parent, false)

        // Look up every required child view in turn and stop at the first one that is missing
        var missingId = 2131361890
        /**
         * missingId is set before each lookup, so when run returns null it holds the id that
         * failed; for example, if the third lookup fails, missingId is 2131362354.
         */
        val binding = run {
            val joinButton = ViewBindings.findChildViewById<ImageView>(view, 2131361890) ?: return@run null
            missingId = 2131362094
            // Lookups whose result is not kept only check that the view exists; those views are
            // not passed to the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, 2131362094) ?: return@run null
            missingId = 2131362354
            ViewBindings.findChildViewById<TextView>(view, 2131362354) ?: return@run null
            missingId = 2131362356
            ViewBindings.findChildViewById<ImageView>(view, 2131362356) ?: return@run null
            missingId = 2131362568
            val instanceNumber = ViewBindings.findChildViewById<TextView>(view, 2131362568) ?: return@run null
            missingId = 2131362571
            val ownerIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362571) ?: return@run null
            missingId = 2131362572
            ViewBindings.findChildViewById<LinearLayout>(view, 2131362572) ?: return@run null
            missingId = 2131362573
            val ownerName = ViewBindings.findChildViewById<TextView>(view, 2131362573) ?: return@run null
            missingId = 2131362578
            val typeName = ViewBindings.findChildViewById<TextView>(view, 2131362578) ?: return@run null
            missingId = 2131362966
            val userCount = ViewBindings.findChildViewById<TextView>(view, 2131362966) ?: return@run null
            missingId = 2131363071
            val regionIcon = ViewBindings.findChildViewById<ImageView>(view, 2131363071) ?: return@run null
            missingId = 2131363072
            ViewBindings.findChildViewById<LinearLayout>(view, 2131363072) ?: return@run null
            missingId = 2131363075
            val regionName = ViewBindings.findChildViewById<TextView>(view, 2131363075) ?: return@run null

            // The root is cast to LinearLayout, so a root of any other type throws
            // ClassCastException.
            WorldInstanceBinding(
                joinButton,
                ownerIcon,
                regionIcon,
                view as LinearLayout,
                instanceNumber,
                ownerName,
                typeName,
                userCount,
                regionName
            )
        }

        if (binding == null) {
            // The failing id is turned into its resource name so the exception message names the
            // view.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        return WorldInstanceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only WorldInstanceViewHolder is ever created, so this cast holds for every row.
        holder as WorldInstanceViewHolder

        val instanceLocation = instances[position][0]

        // The row holds only the location, so the world id and a colon are put in front before
        // parsing; world id W and location L are parsed as "W:L".
        val instanceInfo = InstanceHelper.parseLocation("${world.id}:${instanceLocation}")
        val authorName = world.authorName

        InstanceHelper.applyAccessStyle(instanceInfo.accessType, holder.binding.instanceNumber, "#${instanceInfo.instanceNumber}")

        // Only the first character is capitalized, so "hidden" becomes "Hidden".
        holder.binding.typeName.text = instanceInfo.typeName.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }

        // Any region other than "eu" or "jp", including "use", shows the US flag.
        val iconIdRes = when (instanceInfo.region) {
            "eu" -> R.drawable.icon_flag_eu
            "jp" -> R.drawable.icon_flag_jp
            else -> R.drawable.icon_flag_us
        }

        // "use" shows "E", and any other value not listed shows "W".
        val regionDisplayName = when (instanceInfo.region) {
            "eu" -> "EU"
            "jp" -> "JP"
            "use" -> "E"
            else -> "W"
        }

        // A null owner id becomes empty, matches neither prefix, and falls through to the author
        // name.
        val ownerId = instanceInfo.ownerId.orEmpty()
        val context = NativeAndroidLayerApplication.instance.getMainActivity()

        // The placeholder name and user icon are set first, so a recycled row does not keep the
        // previous row's owner while the lookup runs.
        val unknownUser = context.getString(R.string.unknown_user)
        holder.binding.ownerName.text = unknownUser
        holder.binding.ownerIcon.setImageResource(R.drawable.icon_user)
        // A new token is made on each bind. The callbacks compare it with the tag by identity and
        // drop their result if the row has been bound again since.
        val bindToken = Any()
        holder.binding.ownerName.tag = bindToken

        when {
            // A found user shows its display name; a null user falls back to the world's author
            // name.
            ownerId.startsWith("usr_") -> UserManager.loadUser({ user ->
                if (holder.binding.ownerName.tag !== bindToken) return@loadUser
                if (user != null) {
                    holder.binding.ownerName.text = user.displayName
                    holder.binding.ownerIcon.setImageResource(R.drawable.icon_user)
                } else {
                    holder.binding.ownerName.text = authorName
                }
            }, ownerId)
            // A found group also switches the icon to the group icon; a null group falls back to
            // the author name.
            ownerId.startsWith("grp_") -> GroupManager.loadGroup({ group ->
                if (holder.binding.ownerName.tag !== bindToken) return@loadGroup
                if (group != null) {
                    holder.binding.ownerName.text = group.name
                    holder.binding.ownerIcon.setImageResource(R.drawable.icon_group)
                } else {
                    holder.binding.ownerName.text = authorName
                }
            }, ownerId)
            else -> holder.binding.ownerName.text = authorName
        }

        holder.binding.regionIcon.setImageResource(iconIdRes)
        holder.binding.regionName.text = regionDisplayName
        // Every branch above gives a non-empty name, so the name stays visible for every region.
        holder.binding.regionName.visibility = if (regionDisplayName.isEmpty()) View.GONE else View.VISIBLE

        val canJoin = instanceInfo.canJoin
        // The join button is shown only when the parsed location allows joining.
        holder.binding.joinButton.visibility = if (canJoin) View.VISIBLE else View.GONE

        val userCountPattern = context.getString(R.string.worlds_stats_number_online)
        val index = position

        // MessageFormat puts the count string from index 1 into the pattern's placeholder.
        val formattedCount = MessageFormat.format(userCountPattern, instances[index][1])
        holder.binding.userCount.text = formattedCount

        // The click is bound using the world's Android compatibility and the instance's age-gate
        // flag. The lambda only shows a dialog, and the client is launched only from its positive
        // action.
        InstanceClickBinder.bind(holder.binding.root, world.IsWorldAndroidCompatible(), instanceInfo.ageGated, false) {
            // The activity is looked up when the lambda runs, not taken from bind time.
            val dialogContext = NativeAndroidLayerApplication.instance.getMainActivity()
            showConfirmationDialog(
                titleText = dialogContext.getString(R.string.worlds_instance_join_instance),
                messageText = dialogContext.getString(2131953017),
                positiveText = dialogContext.getString(R.string.general_yes),
                positiveAction = {
                    ClientLauncher.launchClient(
                        instanceLocation,
                        world.name,
                        2,
                        world.id,
                        instanceInfo.instanceNumber
                    )
                },
                negativeText = dialogContext.getString(R.string.button_cancel)
            )
        }
    }
}
