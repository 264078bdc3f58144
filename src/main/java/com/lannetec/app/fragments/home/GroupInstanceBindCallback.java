/*
 * Fills one group-instance row once its world has been fetched; a null world leaves the row
 * untouched. It writes the world name, user count, capitalised access type, badge and region icon,
 * binds the action button with a GroupInstanceAnalyticsAction, and sets group and world click
 * listeners. Group name and icon are filled only where the entry begins a new group in the
 * adapter's list, so consecutive instances of one group share a single header.
 */
package com.lannetec.app.fragments.home;

import E5.ClickListener;

import I5.InviteClickListener;

import V4.v_2;

import Z5.AnalyticsTracker;

import a6.TextHelper;

import android.view.View;

import b6.GroupInstanceInfo;

import com.lannetec.app.R;
import com.lannetec.app.api.objects.response.worlds.World;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import n5.GroupInstanceEntry;

import s6.l_2;

import t6.i_2;
import t6.j_2;

import x5.GroupInstanceItemBinding;

final class GroupInstanceBindCallback extends j_2 implements l_2 {
    public final GroupInstanceEntry entry;
    public final GroupInstanceListAdapter.GroupInstanceViewHolder holder;
    public final GroupInstanceInfo info;
    public final int position;
    public final GroupInstanceListAdapter adapter;

    public GroupInstanceBindCallback(GroupInstanceEntry groupInstanceEntry, GroupInstanceListAdapter.GroupInstanceViewHolder groupInstanceViewHolder, GroupInstanceInfo groupInstanceInfo, int i, GroupInstanceListAdapter groupInstanceListAdapter) {
        super(1);
        this.entry = groupInstanceEntry;
        this.holder = groupInstanceViewHolder;
        this.info = groupInstanceInfo;
        this.position = i;
        this.adapter = groupInstanceListAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        World world = (World) obj;
        if (world != null) {
            GroupInstanceEntry groupInstanceEntry = this.entry;
            TextHelper.bindWorldName(groupInstanceEntry.getLocation(), this.holder.binding.worldName, world.getName());
            GroupInstanceListAdapter.GroupInstanceViewHolder groupInstanceViewHolder = this.holder;
            GroupInstanceItemBinding groupInstanceItemBinding = groupInstanceViewHolder.binding;
            groupInstanceItemBinding.userCount.setText(String.valueOf(groupInstanceEntry.getUserCount()));
            GroupInstanceInfo groupInstanceInfo = this.info;
            String str = groupInstanceInfo.accessType;
            // An empty access type is shown as is. Otherwise a lowercase first character goes
            // through E1.l_2.F, any other first character is kept, and the remainder from index 1
            // is appended unchanged.
            if (str.length() > 0) {
                StringBuilder sb = new StringBuilder();
                char charAt = str.charAt(0);
                StringBuilder append = sb.append(Character.isLowerCase(charAt) ? E1.l_2.F(charAt) : String.valueOf(charAt));
                String substring = str.substring(1);
                i_2.d("substring(...)", substring);
                str = append.append(substring).toString();
            }
            groupInstanceItemBinding.instanceType.setText(str);
            boolean z = groupInstanceInfo.badgeVisible;
            // The badge is shown with 0 (View.VISIBLE) or hidden with 8 (View.GONE), and the same
            // flag is passed to the action button.
            groupInstanceItemBinding.badge.setVisibility(z ? 0 : 8);
            // The fourth argument is true when the instance is at or over world capacity. For
            // example, 16 users in a world of capacity 16 gives true, and 15 gives false.
            AnalyticsTracker.bindActionButton(groupInstanceItemBinding.actionButton, world.getStatus(), z, groupInstanceEntry.getUserCount() >= world.getCapacity(), new GroupInstanceAnalyticsAction(groupInstanceEntry, world, groupInstanceInfo), 16);
            CircleImageView circleImageView = groupInstanceItemBinding.groupIcon;
            View view = groupInstanceItemBinding.groupHeader;
            GroupInstanceListAdapter groupInstanceListAdapter = this.adapter;
            int i = this.position;
            // Show the group header only on the first instance of each group
            if (i == 0 || !i_2.a(((GroupInstanceEntry) groupInstanceListAdapter.groupInstances.get(i - 1)).getGroupId(), groupInstanceEntry.getGroupId())) {
                view.setVisibility(0);
                groupInstanceItemBinding.groupName.setText(((GroupInstanceEntry) groupInstanceListAdapter.groupInstances.get(i)).getGroupName());
                v_2.d().e(((GroupInstanceEntry) groupInstanceListAdapter.groupInstances.get(i)).getGroupIconUrl()).a(circleImageView, null);
            } else {
                view.setVisibility(8);
            }
            v_2.d().e(world.getImageUrl()).a(groupInstanceItemBinding.worldImage, null);
            String str2 = groupInstanceInfo.region;
            // All US regions share the same icon
            int i2 = R.drawable.ic_region_us;
            // A null region, or any code other than the five matched below, keeps the US icon set
            // just above.
            if (str2 != null) {
                String lowerCase = str2.toLowerCase(Locale.ROOT);
                i_2.d("toLowerCase(...)", lowerCase);
                if (lowerCase != null) {
                    // Lowercasing with Locale.ROOT makes the match case-insensitive whatever the
                    // device locale, and each hash branch is confirmed with equals. "eu" selects
                    // the Europe icon, "jp" the Japan icon, and "us", "use" and "usw" the US icon.
                    int hashCode = lowerCase.hashCode();
                    if (hashCode != 3248) {
                        if (hashCode != 3398) {
                            if (hashCode != 3742) {
                                if (hashCode != 116103) {
                                    if (hashCode == 116121 && lowerCase.equals("usw")) {
                                        i2 = R.drawable.ic_region_us;
                                    }
                                } else if (lowerCase.equals("use")) {
                                    i2 = R.drawable.ic_region_us;
                                }
                            } else if (lowerCase.equals("us")) {
                                i2 = R.drawable.ic_region_us;
                            }
                        } else if (lowerCase.equals("jp")) {
                            i2 = R.drawable.ic_region_japan;
                        }
                    } else if (lowerCase.equals("eu")) {
                        i2 = R.drawable.ic_region_europe;
                    }
                }
            }
            groupInstanceItemBinding.regionIcon.setImageResource(i2);
            // The header view and group icon share one listener built from the entry. The world
            // name and image share one built from the world, so each pair reacts the same way.
            ClickListener clickListener = new ClickListener(9, groupInstanceEntry);
            InviteClickListener inviteClickListener = new InviteClickListener(world, 0);
            view.setOnClickListener(clickListener);
            circleImageView.setOnClickListener(clickListener);
            groupInstanceItemBinding.worldName.setOnClickListener(inviteClickListener);
            groupInstanceItemBinding.worldImage.setOnClickListener(inviteClickListener);
        }
        return f6.v_2.a;
    }
}
