/*
 * Shows paged user search results in a scrolling list with pull-to-refresh. search() decides
 * whether a query resets the list and then sends one page request through ApiClient.userApi, using
 * the current offset and pageSize. Its callback appends the page to the shared adapter, advances
 * offset and reports an analytics event. The scroll listener calls search() again to fetch the
 * following page, and isLoading keeps those calls from overlapping. The view binding only exists
 * between view creation and F(), so every callback checks it for null, because responses can
 * arrive after the view is gone.
 */
package com.lannetec.app.fragments.search;

import actions.FragmentActionListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import logging.AppLogger;

import com.lannetec.app.api.interfaces.UserApi;

import util.ViewFinder;

import recycler.RecyclerScrollListener;

import java.util.ArrayList;
import java.util.Iterator;

import network.Cancelable;
import network.ApiCallback;
import network.GroupApi2;

import model.User;

import databinding.GroupFragmentBinding;

import ui.ScrollToTopAware;

import client.ApiClient;

import analytics.AnalyticsTracker;
import analytics.AnalyticsReporter;
import analytics.EventKey;

import pairs.EventParam;

import collections.MapUtils;

import text.TextSimilarity;

public final class UserListFragment extends Fragment implements ScrollToTopAware {

   public static final Companion Companion = new Companion();
   /**
    * Null before the view is built and again after F(); every UI access outside onCreateView
    * checks it first.
    */
   public GroupFragmentBinding binding;
   public final String logTag = "UserListFragment";
   /**
    * Every call enqueued by search() is kept here so F() can cancel them together; entries are
    * only removed by that bulk clear.
    */
   public final ArrayList pendingCalls = new ArrayList();
   /**
    * True from the moment a request is enqueued until either callback runs; while it is set, the
    * scroll listener does not request another page.
    */
   public boolean isLoading;
   /**
    * Query whose pages are currently in the adapter; while it is empty, search() makes no request.
    */
   public String query = "";
   public final int pageSize = 25;
   /**
    * Start index of the next page to request: 0 after clearResults(), then 25, 50, … after each
    * successful response.
    */
   public int offset = 0;
   private int resultsGeneration = 0;
   /**
    * First query reported to analytics, captured while searchCount is still 0; clearResults() does
    * not reset it.
    */
   public String initialQuery = "";
   /**
    * Number of analytics events sent; it only grows after a successful, non-null page that arrives
    * while the view exists.
    */
   public int searchCount = 0;
   /**
    * Created once per fragment instance, so loaded results outlive a recreated view.
    */
   public final UserListAdapter adapter = new UserListAdapter();

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      AppLogger.debug(this.logTag, "UserListFragment():onCreateView()");
      // An existing binding means the view was already built, so its root is returned instead of
      // inflating a new layout.
      if (this.binding != null) {
         GroupFragmentBinding existingBinding = this.binding;
         ConstraintLayout existingRoot = existingBinding.root;
         return existingRoot;
      } else {
         View view = inflater.inflate(2131558541, container, false);
         // missingId follows the lookup in progress, so the exception below names the first child
         // that was not found.
         int missingId = 2131362599;
         TextView ifNotNull = (TextView) ViewFinder.findChild(view, 2131362599);
         if (ifNotNull != null) {
            missingId = 2131362901;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findChild(view, 2131362901);
            if (swipeRefresh != null) {
               missingId = 2131363022;
               RecyclerView recyclerView = (RecyclerView) ViewFinder.findChild(view, 2131363022);
               if (recyclerView != null) {
                  ConstraintLayout root = (ConstraintLayout) view;
                  // The binding is stored only after all three children were found, so later code
                  // can rely on its fields being present.
                  GroupFragmentBinding newBinding = new GroupFragmentBinding(root, ifNotNull, swipeRefresh, recyclerView, 6);
                  this.binding = newBinding;
                  recyclerView.setAdapter(this.adapter);
                  GroupFragmentBinding layoutBinding = this.binding;
                  layoutBinding.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), 1, false));
                  GroupFragmentBinding scrollBinding = this.binding;
                  // Loads the next page once the list can no longer scroll down
                  scrollBinding.recyclerView.h(new RecyclerScrollListener() {
                     @Override
                     public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (!UserListFragment.this.isLoading && !recyclerView.canScrollVertically(1)) {
                           // offset stays 0 until a first page succeeds, so scrolling an unloaded
                           // list never requests anything; the empty newQuery with replace false
                           // keeps the current query and requests the page at the current offset.
                           if (UserListFragment.this.offset > 0) {
                              UserListFragment.this.search((String)null, false, "");
                           }

                        }
                     }
                  });
                  GroupFragmentBinding refreshBinding = this.binding;
                  refreshBinding.swipeRefresh.setOnRefreshListener(new FragmentActionListener(19, this));
                  GroupFragmentBinding rootBinding = this.binding;
                  ConstraintLayout bindingRoot = rootBinding.root;
                  return bindingRoot;
               }
            }
         }

         // Reached only when a lookup returned null; for example, if the refresh layout is absent,
         // missingId holds the second id checked.
         String resourceName = view.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: " + resourceName);
      }
   }

   @Override
   public final void F() {
      super.F = true;
      AppLogger.debug(this.logTag, "UserListFragment():onDestroyView()");
      // The refresh listener is detached before the binding is dropped, so the old layout can no
      // longer call into this fragment.
      if (this.binding != null) {
         GroupFragmentBinding currentBinding = this.binding;
         currentBinding.swipeRefresh.setOnRefreshListener(null);
         this.binding = null;
      }

      // In-flight searches are cancelled once the view is gone; any callback that still runs finds
      // binding null and skips the list update.
      Iterator iterator = this.pendingCalls.iterator();

      while(iterator.hasNext()) {
         Cancelable call = (Cancelable)iterator.next();
         if (call != null) {
            call.cancel();
         }
      }

      this.pendingCalls.clear();
   }

   /**
    * Resets paging and the query, then empties the adapter, using the size taken before clear();
    * 50 rows give notifyItemRangeRemoved(0, 50). initialQuery and searchCount are left as they
    * are.
    */
   public final void clearResults() {
      AppLogger.debug(this.logTag, "UserListFragment():clear()");
      this.offset = 0;
      this.query = "";
      this.resultsGeneration += 1;
      UserListAdapter listAdapter = this.adapter;
      AppLogger.debug(listAdapter.logTag, "UserListAdapter():clearUsers()");
      ArrayList users = listAdapter.users;
      int size = users.size();
      users.clear();
      listAdapter.observable.notifyItemRangeRemoved(0, size);
   }

   /**
    * tag is not read. A non-empty newQuery that differs from query starts over from offset 0, and
    * replace forces that reset even for the same or an empty query; otherwise the current query
    * continues. With query "cats" and one page loaded, search(t, false, "cats") requests offset
    * 25, search(t, true, "cats") clears and requests offset 0, and search(t, true, "") clears and
    * makes no request.
    */
   public final void search(String tag, boolean replace, String newQuery) {
      String fragmentTag = this.logTag;
      StringBuilder message = new StringBuilder("UserListFragment():search(");
      message.append(newQuery);
      message.append(')');
      AppLogger.debug(fragmentTag, message.toString());
      if (!newQuery.equals(this.query) && newQuery.length() > 0) {
         this.clearResults();
         this.query = newQuery;
      } else if (replace) {
         this.clearResults();
         this.query = newQuery;
      }

      // With no query there is nothing to fetch, so only the refresh spinner is stopped; isLoading
      // is not touched.
      if (this.query.length() == 0) {
         if (this.binding == null) {
            return;
         }

         GroupFragmentBinding currentBinding = this.binding;
         currentBinding.swipeRefresh.setRefreshing(false);
      } else {
         this.isLoading = true;
         UserApi userApi = ApiClient.userApi;
         // The offset is read now and only advanced when a response arrives, so two overlapping
         // calls would request the same page.
         Cancelable<ArrayList<User>> pendingCall = userApi.searchUsers(this.query, "relevance", false, this.pageSize, this.offset);
         final int requestGeneration = this.resultsGeneration;
         pendingCall.enqueue(new ApiCallback() {
            @Override
            public void onFailure(Cancelable call, Throwable t) {
               // offset is not advanced on failure, so the next scroll or search requests the same
               // page again.
               // A call cancelled in F() did not fail, so it shows no toast.
               if (!call.isCanceled()) {
                  AnalyticsTracker.showToast(2131952353, 0, 4);
               }
               String fragmentTag = UserListFragment.this.logTag;
               StringBuilder message = new StringBuilder("UserListFragment():search(");
               message.append(newQuery);
               message.append("):VRCAPI.group.searchUsers(query=");
               message.append(UserListFragment.this.query);
               message.append("):onFailure()");
               AppLogger.error(fragmentTag, message.toString(), t);
               UserListFragment.this.isLoading = false;
               if (UserListFragment.this.binding != null) {
                  GroupFragmentBinding currentBinding = UserListFragment.this.binding;
                  currentBinding.swipeRefresh.setRefreshing(false);
               }

            }

            @Override
            public void onResponse(Cancelable call, GroupApi2 response) {
               String fragmentTag = UserListFragment.this.logTag;
               StringBuilder message = new StringBuilder("UserListFragment():search(");
               message.append(newQuery);
               message.append("):VRCAPI.group.searchUsers(query=");
               message.append(UserListFragment.this.query);
               message.append("):onResponse()");
               AppLogger.debug(fragmentTag, message.toString());
               // An unsuccessful status skips both the append and the offset step, but still falls
               // through to clear isLoading and the spinner.
               if (response.rawResponse.isSuccessful() && requestGeneration == UserListFragment.this.resultsGeneration) {
                  ArrayList results = (ArrayList)response.body;
                  int visibility;
                  // A page that arrives after the view is gone is not added, yet offset below
                  // still advances.
                  if (results != null && UserListFragment.this.binding != null) {
                     UserListAdapter listAdapter = UserListFragment.this.adapter;
                     AppLogger.debug(listAdapter.logTag, "UserListAdapter():addUsers()");
                     ArrayList items = listAdapter.users;
                     items.addAll(results);
                     // The inserted block starts at the old size: 25 rows plus a 25-item page give
                     // notifyItemRangeInserted(25, 25).
                     listAdapter.notifyItemRangeInserted(items.size() - results.size(), results.size());
                     GroupFragmentBinding currentBinding = UserListFragment.this.binding;
                     TextView emptyText = currentBinding.emptyText;
                     View emptyView;
                     // The empty-state text is hidden (GONE) once any user is listed and shown
                     // (VISIBLE) while the list is still empty.
                     if (listAdapter.users.size() > 0) {
                        emptyView = (View)emptyText;
                        visibility = 8;
                     } else {
                        emptyView = (View)emptyText;
                        visibility = 0;
                     }

                     emptyView.setVisibility(visibility);
                     // Similarity to the first query of this session, once one is known
                     String inclusive = "";
                     if (UserListFragment.this.initialQuery.length() > 0) {
                        inclusive = String.valueOf(TextSimilarity.compare(UserListFragment.this.query, UserListFragment.this.initialQuery));
                     }

                     // The similarity is computed before initialQuery is captured. The first event
                     // therefore has an empty similarity and its own query as the initial term.
                     // After "cat" and then "cats", the second event compares "cats" with "cat".
                     if (UserListFragment.this.searchCount == 0) {
                        String currentQuery = UserListFragment.this.query;
                        UserListFragment.this.initialQuery = currentQuery;
                     }

                     EventParam[] params = new EventParam[8];
                     EventKey termKey = EventKey.SEARCHTERM;
                     String term = UserListFragment.this.query;
                     params[0] = new EventParam(termKey, term);
                     params[1] = new EventParam(EventKey.SEARCHAREA, "user");
                     params[2] = new EventParam(EventKey.SEARCHTYPE, "Relevance,title,tags,description,author");
                     params[3] = new EventParam(EventKey.SEARCHTERMINITIAL, UserListFragment.this.initialQuery);
                     params[4] = new EventParam(EventKey.SEARCHCOUNT, String.valueOf(UserListFragment.this.searchCount));
                     params[5] = new EventParam(EventKey.SEARCHTERMSIMILARITY, inclusive);
                     params[6] = new EventParam(EventKey.SEARCHINVOKEDFROM, "Search");
                     params[7] = new EventParam(EventKey.COMMUNITYLABSENABLED, false);
                     // The event is sent even when the page adds no rows, such as an empty result
                     // list.
                     AnalyticsReporter.logEvent(30, MapUtils.mapOf(params), 4);

                     UserListFragment.this.searchCount += 1;
                  }

                  // Advances even when results was null or the view was gone, so the next scroll
                  // asks for the following page: 0, then 25, then 50.
                  UserListFragment.this.offset += UserListFragment.this.pageSize;
               }

               // Cleared after every response, successful or not, so the scroll listener can
               // request again.
               UserListFragment.this.isLoading = false;
               if (UserListFragment.this.binding == null) {
                  return;
               }

               GroupFragmentBinding finalBinding = UserListFragment.this.binding;
               finalBinding.swipeRefresh.setRefreshing(false);
            }
         });
         this.pendingCalls.add(pendingCall);
      }
   }

   @Override
   public final void scrollToTop() {
      GroupFragmentBinding currentBinding = this.binding;
      if (currentBinding == null) {
         return;
      }

      currentBinding.recyclerView.d0(0);
   }

   /**
    * Holds no members; the static Companion field is its only instance.
    */
   public static final class Companion {
   }
}
