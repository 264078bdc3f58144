/*
 * Adapter over a caller-supplied list of Friend that shows each entry as a small card.
 * onCreateViewHolder inflates the item layout, checks that five children exist and wraps the ones
 * it uses in a FriendItemSmallBinding held by FriendsListFeedCardViewHolder. onBindViewHolder
 * loads the avatar, fades in the name and subscribes to the friend's status live data, which
 * updates the status icon. It also attaches a click listener. The list is kept by reference, so
 * the item count follows its current size.
 */
package com.lannetec.app.fragments.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lannetec.mobile.playstore.R;

import de.hdodenhof.circleimageview.CircleImageView;

import images.ImageLoaderProvider;

import itembindings.FriendItemSmallBinding;

import listeners.FriendClickListener;

import livedata.LiveDataHolder;

import log.LogSink;

import logging.AppLogger;

import model.Friend;

import java.util.ArrayList;

public final class FriendsListFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is stored as passed in. getItemCount and onBindViewHolder both read it directly.
     */
    public final ArrayList<Friend> friends;
    public final String TAG = "FriendsListFeedAdapter";

    public final class FriendsListFeedCardViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_FLAG = 0;
        public final FriendItemSmallBinding binding;

        public FriendsListFeedCardViewHolder(FriendItemSmallBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public FriendsListFeedAdapter(ArrayList<Friend> arrayList) {
        super();
        this.friends = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.friends.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogSink logSink = AppLogger.sink;
        String str = this.TAG;
        StringBuilder sb = new StringBuilder("FriendsListFeedAdapter():onBindViewHolder(position=");
        sb.append(position);
        sb.append(")");
        AppLogger.debug(str, sb.toString());
        // The cast holds because onCreateViewHolder only ever creates
        // FriendsListFeedCardViewHolder.
        FriendsListFeedCardViewHolder folk = (FriendsListFeedCardViewHolder) holder;
        // A position at or past the list size leaves the holder untouched, and it keeps whatever
        // it last showed.
        if (position < this.friends.size()) {
            Friend clubMemberProfile = this.friends.get(position);
            Friend friend = clubMemberProfile;
            CircleImageView circleImageView = folk.binding.image;
            // The avatar is loaded from the friend's icon URL into the circular image view through
            // the shared image loader.
            ImageLoaderProvider.get().load(friend.getIconUrl()).into(circleImageView, null);
            TextView textView = folk.binding.name;
            textView.setText(friend.getDisplayName());
            // The name starts fully transparent and fades to opaque over 500 ms after a 300 ms
            // delay. Each rebind of a recycled holder replays the fade.
            textView.setAlpha(0.0f);
            textView.animate().alpha(1.0f).setStartDelay(300L).setDuration(500L).start();
            textView.setVisibility(0);
            // The bind$1 callback, given this holder, sets its status icon whenever the friend's
            // status live data supplies a non-null value.
            LiveDataHolder.INSTANCE.observe(friend.getStatusLiveData(), new FriendsListFeedAdapter$FriendsListFeedCardViewHolder$bind$1(folk));
            // Tapping the avatar passes this friend to a FriendClickListener.
            folk.binding.image.setOnClickListener(new FriendClickListener(friend, 0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LogSink logSink = AppLogger.sink;
        AppLogger.debug(this.TAG, "FriendsListFeedAdapter():onCreateViewHolder()");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_friend_item_small, viewGroup, false);
        // friend_item_add and friend_item_plus are checked only for presence. They are not kept in
        // the binding.
        int missingId = R.id.friend_item_add;
        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.friend_item_add)) != null) {
            missingId = R.id.friend_item_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.friend_item_name);
            if (textView != null) {
                missingId = R.id.friend_item_plus;
                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.friend_item_plus)) != null) {
                    missingId = R.id.friend_item_small_image;
                    CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(inflate, R.id.friend_item_small_image);
                    if (circleImageView != null) {
                        missingId = R.id.friend_item_status;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.friend_item_status);
                        if (imageView != null) {
                            return new FriendsListFeedCardViewHolder(new FriendItemSmallBinding((ConstraintLayout) inflate, textView, circleImageView, imageView));
                        }
                    }
                }
            }
        }
        // This is reached when any of the five required children is missing, and missingId names
        // the first one not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
