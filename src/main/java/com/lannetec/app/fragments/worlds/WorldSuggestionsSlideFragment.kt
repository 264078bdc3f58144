/*
 * Renders one slide of a three-step world-suggestion pager from a WorldSuggestion stored in the
 * arguments. The slide's position, 0 to 2, decides which of the next and previous buttons show and
 * which of the three dots gets the tint color, and both buttons pass the suggestion and the
 * parent's ViewPager2 to SuggestionClickListener. The action button either goes to
 * SuggestionClickListener at once or stays disabled until a world lookup by ID succeeds; after
 * that it uses ClickListener and keeps the world. onDestroyView clears listeners, drops the
 * binding and cancels the lookup, and dismissWorldSuggestions closes the tagged parent suggestion
 * fragment.
 */
package com.lannetec.app.fragments.worlds

import listeners.ClickListener
import viewbinding.WorldSuggestionSlideBinding
import suggestions.SuggestionClickListener
import activity.ActivityProvider
import api.ApiClient
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import logging.AppLogger
import util.LogUtils
import com.lannetec.app.R
import com.lannetec.app.api.objects.response.worlds.World
import network.ApiResponse
import network.Callback
import network.Cancelable

class WorldSuggestionsSlideFragment : Fragment() {
    private var binding: WorldSuggestionSlideBinding? = null
    /**
     * Set only by a successful lookup and not cleared in onDestroyView, so a view recreated after
     * a load skips the lookup.
     */
    private var world: World? = null
    private var index = 0
    private val logTag: String = "WorldSuggestionsSlideFragment"
    private val pendingCalls = ArrayList<Cancelable<World>?>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppLogger.log(this.logTag, "WorldSuggestionsSlideFragment():onCreateView()")
        val localBinding = binding
        // Reuses the existing layout while the binding is still set.
        if(localBinding != null) { return localBinding.root }
        binding = WorldSuggestionSlideBinding.inflate(inflater, container, false)
        // API 33 and up use the typed getSerializable overload, and older versions use the
        // deprecated untyped one. Either way, a missing argument makes the non-null cast throw.
        val suggestion = (if(Build.VERSION.SDK_INT >= 33) {
            arguments?.getSerializable(
                "suggestion",
                WorldSuggestion::class.java
            ) as WorldSuggestion
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("suggestion") as WorldSuggestion
        })
        index = suggestion.position
        binding!!.title.text = suggestion.title
        binding!!.text.text = suggestion.text
        binding!!.actionButton.setText(suggestion.index)
        binding!!.image.setImageResource(suggestion.imageId)
        val mainActivity = ActivityProvider.get().activity
        val activeColor = mainActivity.getColor(R.color.tintColor)
        val deactiveColor = mainActivity.getColor(R.color.gray)
        // Null when the parent fragment or its view is absent; the listeners receive it as it is.
        val viewPager = parentFragment?.view?.findViewById<ViewPager2>(R.id.worldSuggestionsSlideContainer2)
        // Next hides on the last slide (position 2) and previous hides on the first (position 0),
        // so a middle slide shows both.
        binding!!.nextButton.visibility = if(suggestion.position < 2) { View.VISIBLE } else { View.GONE }
        binding!!.nextButton.setOnClickListener(SuggestionClickListener(suggestion, viewPager, 0))
        binding!!.prevButton.visibility = if(suggestion.position > 0) { View.VISIBLE } else { View.GONE }
        binding!!.prevButton.setOnClickListener(SuggestionClickListener(suggestion, viewPager, 1))
        binding!!.dot1.setColorFilter(if(suggestion.position == 0) { activeColor } else { deactiveColor })
        binding!!.dot2.setColorFilter(if(suggestion.position == 1) { activeColor } else { deactiveColor })
        binding!!.dot3.setColorFilter(if(suggestion.position == 2) { activeColor } else { deactiveColor })
        // With no world ID there is nothing to load, so the action works at once.
        if(suggestion.worldId.isNullOrEmpty()) {
            binding!!.actionButton.setOnClickListener(SuggestionClickListener(suggestion, viewPager, 2))
        } else if(world != null) {
            binding!!.actionButton.setOnClickListener(ClickListener(29, this))
        } else {
            // Stays disabled until the lookup below succeeds; a failure or an unsuccessful
            // response leaves it disabled.
            binding!!.actionButton.isEnabled = false
            val cancelable = ApiClient.getWorlds().getWorldById(suggestion.worldId, null)
            cancelable.enqueue(object : Callback<World> {
                override fun onFailure(call: Cancelable<World>, t: Throwable) {
                    LogUtils.logError("Failed to get world by ID: ", suggestion.worldId, this@WorldSuggestionsSlideFragment.logTag, t)
                }

                override fun onResponse(call: Cancelable<World>, apiResponse: ApiResponse<World>) {
                    if (apiResponse.raw.isSuccessful) {
                        val localBinding2 = this@WorldSuggestionsSlideFragment.binding
                        // A null binding means the view was destroyed, so a late response changes
                        // nothing, not even world.
                        if (localBinding2 != null) {
                            localBinding2.actionButton.setOnClickListener(ClickListener(29, this@WorldSuggestionsSlideFragment))
                            localBinding2.actionButton.isEnabled = true
                            this@WorldSuggestionsSlideFragment.world = apiResponse.body
                        }
                    }
                }
            })
            // Tracked so that onDestroyView can cancel the lookup.
            pendingCalls.add(cancelable)
        }
        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log(this.logTag, "WorldSuggestionsSlideFragment():onDestroyView()")
        val localBinding = binding
        if(localBinding != null) {
            localBinding.actionButton.setOnClickListener(null)
            localBinding.nextButton.setOnClickListener(null)
            localBinding.prevButton.setOnClickListener(null)
            binding = null
        }
        for(cancelable in pendingCalls) {
            cancelable?.cancel()
        }
        pendingCalls.clear()
    }
    fun dismissWorldSuggestions() {
        // Looks up the suggestions fragment by tag in the parent's child manager. Without a parent
        // or a match nothing happens, and the cast throws if the tagged fragment is not a
        // WorldSuggestionsFragment.
        val worldSuggestionsFragment = parentFragment?.childFragmentManager?.findFragmentByTag("onboardingWorldSuggestionsFragment")
        if(worldSuggestionsFragment != null) {
            AppLogger.log(this.logTag, "Dismissing worldSuggestionsFragment")
            (worldSuggestionsFragment as WorldSuggestionsFragment).dismissFragment(false, false)
        }
    }
    companion object {
        /**
         * Stores the suggestion under the same "suggestion" key that onCreateView reads back.
         */
        fun newInstance(suggestion: WorldSuggestion): WorldSuggestionsSlideFragment {
            val fragment = WorldSuggestionsSlideFragment()
            val bundle = Bundle()
            bundle.putSerializable("suggestion", suggestion)
            fragment.arguments = bundle
            return fragment
        }
    }
}
