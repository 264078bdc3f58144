/*
 * Fragment showing friend locations in a list with pull-to-refresh. onCreateView inflates the
 * layout once, binds the list, empty text and refresh views, turns the refresh indicator on and
 * calls fetchLocations, which asks FriendsRepository to reload and hands it a callback that
 * updates the views. The binding field is the shared state: fetchLocations, the callback and
 * scrollToTop do nothing while it is null, and F clears it together with the listener flag and the
 * disposables.
 */
package com.lannetec.app.ui.sections.friends;

import app.files.Logger;

import repository.FriendsRepository;

import databinding.ListBinding;

import scrolling.ScrollToTopTarget;

import logwriter.LogWriter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

import retrofit2.Call;

import java.util.ArrayList;

import runtime.Checks;

public final class FriendsListLocationListFragment extends Fragment implements ScrollToTopTarget {
    public static final Companion companion = new Companion(null);
    /**
     * Set in onCreateView and cleared in F; while non-null, onCreateView returns the existing root
     * instead of inflating again.
     */
    public ListBinding binding;
    /**
     * True once the fetch callback has registered the swipe-refresh listener.
     */
    public boolean listenerAttached;
    public final String tag = "FriendsListLocationListFragment";
    /**
     * Each non-null entry is cancelled and the list emptied in F.
     */
    public final ArrayList disposables = new ArrayList();

    public static final class Companion {
        private Companion() {
        }

        public Companion(runtime.ConstructorMarker marker) {
            this();
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkParameter("inflater", inflater);
        LogWriter logger = Logger.logger;
        Logger.log(tag, "onCreateView()");
        // Reusing the bound root skips both inflation and the initial fetch.
        ListBinding listBinding = this.binding;
        if (listBinding != null) {
            ConstraintLayout constraintLayout = listBinding.root;
            Checks.checkValue("binding.root", constraintLayout);
            return constraintLayout;
        }
        View inflate = inflater.inflate(2131558485, container, false);
        // viewId always holds the id currently being looked up, so the exception below names the
        // first required view that is missing.
        int viewId = 2131362224;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findById(inflate, 2131362224);
        if (recyclerView != null) {
            viewId = 2131362601;
            TextView textView = (TextView) ViewBindings.findById(inflate, 2131362601);
            if (textView != null) {
                viewId = 2131362904;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findById(inflate, 2131362904);
                if (swipeRefreshLayout != null) {
                    this.binding = new ListBinding((ConstraintLayout) inflate, recyclerView, textView, swipeRefreshLayout, 1);
                    // The refresh indicator is shown before the first fetch and is cleared by the
                    // fetch callback.
                    swipeRefreshLayout.setRefreshing(true);
                    fetchLocations();
                    ListBinding listBinding2 = this.binding;
                    Checks.checkNotNull(listBinding2);
                    ConstraintLayout constraintLayout2 = listBinding2.root;
                    Checks.checkValue("binding.root", constraintLayout2);
                    return constraintLayout2;
                }
            }
        }
        // Reached only when one of the three lookups returns null.
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(viewId));
    }

    @Override
    public final void F() {
        F_2 = true;
        LogWriter logger = Logger.logger;
        Logger.log(tag, "onDestroyView()");
        // Resetting the flag lets the fetch callback register the listener again on the next view.
        this.listenerAttached = false;
        ListBinding listBinding = this.binding;
        if (listBinding != null) {
            listBinding.swipeRefresh.setOnRefreshListener(null);
            this.binding = null;
        }
        for (Cancellable cancellable : (ArrayList<Cancellable>) this.disposables) {
            if (cancellable != null) {
                cancellable.cancel();
            }
        }
        this.disposables.clear();
    }

    public final void fetchLocations() {
        ListBinding listBinding = this.binding;
        if (listBinding == null) {
            return;
        }
        // The empty text is hidden while a load runs; the callback decides whether to show it
        // again.
        listBinding.emptyText.setVisibility(8);
        FriendsRepository friendsRepository = FriendsRepository.INSTANCE;
        FriendsListLocationListFragment_fetchLocations_1 callback = new FriendsListLocationListFragment_fetchLocations_1(this);
        friendsRepository.getClass();
        // When the repository is not ready no load starts and the callback is not invoked from
        // here.
        if (FriendsRepository.ready) {
            LogWriter logger = Logger.logger;
            Logger.log(FriendsRepository.tag, "Get friend locations");
            // The list is cleared first because the callback's empty check reads this same shared
            // list.
            FriendsRepository.locations.clear();
            FriendsRepository.load(friendsRepository, false, true, callback, 4);
        }
    }

    @Override
    public final void scrollToTop() {
        ListBinding listBinding = this.binding;
        // Without a view there is no list to scroll, so the call is ignored.
        if (listBinding == null) {
            return;
        }
        Checks.checkNotNull(listBinding);
        listBinding.list.d0(0);
    }
}
