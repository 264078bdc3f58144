/*
 * Runs the search screen: a four-page swipe pager of result lists tied to tabs, a search box, and
 * a category spinner that is shown only on the first page. Every query goes into
 * SearchViewPagerAdapter.search, whether it comes from the search box listener, the spinner, the
 * "text" argument, or a swipe to a page whose query is stale. The adapter keeps the last query and
 * hands it to the page fragment. The binding holds the views from onCreateView until
 * onDestroyView. onCreateView must build it before onViewCreated picks the page and shows the
 * keyboard.
 */
package com.lannetec.app.ui.sections.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import retrofit2.Call
import app.callbacks2.Analytics
import databinding.SearchFragmentBinding
import app.events.EventManager
import app.files.Logger
import app.search.ui.SearchEditorActionListener
import scrolling.ScrollToTopAware
import navigation.Navigator
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.search.events.EventListFragment
import com.lannetec.app.ui.sections.search.groups.GroupListFragment
import com.lannetec.app.ui.sections.search.users.UserListFragment
import com.lannetec.app.ui.sections.search.worlds.WorldListFragment

/**
 * Every view handler below reads binding with !!, so each one must run only while the view exists;
 * onDestroyView detaches them before clearing it.
 */
class SearchFragment : Fragment() {
    private val tag: String = SearchFragment::class.java.getSimpleName()

    /**
     * Page index taken from the "startingTab" argument in onCreateView and applied again in
     * onViewCreated; it is 0 when the argument is absent or not recognised.
     */
    private var tabIndex: Int = 0

    // Use the category keys instead of display names
    var searchType: String = ""

    /**
     * Every request in this list is cancelled and the list emptied when the view is torn down in
     * onDestroyView(). Null entries are allowed and skipped.
     */
    val pendingRequests: ArrayList<Call<*>?> = ArrayList<Call<*>?>()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    internal var binding: SearchFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.debug(this.tag, "onCreateView()")

        // onDestroyView() nulls the binding, so a cached root is returned only while the view has not been
        // torn down.
        if (binding != null) {
            return binding!!.root // Already inflated, return cached view
        }

        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        val view = inflater.inflate(2131558552, container, false)

        // Thrown when a view required by the layout is not found
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))

        // Each required child is looked up and a missing one aborts inflation; the children on the
        // next lines that are not assigned are only checked for presence and are not kept in the
        // binding.
        val tabLayout = ViewBindings.findChildViewById(view, 2131363183) as TabLayout? ?: throw missingView(2131363183)
        ViewBindings.findChildViewById(view, 2131363184) as LinearLayout? ?: throw missingView(2131363184)
        val pager = ViewBindings.findChildViewById(view, 2131363198) as ViewPager2? ?: throw missingView(2131363198)
        val searchText = ViewBindings.findChildViewById(view, 2131363292) as EditText? ?: throw missingView(2131363292)
        ViewBindings.findChildViewById(view, 2131363293) as LinearLayout? ?: throw missingView(2131363293)
        ViewBindings.findChildViewById(view, 2131363321) as ImageView? ?: throw missingView(2131363321)
        val filterLayout = ViewBindings.findChildViewById(view, 2131363462) as LinearLayout? ?: throw missingView(2131363462)
        val typeSpinner = ViewBindings.findChildViewById(view, 2131363464) as Spinner? ?: throw missingView(2131363464)
        // The cast throws if the layout root is not a ConstraintLayout.
        binding = SearchFragmentBinding(view as ConstraintLayout, tabLayout, pager, searchText, filterLayout, typeSpinner)

        // Set up swipe pager
        binding!!.pager.setSaveEnabled(false)
        binding!!.pager.setAdapter(SearchViewPagerAdapter(this))
        binding!!.pager.setOffscreenPageLimit(3) // Pre-create all the fragments

        // Link the tabs to the pager
        TabLayoutMediator(binding!!.tabLayout, binding!!.pager) { tab, position ->
            // Positions 0 to 3 are the four search tabs; any other position throws.
            tab.text = when (position) {
                0 -> getString(2131951864)
                1 -> getString(2131952033)
                2 -> getString(2131952036)
                3 -> getString(2131951958)
                else -> throw IllegalArgumentException("Invalid Search View Pager Position")
            }
        }.attach()

        // Scroll the tab's list back to the top
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                // FragmentStateAdapter tags each page fragment "f" plus its item id, and the item
                // id equals the position because getItemId is not overridden.
                val fragment = childFragmentManager.findFragmentByTag("f" + tab.position)
                if (fragment is ScrollToTopAware) {
                    fragment.scrollToTop()
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })

        // If the user swipes between pages, update the search results for that page if necessary
        binding!!.pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Compares the shown page's own query with the adapter's last query and reruns the
                // search when they differ. For example, after searching "cat" on page 0, swiping
                // to page 2 with query "dog" calls search(searchType, "cat", 2). A page not yet
                // created is skipped, because createFragment gives it the stored query.
                override fun onPageSelected(position: Int) {
                    val adapter = binding!!.pager.getAdapter() as SearchViewPagerAdapter
                    val currentType = searchType
                    Logger.debug(adapter.tag, "onPageChange(position=" + position + ")")
                    val pageFragment = adapter.fragment.childFragmentManager.findFragmentByTag("f" + position)
                    if (pageFragment != null) {
                        val currentQuery = when (position) {
                            // The casts rely on the page order set in
                            // SearchViewPagerAdapter.createFragment.
                            0 -> (pageFragment as EventListFragment).query
                            1 -> (pageFragment as UserListFragment).query
                            2 -> (pageFragment as WorldListFragment).query
                            3 -> (pageFragment as GroupListFragment).query
                            else -> throw IllegalArgumentException("Invalid Position")
                        }
                        if (currentQuery != adapter.query) {
                            adapter.search(currentType, adapter.query, position)
                        }
                    }

                    // Runs even when no page fragment was found.
                    updateFilterVisibility(position)
                }
            })

        // Search box
        binding!!.searchText.setOnEditorActionListener(SearchEditorActionListener(this))

        // The starting tab (i.e. users, worlds, etc) can be configured
        val startingTab: String? = this.arguments?.getString("startingTab")
        // Maps the argument to the page order of createFragment; an unknown value falls back to
        // the events page.
        tabIndex = if (startingTab != null) {
            when (startingTab) {
                "events" -> 0
                "groups" -> 3
                "worlds" -> 2
                "users" -> 1
                else -> 0
            }
        } else {
            0
        }
        // Jumps to the page without animation only for index 1 to 3; for any other index a warning
        // is logged and the pager stays on its default first page.
        if (tabIndex > 0 && tabIndex < (binding!!.pager.getAdapter()?.getItemCount() ?: 0)) {
            binding!!.pager.setCurrentItem(tabIndex, false)
        } else {
            Logger.warn(tag, "Invalid starting tab index: " + tabIndex)
        }

        // A missing argument becomes an empty string, so no initial search is started.
        val text: String = this.arguments?.getString("text") ?: ""
        val category: String = this.arguments?.getString("category") ?: ""

        // Set up category spinner
        val context: Context = NativeAndroidLayerApplication.instance
        // Names and keys are read from the same map, so spinner position i matches
        // categoryKeys[i].
        val categoryNames = EventManager.categories.values.toList().map { context.getString(it) }
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, categoryNames)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.typeSpinner.setAdapter(adapter)

        // Set the initial selection based on the category
        val categoryKeys: List<String> = EventManager.categories.keys.toList()
        // indexOf gives -1 when the category argument is empty or is not a key.
        val selectedCategoryIndex = categoryKeys.indexOf(category)
        binding!!.typeSpinner.setSelection(selectedCategoryIndex)

        // Update visibility based on current fragment
        updateFilterVisibility(binding!!.pager.getCurrentItem())

        binding!!.typeSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // For example, picking the third spinner entry stores the third key of
                // EventManager.categories.
                searchType = categoryKeys.get(position)
                Logger.debug(tag, "Search type changed to "  + searchType)

                // Update the search results with the new type
                val query: String = binding!!.searchText.getText().toString()
                (binding!!.pager.getAdapter() as SearchViewPagerAdapter).search(searchType, query, binding!!.pager.getCurrentItem(), true)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        // If we have a non-empty query, fire it off, as well as update the UI appropriately
        if (text.length > 0) {
            Logger.debug(tag, "Initial search type: " + searchType + ", query: "  + text)
            binding!!.searchText.setText(text)
            // Puts the caret after the prefilled text.
            binding!!.searchText.setSelection(text.length)
            (binding!!.pager.getAdapter() as SearchViewPagerAdapter).search(
                searchType,
                text,
                binding!!.pager.getCurrentItem()
            )

            val appContext: Context = NativeAndroidLayerApplication.instance
            // The keyboard is hidden here because results were requested from the arguments rather
            // than typed.
            val imm = appContext.getSystemService("input_method") as InputMethodManager
            imm.hideSoftInputFromWindow(Analytics.currentFocusView()?.getWindowToken(), 0)
        }

        return binding!!.root
    }

    /**
     * Listeners and the adapter are removed before the binding is cleared, so no callback can
     * dereference a null binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(this.tag, "onDestroyView()")

        if (binding != null) {
            // Remove the tab listeners
            binding!!.tabLayout.clearOnTabSelectedListeners()
            binding!!.searchText.setOnEditorActionListener(null)
            // Detaching the adapter lets the pager drop its page fragments along with the view.
            binding!!.pager.setAdapter(null)
            binding = null
        }

        // Requests are cancelled even when the binding was already null, and null entries are
        // skipped.
        for (request in pendingRequests) {
            request?.cancel()
        }
        pendingRequests.clear()
    }

    /**
     * Shows both navigation bars and marks this screen in the bottom bar; if there is no root
     * layout fragment, nothing happens.
     */
    override fun onResume() {
        Logger.debug(this.tag, "onResume()")
        super.onResume()

        Navigator.rootLayoutFragment?.setTopNavVisible(true)
        Navigator.rootLayoutFragment?.setBottomNavVisible(true)
        Navigator.rootLayoutFragment?.bottomNavFragment?.selectBottomNavIcon(this)
    }

    /**
     * Runs after onCreateView returns. It applies tabIndex again, including 0, and focuses the
     * search box with an implicit keyboard request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.debug(this.tag, "onViewCreated()")
        if (binding == null) {
            return
        }

        binding!!.pager.setCurrentItem(tabIndex, false)
        binding!!.searchText.requestFocus()
        val context = NativeAndroidLayerApplication.instance
        val imm = context.getSystemService("input_method") as InputMethodManager
        imm.showSoftInput(binding!!.searchText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The filter is visible only on the events page; a position outside 0 to 3 leaves the
     * visibility unchanged.
     */
    fun updateFilterVisibility(position: Int) {
        when(position) {
            0 -> binding!!.filterLayout.setVisibility(View.VISIBLE)
            1, 2, 3 -> binding!!.filterLayout.setVisibility(View.GONE)
        }
    }
}
