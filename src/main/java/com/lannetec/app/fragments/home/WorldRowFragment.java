/*
 * Builds one titled row of worlds and fills it from the first available source: a prefetched list,
 * then a feed query, then a tag search. The view and its binding are created once and cached, so a
 * repeated onCreateView returns the same root without fetching again. Each network call is
 * enqueued asynchronously and recorded in activeCalls. Its callback appends results to the row's
 * WorldListFeedAdapter and reveals the title only when items arrived. F tears this down by
 * dropping the binding and cancelling every recorded call, so a later onCreateView inflates and
 * fetches afresh.
 */
package com.lannetec.app.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import client.ApiClient;

import com.bumptech.glide.d_2;

import logging.Logger;

import common.AppLogger;
import common.FeedItemBinding;

import com.lannetec.app.MainActivity;
import com.lannetec.app.api.objects.response.worlds.World;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import feed.FeedItem;
import feed.FeedResponse;

import network.Callback;
import network.Cancelable;
import network.GroupApi2;

import runtime.DefaultConstructorMarker;
import runtime.Intrinsics;

public final class WorldRowFragment extends Fragment {
    /**
     * Calls started by onCreateView; F cancels each one and then clears the list.
     */
    public final ArrayList<Cancelable> activeCalls;
    /**
     * Null until the first onCreateView and again after F; a non-null value makes onCreateView
     * reuse the existing root.
     */
    public FeedItemBinding binding;
    /**
     * count and offset reach only the tag search; the feed query passes its own fixed arguments.
     */
    public final int count;
    public final String logTag;
    public final int offset;
    public final ArrayList<FeedItem> prefetchedWorlds;
    public final String query;
    public final String rowTitle;
    public final String tag;

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public WorldRowFragment(String rowTitle, String query, String tag, ArrayList prefetchedWorlds, int count, int offset, int mask, DefaultConstructorMarker marker) {
        // Bit 1 (rowTitle) is never checked, so the title is always taken as given. Example: mask
        // 48 (16 | 32) keeps query, tag and prefetchedWorlds but forces count to 25 and offset to
        // 0. Mask 8 sets prefetchedWorlds to null, so the row fetches over the network.
        this(rowTitle, (mask & 2) != 0 ? null : query, (mask & 4) != 0 ? null : tag, (mask & 8) != 0 ? null : prefetchedWorlds, (mask & 16) != 0 ? 25 : count, (mask & 32) != 0 ? 0 : offset);
    }

    public WorldRowFragment(String rowTitle, String query, String tag, ArrayList<FeedItem> prefetchedWorlds, int count, int offset) {
        Intrinsics.checkNotNullParameter("rowTitle", rowTitle);
        this.rowTitle = rowTitle;
        this.query = query;
        this.tag = tag;
        this.prefetchedWorlds = prefetchedWorlds;
        this.count = count;
        this.offset = offset;
        this.logTag = "WorldRowFragment";
        this.activeCalls = new ArrayList<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        FeedItemBinding feedItemBinding = this.binding;
        // Returning the cached root skips inflation and the whole fetch below, so no duplicate
        // requests are queued while the binding lives.
        if (feedItemBinding != null) {
            LinearLayout root = (LinearLayout) feedItemBinding.root;
            Intrinsics.checkNotNullExpressionValue("binding.root", root);
            return root;
        }
        View inflate = inflater.inflate(2131558506, container, false);
        // missingId follows each lookup so the exception at the end names the first absent child.
        int missingId = 2131362361;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, 2131362361);
        if (recyclerView != null) {
            missingId = 2131362362;
            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, 2131362362);
            if (textView != null) {
                this.binding = new FeedItemBinding((LinearLayout) inflate, recyclerView, textView);
                // Login state is read once here and picks which of two feed calls the query path
                // uses; it is not checked again when the response arrives.
                boolean loggedIn = MainActivity.currentUser != null;
                final WorldListFeedAdapter worldListFeedAdapter = new WorldListFeedAdapter();
                recyclerView.setAdapter(worldListFeedAdapter);
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                FeedItemBinding feedItemBinding2 = this.binding;
                Intrinsics.checkNotNull(feedItemBinding2);
                final TextView textView2 = (TextView) feedItemBinding2.title;
                // The title starts GONE (8) and is set VISIBLE (0) only once the row has items, so
                // a row with no results shows no heading.
                textView2.setVisibility(8);
                textView2.setText(this.rowTitle);
                ArrayList<FeedItem> arrayList = this.prefetchedWorlds;
                // Source precedence: a non-empty prefetched list wins and no request is made. An
                // empty list counts as absent and falls through to query, then tag. With none of
                // the three, the row stays empty and the title hidden.
                if (arrayList != null && !arrayList.isEmpty()) {
                    worldListFeedAdapter.addWorlds(arrayList);
                    textView2.setVisibility(0);
                } else {
                    ArrayList<Cancelable> arrayList2 = this.activeCalls;
                    String str = this.query;
                    if (str != null) {
                        Cancelable call;
                        if (loggedIn) {
                            // Both branches receive the same query and trailing arguments; only
                            // the login state chooses between them.
                            call = d_2.q(ApiClient.feedApi, str, 0, 6);
                        } else {
                            call = d_2.p(ApiClient.feedApi, str, 0, 6);
                        }
                        call.enqueue(new Callback() {
                            @Override
                            public final void onFailure(Cancelable call, Throwable throwable) {
                                Intrinsics.checkNotNullParameter("call", call);
                                Logger logger = AppLogger.INSTANCE;
                                AppLogger.e(WorldRowFragment.this.logTag, "Failed to get worlds", throwable);
                            }

                            @Override
                            public final void onResponse(Cancelable call, GroupApi2 response) {
                                Intrinsics.checkNotNullParameter("call", call);
                                // A non-successful HTTP status is logged and leaves the row empty;
                                // a successful response with a null body does nothing at all.
                                if (response.raw.isSuccessful()) {
                                    FeedResponse feedResponse = (FeedResponse) response.body;
                                    if (feedResponse != null) {
                                        List<FeedItem> listItems = feedResponse.items();
                                        // An absent or empty item list returns early, so the title
                                        // stays hidden.
                                        if (listItems == null || listItems.isEmpty()) {
                                            Logger logger = AppLogger.INSTANCE;
                                            AppLogger.i(WorldRowFragment.this.logTag, "No worlds found in feed");
                                            return;
                                        }
                                        List<FeedItem> listItems2 = feedResponse.items();
                                        Intrinsics.checkNotNull(listItems2);
                                        // Copied into an ArrayList because addWorlds takes that
                                        // type; the adapter appends these items to whatever it
                                        // already holds.
                                        ArrayList<FeedItem> arrayList4 = new ArrayList<>(listItems2);
                                        Logger logger = AppLogger.INSTANCE;
                                        AppLogger.i(WorldRowFragment.this.logTag, "Loaded " + arrayList4.size() + " worlds");
                                        worldListFeedAdapter.addWorlds(arrayList4);
                                        textView2.setVisibility(arrayList4.isEmpty() ? 8 : 0);
                                    }
                                    return;
                                }
                                Logger logger = AppLogger.INSTANCE;
                                AppLogger.e(WorldRowFragment.this.logTag, "Response was not successful for VRCAPI.feed.getSocialFeedCollection()", null);
                            }
                        });
                        // Recorded after enqueue so F can cancel it if the view is torn down
                        // before the reply arrives.
                        arrayList2.add(call);
                    } else {
                        String str2 = this.tag;
                        // A null or empty tag starts no request, leaving the row blank with its
                        // title hidden.
                        if (str2 != null && str2.length() != 0) {
                            // tag, count and offset come from the constructor; with the defaults
                            // 25 and 0 this asks for up to 25 matches starting at the first. The
                            // remaining arguments are passed as written.
                            Cancelable cancelableSearchWorlds = ViewFinder.searchWorlds(ApiClient.worldsApi, null, null, null, false, this.tag, null, this.count, this.offset, 63487);
                            cancelableSearchWorlds.enqueue(new Callback() {
                                @Override
                                public final void onFailure(Cancelable call, Throwable throwable) {
                                    Intrinsics.checkNotNullParameter("call", call);
                                    Logger logger = AppLogger.INSTANCE;
                                    AppLogger.e(WorldRowFragment.this.logTag, "Failed to get worlds", throwable);
                                }

                                @Override
                                public final void onResponse(Cancelable call, GroupApi2 response) {
                                    Intrinsics.checkNotNullParameter("call", call);
                                    if (response.raw.isSuccessful()) {
                                        ArrayList<FeedItem> arrayList3 = new ArrayList<>();
                                        ArrayList arrayList4 = (ArrayList) response.body;
                                        // An absent or empty body returns before any mapping, so a
                                        // tag with no matches only logs and leaves the title
                                        // hidden.
                                        if (arrayList4 == null || arrayList4.isEmpty()) {
                                            Logger logger = AppLogger.INSTANCE;
                                            AppLogger.i(WorldRowFragment.this.logTag, "No worlds found with tag " + WorldRowFragment.this.tag);
                                            return;
                                        }
                                        if (arrayList4 != null) {
                                            Iterator it = arrayList4.iterator();
                                            while (it.hasNext()) {
                                                World world = (World) it.next();
                                                // Each World becomes a FeedItem of type "world",
                                                // built from the world id (passed in two positions),
                                                // its name and its image URL, with the other fields
                                                // null. WorldListFeedAdapter reads name and imageUrl
                                                // from it.
                                                arrayList3.add(new FeedItem(world.id(), "world", world.name(), world.id(), world.imageUrl(), null, null, null, null, null, null,
                                                        null, null, 8160, null));
                                            }
                                        }
                                        worldListFeedAdapter.addWorlds(arrayList3);
                                        textView2.setVisibility(arrayList3.isEmpty() ? 8 : 0);
                                        return;
                                    }
                                    Logger logger = AppLogger.INSTANCE;
                                    AppLogger.e(WorldRowFragment.this.logTag, "Response was not successful for VRCAPI.worlds.getWorlds()", null);
                                }
                            });
                            arrayList2.add(cancelableSearchWorlds);
                        }
                    }
                }
                FeedItemBinding feedItemBinding3 = this.binding;
                Intrinsics.checkNotNull(feedItemBinding3);
                LinearLayout root2 = (LinearLayout) feedItemBinding3.root;
                Intrinsics.checkNotNullExpressionValue("binding.root", root2);
                return root2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void F() {
        this.F = true;
        Logger logger = AppLogger.INSTANCE;
        AppLogger.d(this.logTag, "WorldRowFragment():onDestroyView()");
        FeedItemBinding feedItemBinding = this.binding;
        if (feedItemBinding != null) {
            // Dropping the binding makes the next onCreateView inflate a new view and start new
            // requests instead of returning the old root.
            this.binding = null;
        }
        ArrayList<Cancelable> arrayList = this.activeCalls;
        // Null entries are skipped, and every recorded call is cancelled whether or not it has
        // finished. The list is then cleared so the same calls are not cancelled again.
        for (Cancelable cancelable : arrayList) {
            if (cancelable != null) {
                cancelable.cancel();
            }
        }
        arrayList.clear();
    }
}
