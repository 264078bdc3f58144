/*
 * Runs a search when the keyboard's search or done action fires, passing the fragment's search
 * type, the typed text and the pager's current page to the pager adapter.
 */
package app.search.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.lannetec.app.ui.sections.search.SearchFragment
import com.lannetec.app.ui.sections.search.SearchViewPagerAdapter

class SearchEditorActionListener(val searchFragment: SearchFragment) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH,
            EditorInfo.IME_ACTION_DONE -> {
                val binding = searchFragment.binding!!
                val vpAdapter = binding.pager.adapter as SearchViewPagerAdapter
                vpAdapter.search(
                    searchFragment.searchType,
                    binding.searchText.text.toString(),
                    binding.pager.currentItem
                )
                // Returns false after searching, reporting the action as not consumed; every other
                // action returns true.
                false
            }

            else -> true
        }
    }
}
