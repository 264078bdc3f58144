/*
 * Fills a RecyclerView with one row per running instance of a single world. Each entry in
 * instances is a list whose element 0 is the instance location and element 1 its user count.
 * onBindViewHolder prefixes the location with the world id, parses it, and writes the instance
 * number, access type, region, owner, closed state and count into the row's binding. The owner
 * name arrives later from a user or group lookup, and the row's click builds a confirmation dialog
 * whose yes action reports the join. onCreateViewHolder must produce the WorldInstanceViewHolder
 * that onBindViewHolder casts to.
 */
package com.lannetec.app.fragments.worlds;

import strings.StringUtils;

import chars.CharUtils;

import provider.ActivityProvider;

import handlers.GroupHandler;
import handlers.TextHelper;
import handlers.UpgradeStatusStore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.Analytics;
import common.GroupInstanceInfo;

import com.lannetec.app.api.objects.response.worlds.World;

import views.ViewFinder;

import core.Unit;

import recycler.RecyclerAdapter;
import recycler.RecyclerViewHolder;

import instanceinfo.InstanceUtils;

import groups.Group;

import jvm.Intrinsics;

import users.User;

import databinding.ItemWorldInstanceBinding;

import tracking.AnalyticsTracker;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public final class WorldInstancesListAdapter extends RecyclerAdapter {
    /**
     * Rows shown by the adapter, which only reads them. Each inner list needs at least two
     * elements, the location and then the count, or binding throws.
     */
    public final ArrayList<List<String>> instances;
    /**
     * World that every row belongs to. Its id is joined to each location before parsing, and its
     * author name is the owner fallback.
     */
    public final World world;

    /**
     * Row holder that keeps the view binding so binding never repeats view lookups. The view
     * handed to super is the binding's root.
     */
    public final class WorldInstanceViewHolder extends RecyclerViewHolder {
        public final ItemWorldInstanceBinding binding;

        public WorldInstanceViewHolder(ItemWorldInstanceBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter("binding", binding);
            this.binding = binding;
        }
    }

    public WorldInstancesListAdapter(ArrayList<List<String>> instances, World world) {
        super();
        Intrinsics.checkNotNullParameter("instances", instances);
        Intrinsics.checkNotNullParameter("world", world);
        this.instances = instances;
        this.world = world;
    }

    @Override
    public final int getItemCount() {
        // The row count follows the instances list directly.
        return this.instances.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        WorldInstanceViewHolder holder = (WorldInstanceViewHolder)viewHolder;
        World world = this.world;
        // Element 0 of the row's list is the location; an empty row list throws here.
        String location = (String)((List)this.instances.get(position)).get(0);
        // The parser receives the full world-and-instance string: world id "abc" with location
        // "123" gives "abc:123".
        GroupInstanceInfo instanceInfo = InstanceUtils.parseInstance(world.getId() + ":" + location);
        String authorName = world.getAuthorName();
        Intrinsics.checkNotNullParameter("location", location);
        Intrinsics.checkNotNullParameter("authorName", authorName);
        ItemWorldInstanceBinding binding = holder.binding;
        TextHelper textHelper = TextHelper.INSTANCE;
        TextView instanceNumberView = binding.instanceNumber;
        // Shown as "#" plus the parsed instance number, tinted with the parsed color.
        String instanceNumberText = "#" + instanceInfo.instanceNumber;
        TextHelper.setColoredText(instanceInfo.color, instanceNumberView, instanceNumberText);
        String accessType = instanceInfo.accessType;
        // Only the first character is upper-cased, so "public" shows as "Public". An empty access
        // type skips this step and is shown empty.
        if(accessType.length() > 0) {
            char first = accessType.charAt(0);
            accessType = (Character.isLowerCase(first) ? CharUtils.toUpperCase(first) : String.valueOf(first)) + accessType.substring(1);
            Intrinsics.checkNotNullExpressionValue("substring(...)", accessType);
        }
        binding.accessType.setText(accessType);
        String region = instanceInfo.region;
        int regionIconRes;
        // Only "eu" and "jp" get their own icons. Null and every other region, including "use",
        // share one default icon.
        if(region == null) {
            regionIconRes = 2131231071;
        }
        else {
            switch(region) {
                case "eu": {
                    regionIconRes = 2131231057;
                    break;
                }
                case "jp": {
                    regionIconRes = 2131231059;
                    break;
                }
                default: {
                    regionIconRes = 2131231071;
                }
            }
        }
        String ownerId = instanceInfo.ownerId;
        // A missing owner becomes the empty string, so the prefix checks below run without null
        // handling and fall through to the author name.
        if(ownerId == null) {
            ownerId = "";
        }
        Context context = ActivityProvider.getInstance().getContext();
        // The placeholder text and avatar are set first, so a recycled row drops the previous
        // row's owner before the lookup below returns.
        binding.authorName.setText(context.getString(2131951930));
        binding.avatarIcon.setImageResource(2131231097);
        Object bindToken = new Object();
        binding.authorName.setTag(bindToken);
        // Owner ids starting with "usr_" are looked up as users. On success the display name
        // replaces the placeholder; a null result falls back to the world's author name.
        if(StringUtils.startsWith(ownerId, false, "usr_")) {
            UpgradeStatusStore.INSTANCE.fetchUser(ownerId, userResult -> {
                if(binding.authorName.getTag() != bindToken) {
                    return Unit.INSTANCE;
                }
                User user = (User)userResult;
                if(user != null) {
                    binding.authorName.setText(user.getDisplayName());
                    binding.avatarIcon.setImageResource(2131231097);
                }
                else {
                    binding.authorName.setText(authorName);
                }
                return Unit.INSTANCE;
            });
        }
        else if(StringUtils.startsWith(ownerId, false, "grp_")) {
            // Group owners ("grp_") show the group name with a different avatar icon. A null group
            // also falls back to the author name.
            GroupHandler.INSTANCE.fetchGroup(ownerId, groupResult -> {
                if(binding.authorName.getTag() != bindToken) {
                    return Unit.INSTANCE;
                }
                Group group = (Group)groupResult;
                if(group != null) {
                    binding.authorName.setText(group.getName());
                    binding.avatarIcon.setImageResource(2131231095);
                }
                else {
                    binding.authorName.setText(authorName);
                }
                return Unit.INSTANCE;
            });
        }
        else {
            // Any other owner, including the empty string, shows the world's author name at once
            // with no lookup.
            binding.authorName.setText(authorName);
        }
        binding.regionIcon.setImageResource(regionIconRes);
        // Short region label: "eu" becomes "EU", "jp" becomes "JP", "use" becomes "E", and null or
        // any other value keeps "W".
        String regionLabel = "W";
        if(region != null) {
            switch(region) {
                case "eu": {
                    regionLabel = "EU";
                    break;
                }
                case "jp": {
                    regionLabel = "JP";
                    break;
                }
                case "use": {
                    regionLabel = "E";
                    break;
                }
            }
        }
        TextView regionTextView = binding.regionText;
        regionTextView.setText(regionLabel);
        // 8 and 0 are View.GONE and View.VISIBLE, so the label is hidden only when it is empty.
        regionTextView.setVisibility(regionLabel.length() == 0 ? 8 : 0);
        boolean closed = instanceInfo.closed;
        // The status icon is VISIBLE only for closed instances and GONE otherwise.
        binding.statusIcon.setVisibility((closed ? 0 : 8));
        // The count goes into a localized MessageFormat pattern from resources; element 1 of the
        // row list supplies it.
        String onlineFormat = context.getString(2131952571);
        Intrinsics.checkNotNullExpressionValue("context.getString(R.stri…rlds_stats_number_online)", onlineFormat);
        binding.userCount.setText(MessageFormat.format(onlineFormat, new Object[]{((List)this.instances.get(position)).get(1)}));
        LinearLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue("binding.root", root);
        // Attaches the row's click handling. The world name and closed flag go to the tracker, and
        // the lambda passed here builds the join confirmation.
        AnalyticsTracker.bindInstanceView(root, this.world.getName(), closed, false, () -> {
            // The instance number comes from the parse result captured at bind time, so the dialog
            // refers to the instance this row was bound to.
            String instanceNumber = instanceInfo.instanceNumber;
            Context dialogContext = ActivityProvider.getInstance().getContext();
            ArrayList trackers = AnalyticsTracker.trackers;
            String title = dialogContext.getString(2131952537);
            String message = dialogContext.getString(2131952536);
            String confirmLabel = dialogContext.getString(2131951996);
            String cancelLabel = dialogContext.getString(2131951942);
            Intrinsics.checkNotNullExpressionValue("getString(R.string.worlds_instance_join_instance)", title);
            Intrinsics.checkNotNullExpressionValue("getString(R.string.world…_travel_to_this_instance)", message);
            Intrinsics.checkNotNullExpressionValue("getString(R.string.general_yes)", confirmLabel);
            // Only the confirm action reports the join. It passes the raw location, the world
            // name, the world id and the instance number.
            AnalyticsTracker.showConfirmDialog(dialogContext, title, message, confirmLabel, () -> {
                Analytics.trackInstanceJoin(location, this.world.getWorldName(), 2, this.world.getId(), instanceNumber);
                return Unit.INSTANCE;
            }, cancelLabel, 0, 0, null, 4032);
            return Unit.INSTANCE;
        }, 24);
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter("parent", parent);
        // Inflated without attaching to the parent, as RecyclerView requires; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558557, parent, false);
        // missingId always holds the id currently being checked. When a lookup returns null, the
        // exception below names that exact view.
        int missingId = 2131361867;
        ImageView statusIcon = (ImageView)ViewFinder.findViewById(view, 2131361867);
        if(statusIcon != null) {
            missingId = 2131362014;
            // The three LinearLayout lookups are presence checks only; those views are not stored
            // in the binding.
            if((LinearLayout)ViewFinder.findViewById(view, 2131362014) != null) {
                missingId = 2131362229;
                if((TextView)ViewFinder.findViewById(view, 2131362229) != null) {
                    missingId = 2131362232;
                    if((ImageView)ViewFinder.findViewById(view, 2131362232) != null) {
                        missingId = 2131362414;
                        TextView instanceNumber = (TextView)ViewFinder.findViewById(view, 2131362414);
                        if(instanceNumber != null) {
                            missingId = 2131362417;
                            ImageView avatarIcon = (ImageView)ViewFinder.findViewById(view, 2131362417);
                            if(avatarIcon != null) {
                                missingId = 2131362418;
                                if((LinearLayout)ViewFinder.findViewById(view, 2131362418) != null) {
                                    missingId = 2131362419;
                                    TextView authorName = (TextView)ViewFinder.findViewById(view, 2131362419);
                                    if(authorName != null) {
                                        missingId = 2131362424;
                                        TextView accessType = (TextView)ViewFinder.findViewById(view, 2131362424);
                                        if(accessType != null) {
                                            missingId = 2131362625;
                                            TextView userCount = (TextView)ViewFinder.findViewById(view, 2131362625);
                                            if(userCount != null) {
                                                missingId = 2131362696;
                                                ImageView regionIcon = (ImageView)ViewFinder.findViewById(view, 2131362696);
                                                if(regionIcon != null) {
                                                    missingId = 2131362697;
                                                    if((LinearLayout)ViewFinder.findViewById(view, 2131362697) != null) {
                                                        missingId = 2131362700;
                                                        TextView regionText = (TextView)ViewFinder.findViewById(view, 2131362700);
                                                        if(regionText != null) {
                                                            // Reached only when every required child was found.
                                                            // The inflated root is cast to LinearLayout for the
                                                            // binding.
                                                            return new WorldInstanceViewHolder(new ItemWorldInstanceBinding(((LinearLayout)view), statusIcon, instanceNumber, avatarIcon, authorName, accessType, userCount, regionIcon, regionText));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Fails at once with the resource name of the first missing child, instead of leaving a
        // null view for onBindViewHolder.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
