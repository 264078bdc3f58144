/*
 * Handles the world fetched for a user who is in a world and is bound to the fragment as
 * onWorldLoaded. It ends loading and then, for a non-null world, fills the world card with the
 * image, click targets, name with any group name, instance type, region flag, online icon and
 * occupancy, using the worldInfo parsed by the user callback. When the world reports an occupant
 * count for the instance it finishes by calling updateJoinButton; otherwise it starts an instance
 * fetch, and that callback does so.
 */
package com.lannetec.app.fragments.users;

import V4.A_2;
import V4.v_2;

import managers.TextHelper;

import android.view.View;
import android.widget.TextView;

import instances.Analytics;
import instances.AppLogger;
import instances.GroupInstanceInfo;

import handlers.WorldClickListener;

import com.lannetec.app.api.objects.response.worlds.World;

import i.S0_2;

import s6.l_2;

import t6.h_2;
import t6.i_2;

import databinding.UserProfileInfoBinding;

final class UserProfileInfoFragment$onUserLoaded$call$1 extends h_2 implements l_2 {
    public UserProfileInfoFragment$onUserLoaded$call$1(Object obj) {
        super(1, obj, UserProfileInfoFragment.class, "onWorldLoaded", "onWorldLoaded(Lcom/lannetec/app/api/objects/response/worlds/World;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = true;
        World world = (World) obj;
        UserProfileInfoFragment userProfileInfoFragment = (UserProfileInfoFragment) this.b;
        // Cleared before the binding check, so reloading becomes possible again even when the
        // views are gone or the world is null.
        userProfileInfoFragment.isLoading = false;
        UserProfileInfoBinding userProfileInfoBinding = userProfileInfoFragment.binding;
        if (userProfileInfoBinding != null) {
            userProfileInfoBinding.refreshLayout.setRefreshing(false);
            // A null world leaves the world layout hidden, as the user callback set it; only the
            // spinner stops.
            if (world != null) {
                AppLogger.log(userProfileInfoFragment.logTag, S0_2.n("User is in world: ", world.getId()));
                UserProfileInfoBinding userProfileInfoBinding2 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding2);
                userProfileInfoBinding2.worldLayout.setVisibility(View.VISIBLE);
                // The request from v_2.d().e for the world's image URL targets worldImage, the
                // same view that F later hands to the loader.
                A_2 request = v_2.d().e(world.getImageUrl());
                UserProfileInfoBinding userProfileInfoBinding2b = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding2b);
                request.a(userProfileInfoBinding2b.worldImage, null);
                UserProfileInfoBinding userProfileInfoBinding3 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding3);
                // The image and the name both open through WorldClickListener, built with 0 and 1
                // respectively.
                userProfileInfoBinding3.worldImage.setOnClickListener(new WorldClickListener(userProfileInfoFragment, world, 0));
                UserProfileInfoBinding userProfileInfoBinding4 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding4);
                userProfileInfoBinding4.worldNameText.setText(world.getName());
                UserProfileInfoBinding userProfileInfoBinding5 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding5);
                userProfileInfoBinding5.worldNameText.setOnClickListener(new WorldClickListener(userProfileInfoFragment, world, 1));
                GroupInstanceInfo groupInstanceInfo = userProfileInfoFragment.worldInfo;
                // When worldInfo is present, TextHelper.applyGroupName receives the group id, the
                // name view and the world name after the plain name has been set just above.
                if (groupInstanceInfo != null) {
                    TextHelper textHelper = TextHelper.INSTANCE;
                    UserProfileInfoBinding userProfileInfoBinding6 = userProfileInfoFragment.binding;
                    i_2.b(userProfileInfoBinding6);
                    TextView worldNameText = userProfileInfoBinding6.worldNameText;
                    String worldName = world.getName();
                    textHelper.getClass();
                    TextHelper.applyGroupName(groupInstanceInfo.groupId, worldNameText, worldName);
                }
                UserProfileInfoBinding userProfileInfoBinding7 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding7);
                GroupInstanceInfo groupInstanceInfo2 = userProfileInfoFragment.worldInfo;
                // The label is the instanceType from worldInfo. When it is non-empty and its first
                // character is lower-case, that character is replaced by E1.l_2.F of it, and the
                // rest is appended unchanged.
                String instanceType = groupInstanceInfo2 != null ? groupInstanceInfo2.instanceType : null;
                i_2.b(instanceType);
                if (instanceType.length() > 0) {
                    char charAt = instanceType.charAt(0);
                    StringBuilder sb = new StringBuilder();
                    sb.append(Character.isLowerCase(charAt) ? E1.l_2.F(charAt) : String.valueOf(charAt));
                    String substring = instanceType.substring(1);
                    i_2.d("substring(...)", substring);
                    sb.append(substring);
                    instanceType = sb.toString();
                }
                userProfileInfoBinding7.instanceTypeText.setText(instanceType);
                GroupInstanceInfo groupInstanceInfo3 = userProfileInfoFragment.worldInfo;
                // With a region set, eu and jp choose their own flag drawables, while use, usw and
                // any other value keep the starting one. The switch on hashCode is Java's string
                // switch, and the equals check guards against hash collisions. With no region the
                // flag is hidden.
                if ((groupInstanceInfo3 != null ? groupInstanceInfo3.region : null) != null) {
                    int i = 2131231071;
                    String str2 = groupInstanceInfo3 != null ? groupInstanceInfo3.region : null;
                    if (str2 != null) {
                        switch (str2.hashCode()) {
                            case 3248:
                                if (str2.equals("eu")) {
                                    i = 2131231057;
                                    break;
                                }
                                break;
                            case 3398:
                                if (str2.equals("jp")) {
                                    i = 2131231059;
                                    break;
                                }
                                break;
                            case 116103:
                                if (str2.equals("use")) {
                                    i = 2131231071;
                                    break;
                                }
                                break;
                            case 116121:
                                if (str2.equals("usw")) {
                                    i = 2131231071;
                                    break;
                                }
                                break;
                        }
                    }
                    UserProfileInfoBinding userProfileInfoBinding8 = userProfileInfoFragment.binding;
                    i_2.b(userProfileInfoBinding8);
                    userProfileInfoBinding8.regionFlag.setImageResource(i);
                } else {
                    UserProfileInfoBinding userProfileInfoBinding9 = userProfileInfoFragment.binding;
                    i_2.b(userProfileInfoBinding9);
                    userProfileInfoBinding9.regionFlag.setVisibility(View.GONE);
                }
                GroupInstanceInfo groupInstanceInfo4 = userProfileInfoFragment.worldInfo;
                boolean isOnline;
                if (groupInstanceInfo4 != null) {
                    // The comparison is against Boolean.TRUE, so the icon shows only when
                    // worldInfo exists and its isOnline is exactly true.
                    isOnline = groupInstanceInfo4.isOnline.equals(Boolean.TRUE);
                } else {
                    isOnline = false;
                }
                UserProfileInfoBinding userProfileInfoBinding10 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding10);
                userProfileInfoBinding10.onlineIcon.setVisibility(isOnline ? View.VISIBLE : View.GONE);
                GroupInstanceInfo groupInstanceInfo5 = userProfileInfoFragment.worldInfo;
                String str3 = null;
                if (groupInstanceInfo5 != null) {
                    str3 = groupInstanceInfo5.instanceId;
                }
                i_2.b(str3);
                // The world may report occupants for this instance id; null means no count, which
                // sends control to the instance fetch instead.
                Integer m = world.getOccupants(str3);
                if (m != null) {
                    UserProfileInfoBinding userProfileInfoBinding11 = userProfileInfoFragment.binding;
                    i_2.b(userProfileInfoBinding11);
                    userProfileInfoBinding11.occupancyIcon.setVisibility(View.VISIBLE);
                    UserProfileInfoBinding userProfileInfoBinding12 = userProfileInfoFragment.binding;
                    i_2.b(userProfileInfoBinding12);
                    userProfileInfoBinding12.capacityText.setVisibility(View.VISIBLE);
                    int d = world.getCapacity();
                    // The count is shown as occupants/capacity, so 12 and 16 give 12/16. The full
                    // flag passed on is occupants >= capacity, which makes 12/16 not full and
                    // 16/16 or 17/16 full.
                    String str4 = m + "/" + d;
                    UserProfileInfoBinding userProfileInfoBinding13 = userProfileInfoFragment.binding;
                    i_2.b(userProfileInfoBinding13);
                    userProfileInfoBinding13.capacityText.setText(str4);
                    userProfileInfoFragment.updateJoinButton(m.intValue() < world.getCapacity() ? false : z, world, isOnline);
                } else {
                    Analytics analytics = Analytics.INSTANCE;
                    String location = userProfileInfoFragment.location;
                    i_2.b(location);
                    // The stored location serves as the instance key. The callback carries the
                    // world and the online flag so it can call updateJoinButton itself, and the
                    // call joins pendingCalls so it can be cancelled.
                    l7.d_2 call = analytics.fetchInstance(location, new UserProfileInfoFragment$onWorldLoaded$call$1(userProfileInfoFragment, world, isOnline));
                    userProfileInfoFragment.pendingCalls.add(call);
                }
            }
        }
        return f6.v_2.a;
    }
}
