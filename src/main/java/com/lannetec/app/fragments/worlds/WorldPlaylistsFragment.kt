/*
 * Shows four world favorite-list slots and lets the user pick one for the world passed in the
 * arguments. The slots start hidden with default numbered names. onCreateView then requests the
 * favorite lists from WorldRepository, and the callback fills each slot with its server name and a
 * count/max label, shows it, and attaches a PlaylistClickListener only to lists that are not full.
 * The request is kept in pendingCalls so that onDestroyView can cancel it after clearing the click
 * listeners and dropping the binding.
 */
package com.lannetec.app.fragments.worlds

import strings.StringFormatter
import repository.WorldRepository
import logging.AppLogger
import com.lannetec.app.R
import com.lannetec.app.api.objects.response.worlds.World
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import favorites.FavoriteList
import network.Cancelable
import databinding.WorldOptionsBinding
import activity.ActivityProvider
import ui.AnalyticsTracker
import ui.BaseFragment
import java.text.MessageFormat

class WorldPlaylistsFragment : BaseFragment() {
    /**
     * Non-null between onCreateView and onDestroyView; while it is set, onCreateView returns the
     * existing root instead of inflating again.
     */
    private var binding: WorldOptionsBinding? = null
    private val logTag: String = "WorldPlaylistsFragment"
    private val pendingCalls = ArrayList<Cancelable<*>?>()
    /**
     * The cap shown after the slash. It starts at 100 and is replaced by the response's maxLists,
     * falling back to 100 when that is null.
     */
    private var maxPlaylists = 100
    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppLogger.log(this.logTag, "WorldPlaylistsFragment():onCreateView()")
        val localBinding = binding
        if(localBinding != null) { return localBinding.root }
        binding = WorldOptionsBinding.inflate(inflater, container, false)
        // The cast to a non-null World throws if the argument is missing.
        val world = arguments?.getSerializable("world") as World
        val playlistsOptionViews = ArrayList<TextView>()
        playlistsOptionViews.add(binding!!.option1)
        playlistsOptionViews.add(binding!!.option2)
        playlistsOptionViews.add(binding!!.option3)
        playlistsOptionViews.add(binding!!.option4)
        for(playlistsOptionView in playlistsOptionViews) {
            playlistsOptionView.visibility = View.GONE
        }
        // These default names also serve as the fallback listName that the callback reads back
        // from each view.
        binding!!.option1.text = MessageFormat.format(getString(R.string.favorite_list_default_name_param), "1")
        binding!!.option2.text = MessageFormat.format(getString(R.string.favorite_list_default_name_param), "2")
        binding!!.option3.text = MessageFormat.format(getString(R.string.favorite_list_default_name_param), "3")
        binding!!.option4.text = MessageFormat.format(getString(R.string.favorite_list_default_name_param), "4")
        val mainActivity = ActivityProvider.get().activity
        val cancelable = WorldRepository.instance.getFavoriteLists { favoriteListsResponse ->
            val favoriteLists = favoriteListsResponse?.lists
            maxPlaylists = favoriteListsResponse?.maxLists ?: 100
            // i runs from 1 to 4 in slot order, so slot n matches the list whose key is "worlds"
            // followed by n.
            var i = 0
            for (playlistsOptionView2 in playlistsOptionViews) {
                i++
                var listName = playlistsOptionView2.text.toString()
                var favoriteList: FavoriteList? = favoriteLists?.firstOrNull { it.key == "worlds$i" }
                val listSize: Int
                if(favoriteList != null) {
                    // A server name equal to the raw key counts as unnamed: a list named "worlds2"
                    // in slot 2 shows the default name built with "2".
                    listName = if(favoriteList.name.isNotEmpty() && favoriteList.name != "worlds$i") { favoriteList.name } else { MessageFormat.format(this@WorldPlaylistsFragment.getString(R.string.favorite_list_default_name_param), i.toString()) }
                    listSize = favoriteList.count
                } else {
                    listSize = 0
                    // No list on the server yet: use a placeholder list for this slot
                    favoriteList = FavoriteList("", StringFormatter.format(i, "worlds"), listName, "private", 0)
                }
                val finalTitle = "$listName ($listSize/${this@WorldPlaylistsFragment.maxPlaylists})"
                val spannable = SpannableStringBuilder(finalTitle)
                // Colors from the first "(" to the end, for example "(12/100)" in "Trips
                // (12/100)". A "(" inside the list name moves the start earlier.
                val start = spannable.indexOf("(")
                val end = spannable.length
                spannable.setSpan(ForegroundColorSpan(mainActivity.getColor(R.color.textColorSecondary)), start, end, 0)
                playlistsOptionView2.text = spannable
                playlistsOptionView2.visibility = View.VISIBLE
                // A full list, such as one at 100/100, stays visible but gets no click listener.
                if (listSize < this@WorldPlaylistsFragment.maxPlaylists) {
                    playlistsOptionView2.setOnClickListener(
                        PlaylistClickListener(
                            mainActivity,
                            world,
                            listName,
                            playlistsOptionView2,
                            favoriteList,
                            this@WorldPlaylistsFragment
                        )
                    )
                }
            }
        }
        pendingCalls.add(cancelable)
        AnalyticsTracker.trackEvent("world_playlist_selection")
        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log(this.logTag, "WorldPlaylistsFragment():onDestroyView()")
        val localBinding = binding
        if(localBinding != null) {
            // Detaching the listeners removes the views' references to the PlaylistClickListener
            // objects, which hold this fragment.
            localBinding.option1.setOnClickListener(null)
            localBinding.option2.setOnClickListener(null)
            localBinding.option3.setOnClickListener(null)
            localBinding.option4.setOnClickListener(null)
            binding = null
        }
        // Null entries are skipped, and the list is cleared so that a later view starts with an
        // empty list.
        for(cancelable in pendingCalls) {
            cancelable?.cancel()
        }
        pendingCalls.clear()
    }
}
