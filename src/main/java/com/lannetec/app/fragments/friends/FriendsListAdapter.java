/*
 * Binds Friend objects into list cards showing name, status text, status icon, avatar and
 * location. Each holder remembers the id it last showed, so binding the same friend again changes
 * nothing. Ordinary locations are parsed to a world id and turned into a world name through
 * WorldRepository. The names are cached per adapter in worldNameCache, so later cards for the same
 * world skip the lookup.
 */
package com.lannetec.app.fragments.friends;

import A5.OnFeedClickListener;

import G5.FriendClickListener;

import V4.ImageLoader;

import Y4.ActivityProvider;

import a6.WorldRepository;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import b4.Logger;

import b6.AppLogger;
import b6.GroupInstanceInfo;

import com.lannetec.app.NativeAndroidLayerApplication;
import com.lannetec.app.api.objects.response.worlds.World;

import f6.v_2;

import i0.A_2;
import i0.W_2;

import i4.InstanceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import m5.Friend;

import t6.i_2;

import x5.FriendsListCardBinding;

public final class FriendsListAdapter extends A_2 {
    public final ArrayList friends;
    public final String logTag = "FriendsListAdapter";
    /**
     * Maps world id to world name; filled only by successful lookups and never cleared in this
     * class.
     */
    public final HashMap worldNameCache;
    private final HashMap<String, World> worldCache = new HashMap<>();

    public final class FriendsListCardViewHolder extends W_2 {
        public static final int $stable = 0;
        public final FriendsListCardBinding binding;
        /**
         * Starts empty so the first bind always runs; a friend whose id equals the last bound one
         * skips every view update, even if other fields changed.
         */
        public String boundUserId;

        public FriendsListCardViewHolder(FriendsListCardBinding binding) {
            super(binding.root);
            i_2.e("binding", binding);
            this.binding = binding;
            this.boundUserId = "";
        }
    }

    public FriendsListAdapter(ArrayList<Friend> friends) {
        i_2.e("friends", friends);
        this.friends = friends;
        this.worldNameCache = new HashMap(0);
    }

    @Override
    public final int a() {
        return this.friends.size();
    }

    @Override
    public final void h(W_2 viewHolder, int position) {
        FriendsListCardViewHolder holder = (FriendsListCardViewHolder) viewHolder;
        Object item = this.friends.get(position);
        i_2.d("friends[position]", item);
        Friend friend = (Friend) item;
        if (!i_2.a(friend.getId(), holder.boundUserId)) {
            holder.boundUserId = friend.getId();
            FriendsListCardBinding binding = holder.binding;
            binding.nameText.setText(friend.getDisplayName());
            TextView statusText = binding.statusText;
            NativeAndroidLayerApplication instance = NativeAndroidLayerApplication.instance;
            statusText.setText(friend.getStatusDescription(ActivityProvider.get()));
            binding.extraInfo.setVisibility(8);
            TextView locationText = binding.locationText;
            locationText.setVisibility(0);
            binding.locationButton.setVisibility(0);
            binding.locationButton.setOnClickListener(null);
            // The special values private, offline and traveling are not parsed: offline hides the
            // location text, and the other two show the raw string.
            if (i_2.a(friend.getLocation(), "private") || i_2.a(friend.getLocation(), "offline") || i_2.a(friend.getLocation(), "traveling")) {
                if (i_2.a(friend.getLocation(), "offline")) {
                    locationText.setVisibility(8);
                } else {
                    locationText.setText(friend.getLocation());
                }
            } else {
                GroupInstanceInfo info = InstanceUtils.parseLocation(friend.getLocation());
                String worldId = info.worldId;
                // On a cache hit the text and the location button listener come from the cached
                // entries.
                if (this.worldNameCache.containsKey(worldId)) {
                    locationText.setText((CharSequence) this.worldNameCache.get(worldId));
                    World cachedWorld = this.worldCache.get(worldId);
                    binding.locationButton.setOnClickListener(cachedWorld != null ? new OnFeedClickListener(friend, cachedWorld, info, 2) : null);
                } else {
                    // The callback writes to the binding only while the holder still shows this
                    // friend; a null world leaves the text and the button as they were.
                    WorldRepository.INSTANCE.getWorld(worldId, null, result -> {
                        World world = (World) result;
                        if (world != null) {
                            Logger logger = AppLogger.logger;
                            AppLogger.debug(this.logTag, "Loaded world: " + world.getName());
                            this.worldNameCache.put(world.getId(), world.getName());
                            this.worldCache.put(world.getId(), world);
                            if (i_2.a(friend.getId(), holder.boundUserId)) {
                                binding.locationText.setText(world.getName());
                                binding.locationButton.setOnClickListener(new OnFeedClickListener(friend, world, info, 2));
                            }
                        }
                        return v_2.a;
                    });
                }
            }
            binding.statusIcon.setImageResource(friend.getStatusIconRes());
            // Offline friends also lose the location button.
            if (i_2.a(friend.getLocation(), "offline")) {
                binding.locationButton.setVisibility(8);
            }
            binding.root.setOnClickListener(new FriendClickListener(friend, 0));
            ImageLoader.get().load(Friend.getAvatarUrl(friend)).into(binding.avatarImage, null);
        }
    }

    @Override
    public final W_2 i(ViewGroup parent, int viewType) {
        i_2.e("parent", parent);
        Logger logger = AppLogger.logger;
        AppLogger.debug(this.logTag, "FriendsListAdapter():onCreateViewHolder()");
        return new FriendsListCardViewHolder(FriendsListCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }
}
