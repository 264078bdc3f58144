/*
 * Shows the detail page for one world. It reads a world id and an auto-join flag from its
 * arguments and asks WorldManager to load the world. When the response arrives it fills in the
 * header, the buttons and a two-tab pager whose pages come from WorldPagerAdapter. For a logged-in
 * user it then searches the online favorite lists, and after them the offline ones, for this world
 * and sets the favorite button to match. It registers with WorldManager.favoriteCache while its
 * view exists and gets favorite changes through the FavoriteWorldListCallback methods, and
 * onDestroyView cancels the calls kept in pendingCalls.
 */
package com.lannetec.app.ui.sections.worldDetails

import android.app.Activity
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.auth.CurrentUserHolder
import app.databinding.WorldFragmentBinding
import app.files.Logger
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import app.callbacks2.SystemServiceLocator
import navigation.Navigator
import retrofit2.Call
import scrolling.ScrollToTopAware
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lannetec.app.R
import com.lannetec.app.api.data.favorites.Favorite
import com.lannetec.app.api.data.favorites.FavoriteEdit
import com.lannetec.app.api.data.worlds.World
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.worldDetails.favorite.WorldFavoriteListSelectFragment
import com.lannetec.app.fragments.worlds.WorldOptionsFragment
import java.text.MessageFormat
import zenbetra.WorldManager
import zenbetra.FavoriteWorldListCallback

class WorldFragment : Fragment(), FavoriteWorldListCallback {

    val logTag = "WorldFragment"
    /**
     * Non-null only between onCreateView and onDestroyView. Asynchronous callbacks check it before
     * they touch any view.
     */
    private var binding: WorldFragmentBinding? = null
    /**
     * An empty string means no id was passed, and loadWorld then shows an error toast instead of
     * loading anything.
     */
    private var worldId: String = ""
    var world: World? = null
    /**
     * Passed to the Info page only by the first adapter built. loadWorld then clears the field and
     * the argument, so any later load passes false.
     */
    private var autoJoin = false
    var optionsFragment: WorldOptionsFragment? = null
    var favoriteSelectFragment: WorldFavoriteListSelectFragment? = null
    /**
     * The favorite entry for this world, or null. It decides the icon and is handed to the
     * favorite picker.
     */
    var favorite: Favorite? = null
    /**
     * Holds the calls for the world request and the favorite-group requests, so onDestroyView can
     * cancel them and then clear the list.
     */
    private val pendingCalls = ArrayList<Call<*>?>()
    /**
     * Kept so that a reload can detach the previous mediator before it attaches a new one to the
     * same tab layout and pager.
     */
    private var attachedTabMediator: TabLayoutMediator? = null
    /**
     * Kept so that a reload removes the previous listener instead of adding a second one.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.debug(logTag, "onCreateView()")

        // If a binding still exists, its root is returned without inflating again, registering
        // again or starting another load.
        if (binding != null) {
            return binding!!.root
        }

        val view = inflater.inflate(R.layout.world_fragment, container, false)
        binding = WorldFragmentBinding.bind(view)

        // Registered before the load starts, so favorite changes reach onWorldFavorite.
        // onDestroyView makes the matching unregister call.
        WorldManager.favoriteCache.register(this)

        worldId = arguments?.getString("worldId") ?: ""
        autoJoin = arguments?.getBoolean("autoJoin") ?: false

        Navigator.rootLayoutFragment?.setTopNavVisible(false)
        Navigator.rootLayoutFragment?.setBottomNavVisible(false)

        // Both buttons stay hidden until the load shows whether a user is logged in. Only
        // updateFavoriteIcon makes the favorite button visible again.
        binding?.joinButton?.visibility = View.GONE
        binding?.favoriteButton?.visibility = View.GONE

        loadWorld()

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(logTag, "onDestroyView()")
        WorldManager.favoriteCache.unregister(this)

        if (binding != null) {
            // The image request is cancelled so Picasso does not finish into the old ImageView.
            // The adapter, mediator and listener references are dropped together with the binding.
            Picasso.get().cancelRequest(binding!!.worldImage)
            binding?.viewPager?.adapter = null
            attachedTabMediator = null
            tabSelectedListener = null
            binding = null
        }

        // Cancels the requests that are still in flight, so that a response arriving later does
        // not start a new UI pass.
        for (call in pendingCalls) {
            call?.cancel()
        }
        pendingCalls.clear()
    }

    /**
     * Stores the new favorite, where null means none. It closes the picker if one is open and
     * redraws the icon.
     */
    override fun onWorldFavorite(favorite: Favorite?) {
        Logger.debug(logTag, "onWorldFavorite()")
        this.favorite = favorite
        favoriteSelectFragment?.dismiss()
        updateFavoriteIcon()
    }

    /**
     * A removal is handled the same way as a null favorite.
     */
    override fun onFavoriteRemoved() {
        onWorldFavorite(null)
    }

    override fun onFavoriteEdited(edit: FavoriteEdit?) {

    }

    /**
     * Does nothing, and never calls callback, when no user id is known. Otherwise it fetches the
     * favorite groups and, for each group, that group's favorites, calling callback with the first
     * entry whose world id matches. callback(null) runs right after the group lookups start. So
     * callback can fire several times: once with null, plus once for each group that has a match.
     * If the group list is null, callback is not called.
     */
    private fun checkForFavorite(isOfflineWorld: Boolean, callback: (Favorite?) -> Unit) {
        val userId = CurrentUserHolder.currentUser?.id

        if (!userId.isNullOrEmpty()) {
            val call = WorldManager.getFavoriteLists(null, isOfflineWorld) { response ->
                val groups = response?.favoriteGroups

                if (groups != null) {
                    for (list in groups) {
                        WorldManager.getFavoritesInList(list.name, isOfflineWorld, userId) { favorites ->
                            val match = favorites?.firstOrNull {
                                it.world?.id == world?.id
                            }

                            if (match != null) {
                                Logger.debug(logTag, "found favorite match in list: ${list.name}")
                                callback(match)
                            }
                        }
                    }

                    // Called once every list lookup has been started
                    callback(null)
                }
            }
            // The group-list call is kept so that onDestroyView can cancel it.
            pendingCalls.add(call)
        }
    }

    /** Reloads the world (the app does this when it comes back to the page). */
    fun refresh() = loadWorld()

    /**
     * Can run more than once, for example through refresh. Each run rebuilds the pager adapter and
     * replaces the mediator and the tab listener. Nothing is drawn when the world is null or the
     * view is already gone.
     */
    fun loadWorld() {
        if (worldId.isNotEmpty()) {
            val call = WorldManager.loadWorld({ world ->
                val context = NativeAndroidLayerApplication.getInstance().mainActivity
                // Login state decides whether the actions, the join button and the tabs are shown,
                // whether swiping is enabled and whether favorites are looked up.
                val loggedIn = CurrentUserHolder.currentUser != null

                this.world = world

                if (world != null && binding != null) {
                    // The loading bar stays visible until Picasso reports success or an error.
                    binding?.loadingBar?.visibility = View.VISIBLE

                    Picasso.get().load(world.imageUrl).into(binding!!.worldImage, object : Callback {
                        override fun onSuccess() {
                            binding!!.loadingBar.visibility = View.GONE
                        }

                        override fun onError(e: Exception) {
                            binding!!.loadingBar.visibility = View.GONE
                        }
                    })
                    binding?.backButton?.setOnClickListener {
                        (NativeAndroidLayerApplication.getInstance().mainActivity as? Activity)?.onBackPressed()
                    }
                    binding?.nameText?.text = world.name
                    // Staggered fade-ins: the name starts at 0 ms, the overlay at 200 ms and the
                    // occupant count at 300 ms, and each lasts 500 ms.
                    binding?.nameText?.alpha = 0f
                    binding?.nameText?.animate()
                        ?.alpha(1f)
                        ?.setStartDelay(0)
                        ?.setDuration(500)
                        ?.start()

                    binding?.actionsLayout?.visibility = if (loggedIn) View.VISIBLE else View.GONE

                    binding?.overlay?.alpha = 0F
                    binding?.overlay?.animate()
                        ?.alpha(1F)
                        ?.setStartDelay(200)
                        ?.setDuration(500)
                        ?.start()

                    var occupantsFormat = context.getString(R.string.world_details_players_online)
                    // MessageFormat puts the occupant count into the format's placeholders. A
                    // number is formatted with locale grouping, so 1234 becomes "1,234" in an
                    // English locale.
                    var occupantsString = MessageFormat.format(occupantsFormat, world.getOccupants())
                    binding?.occupantsText?.text = occupantsString
                    binding?.occupantsText?.alpha = 0F
                    binding?.occupantsText?.animate()
                        ?.alpha(1F)
                        ?.setStartDelay(300)
                        ?.setDuration(500)
                        ?.start()

                    binding?.joinButton?.setOnClickListener {
                        // Each tap builds a new options dialog that carries the world.
                        optionsFragment = WorldOptionsFragment().apply { arguments = bundleOf("world" to world) }
                        optionsFragment?.show(childFragmentManager, null)
                    }
                    binding?.joinButton?.visibility = if (loggedIn) View.VISIBLE else View.GONE

                    binding?.favoriteButton?.setOnClickListener {
                        // The picker gets the world and the current favorite. It is kept in a
                        // field so that onWorldFavorite can dismiss it once a favorite changes.
                        favoriteSelectFragment = WorldFavoriteListSelectFragment().apply { arguments = bundleOf("world" to world, "favorite" to this@WorldFragment.favorite) }
                        favoriteSelectFragment?.show(childFragmentManager, null)
                    }
                    // Stays hidden until a favorite lookup result reaches updateFavoriteIcon.
                    binding?.favoriteButton?.visibility = View.GONE

                    if (loggedIn) {
                        // Online lists are checked first. Any online match is applied and sets
                        // onlineFound, while a null online result starts the offline search.
                        // Offline results that arrive after onlineFound is set are ignored, so an
                        // online match is not overwritten by an offline one.
                        var onlineFound = false
                        checkForFavorite(false) { onlineFavorite ->
                            if (onlineFavorite != null) {
                                onlineFound = true
                                this.favorite = onlineFavorite
                                updateFavoriteIcon()
                            } else {
                                checkForFavorite(true) offline@{ offlineFavorite ->
                                    if (onlineFound) return@offline
                                    if (offlineFavorite != null) {
                                        this.favorite = offlineFavorite
                                        updateFavoriteIcon()
                                    } else {
                                        Logger.debug(logTag, "world is not a favorite")
                                        this.favorite = null
                                        updateFavoriteIcon()
                                    }
                                }
                            }
                        }
                    }

                    binding?.tabLayout?.visibility = if (loggedIn) View.VISIBLE else View.GONE
                    binding?.placeholder?.visibility = if (loggedIn) View.GONE else View.VISIBLE
                    // When logged out, the placeholder covers the pager and swiping is turned off.
                    binding?.viewPager?.isUserInputEnabled = loggedIn
                    // The pager does not save or restore its own state, because every load builds
                    // a new adapter.
                    binding?.viewPager?.isSaveEnabled = false

                    val pagerAdapter = WorldPagerAdapter(this@WorldFragment, world.id, autoJoin)
                    binding?.viewPager?.adapter = pagerAdapter
                    // After the first adapter has received the auto-join flag, the flag is cleared
                    // from both the field and the arguments.
                    arguments?.remove("autoJoin")
                    autoJoin = false

                    // The previous mediator is detached before the new one is attached to the same
                    // views.
                    attachedTabMediator?.detach()
                    val tabLayoutMediator = TabLayoutMediator(
                        binding!!.tabLayout,
                        binding!!.viewPager,
                        TabLayoutMediator.TabConfigurationStrategy { tab, index ->
                            when (index) {
                                // Positions 0 and 1 match the two pages that WorldPagerAdapter
                                // creates.
                                0 -> {
                                    tab.text = context.getString(R.string.world_details_info_tab)
                                    tab.icon = AppCompatResources.getDrawable(context, R.drawable.ic_tabbar_info)
                                }

                                1 -> {
                                    tab.text = context.getString(R.string.world_details_instances_tab)
                                    tab.icon = AppCompatResources.getDrawable(context, R.drawable.ic_tabbar_instances)
                                }
                            }
                        }
                    )
                    tabLayoutMediator.attach()
                    attachedTabMediator = tabLayoutMediator

                    // The previous listener is removed first, so each tab selection triggers only
                    // one scroll to the top.
                    tabSelectedListener?.let { binding?.tabLayout?.removeOnTabSelectedListener(it) }
                    val listener = object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            // "f" plus the position is the tag FragmentStateAdapter gives its page
                            // fragments. Pages that don't implement ScrollToTopAware are skipped.
                            val scrollToTopFragment: ScrollToTopAware? = getChildFragmentManager().findFragmentByTag(("f" + tab.position)) as? ScrollToTopAware

                            if (scrollToTopFragment != null) {
                                scrollToTopFragment.scrollToTop()
                            }
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {
                        }

                        override fun onTabReselected(tab: TabLayout.Tab) {
                        }
                    }
                    tabSelectedListener = listener
                    binding?.tabLayout?.addOnTabSelectedListener(listener)
                }
            }, worldId, null)

            pendingCalls.add(call)
        } else {
            Logger.debug(logTag, "loadWorld():worldId is empty")
            // With no id there is nothing to load, so the user only sees the invalid-id message.
            SystemServiceLocator.showToast(
                NativeAndroidLayerApplication.getInstance().mainActivity,
                R.string.world_details_invalid_id,
                0,
                NativeAndroidLayerApplication.getInstance().mainActivity
            )
        }
    }

    /**
     * Does nothing once the view is gone. With a favorite it shows the solid icon with the active
     * tint, and otherwise the outline icon with the inactive tint. In both cases it makes the
     * button visible.
     */
    private fun updateFavoriteIcon() {
        val context = NativeAndroidLayerApplication.getInstance().mainActivity

        if (binding == null) return

        val favoriteButton = binding?.favoriteButton ?: return

        if (this.favorite != null) {
            favoriteButton.setColorFilter(
                context.getColor(R.color.favorite_icon_active_tint), PorterDuff.Mode.MULTIPLY)
            val icon = context.getDrawable(R.drawable.icon_favorite_solid)
            binding?.favoriteButton?.setImageDrawable(icon)
        } else {
            favoriteButton.setColorFilter(
                context.getColor(R.color.favorite_icon_inactive_tint), PorterDuff.Mode.MULTIPLY)
            val icon = context.getDrawable(R.drawable.icon_favorite)
            binding?.favoriteButton?.setImageDrawable(icon)
        }

        binding?.favoriteButton?.visibility = View.VISIBLE
    }
}
