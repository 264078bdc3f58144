/*
 * Inflates or binds search_fragment and keeps its tab layout, pager, search text box, filter
 * layout and type spinner. inflate passes the new tree to bind. bind walks the five ids in order
 * inside a labelled block. Any missing view breaks out to a single throw that reports the id it
 * reached last, and only a full set reaches the constructor. The root is private and is reached
 * through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lannetec.app.R;

/**
 * Views of the search page: search box, category filter, result tabs and pager (search_fragment.xml).
 */
public final class SearchFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;
    public final EditText searchText;
    public final LinearLayout filterLayout;
    public final Spinner typeSpinner;

    public SearchFragmentBinding(ConstraintLayout rootView, TabLayout tabLayout, ViewPager2 pager, EditText searchText, LinearLayout filterLayout, Spinner typeSpinner) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.searchText = searchText;
        this.filterLayout = filterLayout;
        this.typeSpinner = typeSpinner;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated unattached and added by hand afterwards, so the return value is the
     * layout root and not parent. A null parent with attachToParent true fails at addView.
     */
    public static SearchFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup, so at any break it still holds the id that failed. For
     * example, if the pager is absent, the block exits with id equal to R.id.pager_057e and the
     * message names that resource.
     */
    public static SearchFragmentBinding bind(View rootView) {
        int id = R.id.tab_layout_056f;
        missingId: {
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.pager_057e;
            ViewPager2 pager = rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.search_text;
            EditText searchText = rootView.findViewById(id);
            if (searchText == null) {
                break missingId;
            }
            id = R.id.filter_layout;
            LinearLayout filterLayout = rootView.findViewById(id);
            if (filterLayout == null) {
                break missingId;
            }
            id = R.id.type_spinner_0688;
            Spinner typeSpinner = rootView.findViewById(id);
            if (typeSpinner == null) {
                break missingId;
            }
            // Casting to ConstraintLayout throws ClassCastException if the root is some other view
            // type.
            return new SearchFragmentBinding((ConstraintLayout) rootView, tabLayout, pager, searchText, filterLayout, typeSpinner);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
