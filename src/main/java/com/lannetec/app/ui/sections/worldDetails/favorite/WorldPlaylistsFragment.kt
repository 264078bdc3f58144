/*
 * Shows a bottom sheet with four playlist slots for the World passed in the fragment arguments,
 * filled in from a playlist fetch. onCreateView builds the view binding by hand, hides the slots
 * and gives them numbered placeholder labels. It then starts a request whose callback labels each
 * slot with its name and a count/capacity suffix. Only slots that are not full get a click
 * listener. The request is kept so onDestroyView can cancel it, clear the listeners and drop the
 * binding.
 */
package com.lannetec.app.ui.sections.worldDetails.favorite

import analytics.Analytics
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import retrofit2.Call as PendingCall
import com.lannetec.app.R
import com.lannetec.app.api.data.worlds.World
import com.lannetec.app.ui.customViews.RoundedBottomSheetDialogFragment
import databinding.WorldPlaylistsBinding
import app.files.Logger
import models.PlaylistEntry
import models.PlaylistsResponse
import navigation.ActivityLocator
import requests.PlaylistRequests
import androidx.viewbinding.ViewBindings
import java.text.MessageFormat

class WorldPlaylistsFragment : RoundedBottomSheetDialogFragment() {

    private val tag = WorldPlaylistsFragment::class.java.simpleName
    private var binding: WorldPlaylistsBinding? = null
    /**
     * Holds requests started here; onDestroyView cancels each one and clears the list, and null
     * entries are skipped.
     */
    private val pendingCalls = mutableListOf<PendingCall<*>?>()
    /**
     * Starts at 100 and is replaced by the response's capacity when present; it is both the shown
     * denominator and the limit that decides whether a slot is clickable.
     */
    private var capacity = 100

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.debug(tag, "onCreateView()")

        // When a binding already exists, its root is returned without inflating, fetching or
        // tracking again.
        val binding = binding
        if (binding != null) {
            return binding.root
        }

        val rootView = inflater.inflate(R.layout.world_playlists, container, false)
        // A missing slot view throws immediately, with the resource name in the message, so a
        // layout mismatch fails at creation.
        val slot1 = ViewBindings.findChildViewById<View>(rootView, R.id.world_playlist_slot1) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.world_playlist_slot1))
        val slot2 = ViewBindings.findChildViewById<View>(rootView, R.id.world_playlist_slot2) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.world_playlist_slot2))
        val slot3 = ViewBindings.findChildViewById<View>(rootView, R.id.world_playlist_slot3) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.world_playlist_slot3))
        val slot4 = ViewBindings.findChildViewById<View>(rootView, R.id.world_playlist_slot4) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.world_playlist_slot4))
        this.binding = WorldPlaylistsBinding(rootView as LinearLayout, slot1, slot2, slot3, slot4, 1)

        // This fails with an exception if the "world" argument is absent, because the cast target
        // is non-null.
        val world = arguments?.getSerializable("world") as World
        val playlists = listOf(this.binding!!.slot1, this.binding!!.slot2, this.binding!!.slot3, this.binding!!.slot4)

        // Slots stay hidden until the callback fills them.
        for (slot in playlists) {
            slot.visibility = View.GONE
        }

        // These placeholder labels are also the fallback names for slots the response does not
        // cover.
        this.binding!!.slot1.text = MessageFormat.format(getString(R.string.world_playlist_slot_text), "1")
        this.binding!!.slot2.text = MessageFormat.format(getString(R.string.world_playlist_slot_text), "2")
        this.binding!!.slot3.text = MessageFormat.format(getString(R.string.world_playlist_slot_text), "3")
        this.binding!!.slot4.text = MessageFormat.format(getString(R.string.world_playlist_slot_text), "4")

        val activity = ActivityLocator.instance().currentActivity()

        // With a null body, entries are null and capacity resets to 100, so every slot takes the
        // missing-playlist branch.
        pendingCalls += PlaylistRequests.shared.fetchWorldPlaylists { body: PlaylistsResponse? ->
            val playlistEntries = body?.entries()
            capacity = body?.capacity() ?: 100
            for ((index, slot) in playlists.withIndex()) {
                var name = slot.text.toString()
                // The slot at index i matches the entry whose id is "worlds" plus i+1, for example
                // index 0 matches "worlds1".
                var playlist = playlistEntries?.firstOrNull { it.id() == "worlds${index + 1}" }
                val size: Int
                if (playlist != null) {
                    // An empty name, or a name equal to its own id, is replaced by the numbered
                    // placeholder label.
                    name = if (playlist.name().isEmpty() || playlist.name() == "worlds${index + 1}")
                        MessageFormat.format(getString(R.string.world_playlist_slot_text), (index + 1).toString())
                    else
                        playlist.name()
                    size = playlist.count()
                } else {
                    size = 0
                    // A missing playlist becomes a local private entry with count 0, so the click
                    // listener still has an entry to work with.
                    playlist = PlaylistEntry("", "worlds${index + 1}", name, "private", 0)
                }
                // For name "Fav", size 12 and capacity 100 this gives "Fav (12/100)". The span
                // starts at the last "(", so a parenthesis inside the name does not shift the
                // coloured part.
                val playlistEntryName = "$name ($size/$capacity)"
                val builder = SpannableStringBuilder(playlistEntryName)
                // Colour only the trailing "(count/capacity)" part
                builder.setSpan(
                    ForegroundColorSpan(activity.getColor(R.color.mutedBody)),
                    builder.lastIndexOf("("),
                    builder.length,
                    0
                )
                slot.text = builder
                slot.visibility = View.VISIBLE
                // A full slot, such as 100/100, gets no listener and is shown but not clickable.
                if (size < capacity) {
                    slot.setOnClickListener(
                        PlaylistClickListener(activity, world, name, slot, playlist, this@WorldPlaylistsFragment)
                    )
                }
            }
        }
        Analytics.track("world_playlist_selection")
        return this.binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(tag, "onDestroyView()")
        // Clearing the listeners drops their references to this fragment and the activity.
        val binding = binding
        if (binding != null) {
            binding.slot1.setOnClickListener(null)
            binding.slot2.setOnClickListener(null)
            binding.slot3.setOnClickListener(null)
            binding.slot4.setOnClickListener(null)
            this.binding = null
        }
        for (call in pendingCalls) {
            call?.cancel()
        }
        pendingCalls.clear()
    }
}
