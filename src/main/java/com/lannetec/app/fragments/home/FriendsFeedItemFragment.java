/*
 * Builds a horizontal row of friend cards with a title above it. On the first view creation it
 * inflates the layout, checks that the required child views exist, hides the title and enqueues
 * one friends request. When that request succeeds, its callback installs a FriendsListFeedAdapter
 * on the recycler and sets the title text and visibility. The binding is kept between calls, so a
 * later onCreateView returns the same root and sends no new request. onDestroyView drops the
 * binding and cancels every call recorded in pendingCalls.
 */
package com.lannetec.app.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lannetec.app.MainActivity;
import com.lannetec.app.NativeAndroidLayerApplication;
import com.lannetec.mobile.playstore.R;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;

import factory.RequestFactory;

import log.LogSink;

import logging.AppLogger;

import model.FriendsResponse;

import provider.ActivityProvider;

import requests.FriendsRequestConfig;

import viewbindings.FriendsFeedBinding;

import java.util.ArrayList;
import java.util.Iterator;

public final class FriendsFeedItemFragment extends Fragment {
    public FriendsFeedBinding binding;
    public final String TAG = "FriendsFeedItemFragment";
    /**
     * Every enqueued request is added here so that onDestroyView can cancel it. The list is
     * emptied after cancelling.
     */
    public final ArrayList<ApiCall> pendingCalls = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogSink logSink = AppLogger.sink;
        String TAG2 = this.TAG;
        AppLogger.debug(TAG2, "FriendsFeedItemFragment():onCreateView()");
        FriendsFeedBinding binding = this.binding;
        // An existing binding means the views and the request already exist, so its root is
        // returned as is, with no new inflation and no second request.
        if (binding != null) {
            ConstraintLayout root = (ConstraintLayout) binding.root;
            return root;
        }
        View inflate = inflater.inflate(R.layout.fragment_friends_feed_item, container, false);

        // missingId always names the view currently being looked up, so the exception below
        // reports the first missing child. For example, if the recycler is found but the title is
        // not, the message names friends_feed_title.
        int missingId = R.id.friends_feed_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.friends_feed_recycler_view);
        if (recyclerView != null) {
            missingId = R.id.friends_feed_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.friends_feed_title);
            if (textView != null) {
                this.binding = new FriendsFeedBinding((ConstraintLayout) inflate, recyclerView, textView, 20);
                NativeAndroidLayerApplication application = NativeAndroidLayerApplication.instance;
                ActivityProvider.getInstance();
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the layout
                // unreversed, so the cards scroll sideways.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
                FriendsFeedBinding friendsFeedBinding = this.binding;
                ((TextView) friendsFeedBinding.title).setVisibility(8);
                ApiCall friendsCall = RequestFactory.create(FriendsRequestConfig.DEFAULT, "friends", 0, 6);
                friendsCall.enqueue(new ApiCallback() {
                    @Override
                    public void onFailure(ApiCall call, Throwable error) {
                        LogSink logSink2 = AppLogger.sink;
                        String str = FriendsFeedItemFragment.this.TAG;
                        // A failure is only logged. The title stays hidden and the recycler keeps
                        // no adapter.
                        AppLogger.error(str, "Failed to get friends", error, 8);
                    }

                    @Override
                    public void onResponse(ApiCall call, ApiResponse response) {
                        // Unsuccessful responses and null bodies are ignored, which leaves the row
                        // exactly as onCreateView set it up.
                        if (response.rawResponse.isSuccessful()) {
                            FriendsResponse friendsResponse = (FriendsResponse) response.body;
                            if (friendsResponse != null) {
                                // The adapter gets a new ArrayList built from the response's
                                // friends, not the response's own list.
                                ArrayList arrayList = new ArrayList(friendsResponse.getFriends());
                                FriendsListFeedAdapter adapter = new FriendsListFeedAdapter(arrayList);
                                recyclerView.setAdapter(adapter);
                                NativeAndroidLayerApplication instance = NativeAndroidLayerApplication.instance;
                                MainActivity activity = ActivityProvider.getInstance().getActivity();
                                // Title comes from a string resource named by the response, with a generic fallback
                                int identifier = activity.getResources().getIdentifier(friendsResponse.getNameKey(), "string", activity.getPackageName());
                                FriendsFeedItemFragment friendsFeedItemFragment = FriendsFeedItemFragment.this;
                                FriendsFeedBinding friendsFeedBinding2 = friendsFeedItemFragment.binding;
                                TextView textView2 = (TextView) friendsFeedBinding2.title;
                                // getIdentifier yields 0 when the package has no string with that
                                // name, so an unknown or absent key falls back to general_friends.
                                if (identifier == 0) {
                                    identifier = R.string.general_friends;
                                }
                                textView2.setText(activity.getString(identifier));
                                FriendsFeedBinding friendsFeedBinding3 = friendsFeedItemFragment.binding;
                                ((TextView) friendsFeedBinding3.title).setVisibility(friendsResponse.getFriends().isEmpty() ? 8 : 0);
                            }
                        }
                    }
                });
                // The call is recorded only after it is enqueued, so onDestroyView can cancel it
                // if it is still outstanding.
                this.pendingCalls.add(friendsCall);
                FriendsFeedBinding binding2 = this.binding;
                ConstraintLayout root2 = (ConstraintLayout) binding2.root;
                return root2;
            }
        }
        // This is reached only when a findChildViewById lookup above returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        LogSink logSink = AppLogger.sink;
        String TAG2 = this.TAG;
        AppLogger.debug(TAG2, "FriendsFeedItemFragment():onDestroyView()");
        FriendsFeedBinding binding = this.binding;
        if (binding != null) {
            // With the binding cleared, the next onCreateView inflates fresh views and issues a
            // new request instead of returning stale ones.
            this.binding = null;
        }
        // Cancel requests that are still in flight
        ArrayList<ApiCall> arrayList = this.pendingCalls;
        Iterator<ApiCall> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            ApiCall call = iterator.next();
            // Each recorded call is cancelled whether or not it has already completed.
            if (call != null) {
                call.cancel();
            }
        }
        // Clearing the list stops cancelled calls from piling up over repeated view creations and
        // from being cancelled again.
        arrayList.clear();
    }
}
