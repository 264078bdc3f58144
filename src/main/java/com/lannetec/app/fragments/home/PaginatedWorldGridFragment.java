/*
 * Provides one paginated block of world rows as plain views for the home feed. toFeedItem inflates
 * half of pageSize placeholder rows, returns them at once, and starts a request for one page of
 * the named collection. When a successful response arrives, its worlds are split into pairs and
 * each pair fills one placeholder's GridView in order. Which request builder is used depends on
 * whether MainActivity.currentUser is set. The caller advances pageIndex before each further call,
 * and a successful response clears hostFragment's loadingMore flag.
 */
package com.lannetec.app.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import logging.Logger;

import logs.AppLogger;

import com.lannetec.app.MainActivity;
import com.lannetec.app.R;

import g6.A_2;
import g6.p_2;

import instances.InstanceUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import models.SocialFeedCollection;

import l7.L_2;
import l7.d_2;
import l7.g_2;

import t6.f;

import users.CurrentUser;

import api.ApiClient;

import z6.e_2;

import a.a_2;

public final class PaginatedWorldGridFragment extends Fragment {
    public final String rowTitle;
    public final String collectionName;
    public final String logTag = "PaginatedWorldGridFragment";
    /**
     * Read by each request and advanced by HomeFeedFragment's scroll listener before it calls
     * toFeedItem again.
     */
    public int pageIndex;
    public final int pageSize;
    /**
     * May stay null; the response handler then skips clearing loadingMore.
     */
    public HomeFeedFragment hostFragment;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        AppLogger.debug(this.logTag, "PaginatedWorldGridFragment():onCreateView()");
        View view = inflater.inflate(R.layout.fragment_world_row, container, false);
        AppCompatTextView title = (AppCompatTextView) view.findViewById(R.id.title);
        // Every placeholder row receives the title here, while the response handler makes the
        // title visible only on the first row of page 0.
        title.setText(this.rowTitle);
        return view;
    }

    // Bit 4 of defaults means pageIndex falls back to 0
    public PaginatedWorldGridFragment(String rowTitle, String collectionName, int pageIndex, int defaults,
                                      f marker) {
        // With defaults 4 and pageIndex 7 the result is page 0, because 4 & 4 is non-zero; with
        // defaults 0, page 7 is kept. The marker argument is ignored.
        this(rowTitle, collectionName, (defaults & 4) != 0 ? 0 : pageIndex);
    }

    public PaginatedWorldGridFragment(String rowTitle, String collectionName, int pageIndex) {
        super();
        this.rowTitle = rowTitle;
        this.collectionName = collectionName;
        this.pageIndex = pageIndex;
        // Fixed at 20, so every call builds 20 / 2 = 10 placeholder rows of two worlds each.
        this.pageSize = 20;
    }

    public final ArrayList<View> toFeedItem(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        AppLogger.debug(this.logTag, "PaginatedWorldGridFragment():toFeedItem()");
        ArrayList<View> list = new ArrayList<>();
        int num = this.pageSize;
        int row = num / 2;

        int rowIndex = 0;
        while (rowIndex < row) {
            // Each placeholder comes from a fresh onCreateView call, so the rows are distinct
            // views that the response can fill independently.
            list.add(onCreateView(inflater, container, savedInstanceState));
            rowIndex++;
        }

        String collection = this.collectionName;
        CurrentUser currentUser = MainActivity.currentUser;
        // Both builders receive the feed API, the collection name, the current pageIndex and 4;
        // only the presence of a current user decides between q and p.
        d_2 call =

        ((currentUser != null) ? com.bumptech.glide.d_2.q(ApiClient.feedApi, collection, this.pageIndex, 4) : com.bumptech.glide.d_2.p(ApiClient.feedApi, collection, this.pageIndex, 4));
        // The callback captures this call's placeholder list, so a response fills exactly the rows
        // returned by the same toFeedItem call even if later pages have been requested since.
        call.k(new g_2() {
            public final PaginatedWorldGridFragment fragment = PaginatedWorldGridFragment.this;
            public final ArrayList views = list;

            @Override
            public final void k(d_2 call, Throwable throwable) {
                Logger logger = AppLogger.logger;
                AppLogger.error(this.fragment.logTag, "Failed to get worlds", throwable);
            }

            @Override
            public final void o(d_2 call, L_2 response) {
                Logger logger = AppLogger.logger;
                AppLogger.debug(this.fragment.logTag,
                        "PaginatedWorldGridFragment():toFeedItem():VRCAPI.feed.getSocialFeedCollection():onResponse()");
                // The body is read only when response.a.k() holds; otherwise just a debug line is
                // written.
                if (response.a.k()) {
                    SocialFeedCollection body = (SocialFeedCollection) response.b;
                    if (body != null) {
                        List worlds = body.getWorlds();
                        if (worlds != null) {
                            AppLogger.debug(this.fragment.logTag,
                                    "Loaded " + ((Collection) worlds).size() + " worlds");
                            // Split the worlds into rows of two
                            Iterable source = (Iterable) worlds;
                            InstanceUtils.checkWindowSize(2, 2);
                            ArrayList rows;
                            // For random-access lists, rows are built by index. With 5 worlds,
                            // fullRows is 2 and partialRow is 1; starts 0, 2 and 4 give rows [w0,
                            // w1], [w2, w3] and [w4], because the last rowSize is 5 - 4 = 1.
                            if (source instanceof RandomAccess && source instanceof List) {
                                List sourceList = (List) source;
                                int size = sourceList.size();
                                int fullRows = size / 2;
                                int partialRow = size % 2 == 0 ? 0 : 1;
                                rows = new ArrayList<>(fullRows + partialRow);
                                // The start >= 0 test ends the loop if start += 2 ever overflows.
                                for (int start = 0; start >= 0 && start < size; start += 2) {
                                    int rowSize = size - start;
                                    if (2 <= rowSize) {
                                        rowSize = 2;
                                    }
                                    ArrayList rowItems = new ArrayList<>(rowSize);
                                    for (int offset = 0; offset < rowSize; offset++) {
                                        rowItems.add(sourceList.get(offset + start));
                                    }
                                    rows.add(rowItems);
                                }
                            } else {
                                // Other sources are chunked through an iterator instead; an empty
                                // source takes p_2.a as its chunks and produces no rows.
                                rows = new ArrayList<>();
                                Iterator sourceIterator = source.iterator();
                                Iterator chunks;
                                if (!sourceIterator.hasNext()) {
                                    chunks = p_2.a;
                                } else {
                                    A_2 windowBlock = new A_2(sourceIterator, null);
                                    e_2 builder = new e_2();
                                    chunks = builder;
                                    builder.c = a_2.e(builder, builder, windowBlock);
                                }
                                while (chunks.hasNext()) {
                                    rows.add((List) chunks.next());
                                }
                            }

                            int index = 0;
                            Iterator numeratedRows = rows.iterator();

                            while (numeratedRows.hasNext()) {
                                int i = index + 1;
                                List rowWorlds = (List) numeratedRows.next();
                                // Row k fills placeholder k, so the order of worlds in the
                                // response is the order they appear in the feed.
                                View view = (View) this.views.get(index);
                                if (view != null) {
                                    GridView grid = (GridView) view.findViewById(R.id.world_grid);

                                    // Only the first row of the first page shows the title, so
                                    // appended pages continue the grid without repeating the
                                    // heading.
                                    if (this.fragment.pageIndex == 0 && index == 0) {
                                        TextView title = (TextView) view.findViewById(R.id.title);
                                        title.setVisibility(0);
                                        title.setText(this.fragment.rowTitle);
                                    }

                                    // Each GridView gets its own adapter holding just that row's
                                    // one or two worlds.
                                    WorldGridAdapter adapter = new WorldGridAdapter(rowWorlds);
                                    grid.setAdapter(adapter);
                                }

                                index = i;
                            }


                            HomeFeedFragment hostFragment = this.fragment.hostFragment;
                            if (hostFragment != null) {
                                Logger loggerLocal = AppLogger.logger;
                                AppLogger.debug(hostFragment.logTag,
                                        "More worlds loaded");
                                // Clearing the flag lets the feed's scroll listener request the
                                // next page; the initial page-0 response from loadFeed also clears
                                // it.
                                hostFragment.loadingMore = false;
                            }
                        }
                    }
                } else {
                    AppLogger.debug(this.fragment.logTag,
                            "Response was not successful for VRCAPI.feed.getSocialFeedCollection()");
                }
            }
        });
        return list;
    }
}
