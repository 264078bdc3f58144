/*
 * Shows paged world search results in a two-argument grid layout with pull-to-refresh. search()
 * records the caller's tag, decides whether the query resets the list, and sends one page request
 * built from ApiClient.worldsApi, the current offset and pageSize. Its callback appends the page
 * to WorldListAdapter, advances offset by 26 and reports an analytics event. The scroll listener
 * calls search() again for the following page, and isLoading keeps those calls from overlapping.
 * The binding only exists between view creation and F(), so callbacks check it for null before
 * touching views.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import logging.AppLogger;

import com.lannetec.app.api.interfaces.WorldsApi;

import util.ViewFinder;

import recycler.RecyclerScrollListener;

import java.util.ArrayList;
import java.util.Iterator;

import network.Cancelable;
import network.ApiCallback;
import network.GroupApi2;

import databinding.GroupFragmentBinding;

import ui.ScrollToTopAware;

import client.ApiClient;

import analytics.AnalyticsTracker;
import analytics.AnalyticsReporter;
import analytics.EventKey;

import pairs.EventParam;

import collections.MapUtils;

import text.TextSimilarity;

public final class WorldListFragment extends Fragment implements ScrollToTopAware {

   public static final Companion Companion = new Companion();
   /**
    * Null before the view is built and after F(); code outside onCreateView checks it before use.
    */
   public GroupFragmentBinding binding;
   public final String logTag = "WorldListFragment";
   /**
    * Holds every call enqueued by search() so F() can cancel them all; nothing else removes
    * entries.
    */
   public final ArrayList pendingCalls = new ArrayList();
   /**
    * Set when a request is enqueued and cleared by either callback; the scroll listener does not
    * request another page while it is set.
    */
   public boolean isLoading;
   /**
    * Query whose pages fill the adapter; while it is empty, search() makes no request.
    */
   public String query = "";
   public final int pageSize = 26;
   /**
    * Starts at the default 0, so paging stays off until the first successful page moves it to 26.
    */
   public int offset;
   private int resultsGeneration = 0;
   /**
    * First query reported to analytics; clearResults() does not reset it.
    */
   public String initialQuery = "";
   public int searchCount = 0;
   /**
    * Holds the tag passed to the most recent search().
    */
   public String tag;
   /**
    * Created with the fragment, so loaded worlds outlive a recreated view.
    */
   public final WorldListAdapter adapter = new WorldListAdapter();

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      AppLogger.debug(this.logTag, "WorldListFragment():onCreateView()");
      GroupFragmentBinding current;
      ConstraintLayout rootView;
      // An existing binding means the view was built earlier, so its root is returned instead of
      // inflating again.
      if (this.binding != null) {
         current = this.binding;
         rootView = current.root;
         return rootView;
      } else {
         View view = inflater.inflate(2131558561, container, false);
         // missingId follows the lookup in progress, so the exception below names the first child
         // that was not found.
         int missingId = 2131362599;
         TextView ifNotNull = (TextView) ViewFinder.findChild(view, 2131362599);
         if (ifNotNull != null) {
            missingId = 2131362901;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findChild(view, 2131362901);
            if (swipeRefresh != null) {
               missingId = 2131363156;
               RecyclerView recyclerView = (RecyclerView) ViewFinder.findChild(view, 2131363156);
               if (recyclerView != null) {
                  ConstraintLayout root = (ConstraintLayout) view;
                  // The binding is stored only after all three children were found.
                  GroupFragmentBinding newBinding = new GroupFragmentBinding(root, ifNotNull, swipeRefresh, recyclerView, 9);
                  this.binding = newBinding;
                  recyclerView.setAdapter(this.adapter);
                  current = this.binding;
                  current.recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
                  GroupFragmentBinding scrollBinding = this.binding;
                  // Loads the next page once the list can no longer scroll down
                  scrollBinding.recyclerView.h(new RecyclerScrollListener() {
                     @Override
                     public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (!WorldListFragment.this.isLoading && !recyclerView.canScrollVertically(1)) {
                           // Nothing is requested before the first page succeeds, because offset
                           // is still 0; the empty newQuery with replace false continues the
                           // current query at the current offset.
                           if (WorldListFragment.this.offset > 0) {
                              WorldListFragment.this.search(null, false, "");
                           }

                        }
                     }
                  });
                  current = this.binding;
                  current.swipeRefresh.setOnRefreshListener(new FragmentActionListener(20, this));
                  current = this.binding;
                  rootView = current.root;
                  return rootView;
               }
            }
         }

         // Reached only when a lookup returned null, with missingId set to the id of that lookup.
         String resourceName = view.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: " + resourceName);
      }
   }

   @Override
   public final void F() {
      super.F = true;
      AppLogger.debug(this.logTag, "WorldListFragment():onDestroyView()");
      // The refresh listener is removed before the binding is dropped, so the old layout cannot
      // call back into this fragment.
      if (this.binding != null) {
         GroupFragmentBinding currentBinding = this.binding;
         currentBinding.swipeRefresh.setOnRefreshListener(null);
         this.binding = null;
      }

      // In-flight searches are cancelled with the view; any callback that still runs sees binding
      // null and skips the list update.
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
    * Resets offset and query and empties the adapter, notifying with the size taken before
    * clear(); 52 worlds give notifyItemRangeRemoved(0, 52). Analytics state is kept.
    */
   public final void clearResults() {
      AppLogger.debug(this.logTag, "WorldListFragment():clear()");
      this.offset = 0;
      this.query = "";
      this.resultsGeneration += 1;
      WorldListAdapter listAdapter = this.adapter;
      AppLogger.debug(listAdapter.logTag, "WorldListAdapter():clearWorlds()");
      ArrayList worlds = listAdapter.worlds;
      int size = worlds.size();
      worlds.clear();
      listAdapter.observable.notifyItemRangeRemoved(0, size);
   }

   /**
    * A non-empty newQuery that differs from query starts over from offset 0, and replace forces
    * the reset even for an equal or empty query; otherwise the current query continues. With
    * "castle" and one page loaded, search(t, false, "castle") requests offset 26, and search(t,
    * true, "") clears and makes no request.
    */
   public final void search(String tag, boolean replace, String newQuery) {
      String fragmentTag = this.logTag;
      StringBuilder message = new StringBuilder("WorldListFragment():search(");
      message.append(newQuery);
      message.append(')');
      AppLogger.debug(fragmentTag, message.toString());
      this.tag = tag;
      if (!newQuery.equals(this.query) && newQuery.length() > 0) {
         this.clearResults();
         this.query = newQuery;
      } else if (replace) {
         this.clearResults();
         this.query = newQuery;
      }

      // With no query there is nothing to fetch, so only the spinner is stopped; isLoading is not
      // changed.
      if (this.query.length() == 0) {
         if (this.binding == null) {
            return;
         }

         GroupFragmentBinding currentBinding = this.binding;
         currentBinding.swipeRefresh.setRefreshing(false);
      } else {
         this.isLoading = true;
         WorldsApi worldsApi = ApiClient.worldsApi;
         // Relevance order, with the page window taken from pageSize and offset; the offset is
         // read now and only moved when a response arrives.
         Cancelable pendingCall = ViewFinder.search(worldsApi, this.query, null, "relevance", true, null, null, this.pageSize, this.offset, 64254);
         final int requestGeneration = this.resultsGeneration;
         pendingCall.enqueue(new ApiCallback() {
            @Override
            public void onFailure(Cancelable call, Throwable t) {
               // offset is not advanced on failure, so the next attempt requests the same page
               // again.
               // A call cancelled in F() did not fail, so it shows no toast.
               if (!call.isCanceled()) {
                  AnalyticsTracker.showToast(2131952354, 0, 4);
               }
               String fragmentTag = WorldListFragment.this.logTag;
               StringBuilder message = new StringBuilder("WorldListFragment():search(");
               message.append(newQuery);
               message.append("):VRCAPI.getWorlds.getWorlds(query=");
               message.append(WorldListFragment.this.query);
               message.append("):onFailure()");
               AppLogger.error(fragmentTag, message.toString(), t);
               WorldListFragment.this.isLoading = false;
               if (WorldListFragment.this.binding != null) {
                  GroupFragmentBinding currentBinding = WorldListFragment.this.binding;
                  currentBinding.swipeRefresh.setRefreshing(false);
               }

            }

            @Override
            public void onResponse(Cancelable call, GroupApi2 response) {
               String fragmentTag = WorldListFragment.this.logTag;
               StringBuilder message = new StringBuilder("WorldListFragment():search(");
               message.append(newQuery);
               message.append("):VRCAPI.worlds.getWorlds(query=");
               message.append(WorldListFragment.this.query);
               message.append("):onResponse()");
               AppLogger.debug(fragmentTag, message.toString());
               // A non-success status skips the append and the offset step, but still clears
               // isLoading and the spinner below.
               if (response.rawResponse.isSuccessful() && requestGeneration == WorldListFragment.this.resultsGeneration) {
                  ArrayList results = (ArrayList)response.body;
                  int visibility;
                  // A page that arrives after the view is gone is not added, but offset still
                  // advances.
                  if (results != null && WorldListFragment.this.binding != null) {
                     WorldListAdapter listAdapter = WorldListFragment.this.adapter;
                     AppLogger.debug(listAdapter.logTag, "WorldListAdapter():addWorlds()");
                     ArrayList items = listAdapter.worlds;
                     items.addAll(results);
                     // The block starts at the old size: 26 worlds plus a 26-item page give
                     // notifyItemRangeInserted(26, 26).
                     listAdapter.notifyItemRangeInserted(items.size() - results.size(), results.size());
                     GroupFragmentBinding currentBinding = WorldListFragment.this.binding;
                     TextView emptyText = currentBinding.emptyText;
                     View emptyView;
                     // The empty-state text is hidden (GONE) once any world is listed and shown
                     // (VISIBLE) while the list is empty.
                     if (listAdapter.worlds.size() > 0) {
                        emptyView = (View)emptyText;
                        visibility = 8;
                     } else {
                        emptyView = (View)emptyText;
                        visibility = 0;
                     }

                     emptyView.setVisibility(visibility);
                     // Similarity to the first query of this session, once one is known
                     String inclusive = "";
                     if (WorldListFragment.this.initialQuery.length() > 0) {
                        inclusive = String.valueOf(TextSimilarity.compare(WorldListFragment.this.query, WorldListFragment.this.initialQuery));
                     }

                     // Capturing initialQuery after the similarity step means the first event has
                     // an empty similarity; later events compare their query with that first one.
                     if (WorldListFragment.this.searchCount == 0) {
                        String currentQuery = WorldListFragment.this.query;
                        WorldListFragment.this.initialQuery = currentQuery;
                     }

                     EventParam[] params = new EventParam[8];
                     EventKey termKey = EventKey.SEARCHTERM;
                     String term = WorldListFragment.this.query;
                     params[0] = new EventParam(termKey, term);
                     params[1] = new EventParam(EventKey.SEARCHAREA, "world");
                     params[2] = new EventParam(EventKey.SEARCHTYPE, "Relevance,title,tags,description,author");
                     params[3] = new EventParam(EventKey.SEARCHTERMINITIAL, WorldListFragment.this.initialQuery);
                     params[4] = new EventParam(EventKey.SEARCHCOUNT, String.valueOf(WorldListFragment.this.searchCount));
                     params[5] = new EventParam(EventKey.SEARCHTERMSIMILARITY, inclusive);
                     params[6] = new EventParam(EventKey.SEARCHINVOKEDFROM, "Search");
                     params[7] = new EventParam(EventKey.COMMUNITYLABSENABLED, false);
                     // Sent even for a page with no new worlds.
                     AnalyticsReporter.logEvent(30, MapUtils.mapOf(params), 4);

                     WorldListFragment.this.searchCount += 1;
                  }

                  // Advances even when results was null or the view was gone: 0, then 26, then 52.
                  WorldListFragment.this.offset += WorldListFragment.this.pageSize;
               }

               // Cleared after every response so the scroll listener can request again.
               WorldListFragment.this.isLoading = false;
               if (WorldListFragment.this.binding == null) {
                  return;
               }

               GroupFragmentBinding finalBinding = WorldListFragment.this.binding;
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
    * Has no members; the static Companion field holds its only instance.
    */
   public static final class Companion {
   }
}
