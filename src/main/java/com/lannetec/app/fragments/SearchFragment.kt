/*
 * Hosts the search screen: a text field, a search-type spinner and a tabbed pager of result lists,
 * all wired up in onCreateView and held in one binding object. Every search goes through the pager
 * adapter's performSearch with the current searchType, the entered text and the visible page.
 * Submitting text or changing the type always searches, while switching pages searches only when
 * that page's stored query differs from the adapter's. onDestroyView detaches listeners and drops
 * the binding, so the binding!! accesses in callbacks assume the view is still alive.
 */
package com.lannetec.app.fragments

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
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.crypto.tink.internal.q_2
import com.lannetec.app.MainActivity
import com.lannetec.app.fragments.search.EventListFragment
import com.lannetec.app.fragments.search.GroupListFragment
import com.lannetec.app.fragments.search.SearchViewPagerAdapter
import com.lannetec.app.fragments.search.UserListFragment
import com.lannetec.app.fragments.search.WorldListFragment
import logging.AppLogger
import appcontext.ActivityProvider
import analytics.AnalyticsTracker
import views.ViewFinder
import searchtypes.SearchTypes
import scrolling.ScrollToTopAware
import calls.Cancelable
import java.util.ArrayList

class SearchFragment : Fragment() 
{
    private val logTag: String = "SearchFragment"

    /**
     * Every entry is cancelled and the list cleared in onDestroyView; null entries are skipped.
     */
    private val pendingCalls = ArrayList<Cancelable?>()
    /**
     * Set in onCreateView and reset to null in onDestroyView; callbacks dereference it with !!, so
     * they must only fire while the view exists.
     */
    private var binding: q_2? = null
    /**
     * Derived from the "startingTab" argument in onCreateView: "events" gives 0, "users" 1,
     * "worlds" 2, "groups" 3, and anything else or a missing argument gives 0.
     */
    var startingTab = 0
    /**
     * Empty until the spinner reports a selection; it is passed unchanged to every performSearch
     * call.
     */
    var searchType: String = ""

    override fun onResume() 
    {
        AppLogger.debug(logTag, "SearchFragment():onResume()")
        super.onResume()

        // With no root fragment these calls do nothing.
        MainActivity.rootFragment?.setTopNavVisible(true)
        MainActivity.rootFragment?.setBottomNavVisible(true)

        MainActivity.rootFragment?.bottomNavFragment?.selectBottomNavIcon2(this)
    }

    override fun onDestroyView() 
    {
        super.onDestroyView()
        AppLogger.debug(logTag, "SearchFragment():onDestroyView()")

        // Listeners are removed before the binding is dropped so the old views stop calling into
        // this fragment, and a null binding makes the next onCreateView inflate a fresh layout.
        binding?.let { binding ->
            (binding.c as TabLayout).clearOnTabSelectedListeners()
            (binding.e as EditText).setOnEditorActionListener(null)
            this.binding = null
        }

        // Cancel any pending calls
        pendingCalls.forEach { call -> call?.cancel() }
        pendingCalls.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View 
    {
        AppLogger.debug(logTag,"SearchFragment():onCreateView()")

        // While a binding is still held, the existing root is returned instead of inflating again.
        binding?.let { binding ->
            return binding.b as ConstraintLayout
        }

        // Bind the layout's views, failing on the first one that is missing
        val view = inflater.inflate(2131558535, container, false)
        val tabLayout = ViewFinder.findChildViewById(view, 2131362799) as TabLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362799))
        ViewFinder.findChildViewById(view, 2131362800) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362800))
        val viewPager = ViewFinder.findChildViewById(view, 2131362814) as ViewPager2?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362814))
        val searchInput = ViewFinder.findChildViewById(view, 2131362884) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362884))
        ViewFinder.findChildViewById(view, 2131362885) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362885))
        ViewFinder.findChildViewById(view, 2131362903) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362903))
        val filterLayout = ViewFinder.findChildViewById(view, 2131363013) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363013))
        val typeSpinner = ViewFinder.findChildViewById(view, 2131363014) as Spinner?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363014))

        val root = view as ConstraintLayout
        this.binding = q_2(root, tabLayout, viewPager, searchInput, filterLayout, typeSpinner, 10)

        // With saving disabled the pager does not restore its own state, so the page shown comes
        // only from the code below.
        viewPager.isSaveEnabled = false
        viewPager.adapter = SearchViewPagerAdapter(this)
        // Keeps up to three pages on each side of the current one, so with pages 0 to 3 every
        // created page stays alive and keeps its query.
        viewPager.offscreenPageLimit = 3
        // Each tab's title is the string resource of the FRAGS entry at the same position.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getString(SearchViewPagerAdapter.FRAGS[position].title)
        }.attach()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            // Tapping the already selected tab scrolls that page to the top if its fragment
            // supports it; the lookup relies on page fragments being tagged "f" plus their
            // position.
            override fun onTabReselected(tab: TabLayout.Tab) {
                val fragment = childFragmentManager.findFragmentByTag("f" + tab.position);
                if (fragment is ScrollToTopAware) {
                    fragment.scrollToTop()
                }
            }
        })
        viewPager.registerOnPageChangeCallback( object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Ensure data for Page is loaded initially or if the query has changed.
                val pagerAdapter = (this@SearchFragment.binding!!.d as ViewPager2).adapter as SearchViewPagerAdapter
                val type = searchType
                AppLogger.debug(pagerAdapter.logTag, "SearchViewPagerAdapter():onPageChange(position=$position)")
                // A null fragment means the page has not been created yet, so no search starts
                // from this callback.
                val fragment = pagerAdapter.fragment.childFragmentManager.findFragmentByTag("f$position")
                if (fragment != null) {
                    // Each position is cast to its own list type; a position outside 0 to 3
                    // throws.
                    val pageQuery = when (position) {
                        0 -> (fragment as EventListFragment).query
                        1 -> (fragment as UserListFragment).query
                        2 -> (fragment as WorldListFragment).query
                        3 -> (fragment as GroupListFragment).query
                        else -> throw IllegalArgumentException("Invalid Position")
                    }
                    // Example: after searching "cat" on page 0 and swiping to page 2, whose
                    // fragment still holds an older query, "cat" is searched again for page 2
                    // only; if the queries already match, nothing is fetched.
                    if (pageQuery != pagerAdapter.query) {
                        pagerAdapter.performSearch(type, pagerAdapter.query, position)
                    }
                }
                // Runs on every page change, whether or not a search was started.
                fadeChrome(position)
            }
        })
        // Submitting from the keyboard searches the visible page with the typed text, passing true
        // as the last argument; returning true marks the action as handled.
        searchInput.setOnEditorActionListener { textView, _, _ ->
            val currentPager = this.binding!!.d as ViewPager2
            (currentPager.adapter as SearchViewPagerAdapter).performSearch(searchType, textView.text.toString(), currentPager.currentItem, true)
            true
        }
        this.startingTab = arguments?.getString("startingTab")?.let {
            when (it) {
                "events" -> 0
                "users" -> 1
                "worlds" -> 2
                "groups" -> 3
                else -> 0
            }
        } ?: 0

        // Don't crash on bad index
        if (this.startingTab > 0 && (viewPager.adapter?.itemCount ?: 0) > this.startingTab) {
            viewPager.setCurrentItem(startingTab, false)
        } else {
            // Also reached for 0, so "events" or a missing or unknown argument logs a warning and
            // the pager stays put.
            AppLogger.warn(logTag, "Invalid starting tab index: $startingTab", null)
        }

        // Never null: a missing argument becomes the empty string, which skips the initial search
        // below.
        val default: String? = arguments?.getString("text")?:""

        val category = arguments?.getString("category")?:""

        val context = ActivityProvider.instance().applicationContext();
        // Labels and keys both come from iterating SearchTypes.map, so spinner position i
        // corresponds to key i.
        val labels = SearchTypes.map.values.map { context.getString(it) }

        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, labels)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        typeSpinner.adapter = adapter

        val keys = SearchTypes.map.keys.toList()
        // Preselects the key named by the "category" argument.
        typeSpinner.setSelection(keys.indexOf(category))

        fadeChrome(viewPager.currentItem)

        // Changing the type searches the field's current text again on the visible page with the
        // new key.
        typeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                searchType = keys[position]
                AppLogger.debug(logTag, "Search type changed to $searchType")
                val currentBinding = this@SearchFragment.binding!!
                val query = (currentBinding.e as EditText).text.toString()
                val pagerAdapter = (currentBinding.d as ViewPager2).adapter as SearchViewPagerAdapter
                pagerAdapter.performSearch(searchType, query, (currentBinding.d as ViewPager2).currentItem, true)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Only a non-empty "text" argument starts an initial search: it fills the field, puts the
        // cursor at the end, searches the current page and records a search event.
        default?.let { query ->
            if ((query?.length ?: 0) > 0) {
                AppLogger.debug(logTag, "Initial search type: $searchType, query: $query")

                searchInput.setText(query)
                searchInput.setSelection(query.length)

                (viewPager.adapter as SearchViewPagerAdapter).performSearch(searchType, query, viewPager.currentItem)

                AnalyticsTracker.trackSearch()
            }
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.debug(logTag, "SearchFragment():onViewCreated()")
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, moving the pager to the starting tab without animation, focusing the
        // search field and asking for the soft keyboard implicitly.
        binding?.let { binding ->
            // Set the default layout and show the keyboard for user convenience
            (binding.d as ViewPager2).setCurrentItem(startingTab, false)
            (binding.e as EditText).requestFocus()
            ActivityProvider.instance().applicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                .let { it as InputMethodManager }
                .apply {
                    this.showSoftInput(binding.e as EditText, InputMethodManager.SHOW_IMPLICIT)
                }
        }
    }
    /**
     * Only positions 0 to 3 are handled, and any other value leaves the visibility unchanged; it
     * needs a live binding and is called from onCreateView after the binding is set and from the
     * page callback.
     */
    fun fadeChrome(currentItem: Int) {
        // Only show the filter layout on the events page
        when (currentItem) {
            0 -> {
                (binding!!.f_2 as LinearLayout).visibility = View.VISIBLE // events
            }
            1 -> (binding!!.f_2 as LinearLayout).visibility = View.GONE    // users
            2 -> (binding!!.f_2 as LinearLayout).visibility = View.GONE    // worlds
            3 -> (binding!!.f_2 as LinearLayout).visibility = View.GONE    // groups
        }
    }
}
