/*
 * Handles the moderation list fetched by loadUserInfo and shows the blocked notice when an entry
 * of type block targets the profile's userId.
 */
package com.lannetec.app.fragments.users;

import f6.v_2;

import java.util.ArrayList;
import java.util.Iterator;

import models.Moderation;

import s6.l_2;

import t6.i_2;
import t6.j_2;

import databinding.UserProfileInfoBinding;

final class UserProfileInfoFragment$loadUserInfo$call2$1 extends j_2 implements l_2 {
    public final UserProfileInfoFragment fragment;

    public UserProfileInfoFragment$loadUserInfo$call2$1(UserProfileInfoFragment userProfileInfoFragment) {
        super(1);
        this.fragment = userProfileInfoFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList moderations = (ArrayList) obj;
        i_2.e("moderations", moderations);
        // The scan stops at the first matching block. The notice is only ever shown here, never
        // hidden, because loadUserInfo already hid it; when binding is null, the match changes
        // nothing.
        if (!moderations.isEmpty()) {
            Iterator it = moderations.iterator();
            while (it.hasNext()) {
                Moderation mod = (Moderation) it.next();
                if (i_2.a(mod.getType(), "block")) {
                    String targetUserId = mod.getTargetUserId();
                    String userId = this.fragment.userId;
                    i_2.b(userId);
                    if (i_2.a(targetUserId, userId)) {
                        UserProfileInfoBinding userProfileInfoBinding = this.fragment.binding;
                        if (userProfileInfoBinding != null) {
                            userProfileInfoBinding.blockedText.setVisibility(0);
                        }
                        break;
                    }
                }
            }
        }
        return v_2.a;
    }
}
