/*
 * Receives the moderation list loaded for UserProfileOptionsFragment and reveals either its
 * unblock option or its block option for the stored userId. Both options start hidden, so this
 * callback alone decides which one the user can use.
 */
package com.lannetec.app.fragments.users;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import databinding.GroupOptionsBinding;

import models.Moderation;

final class UserProfileOptionsFragment$onCreateView$call$1 extends Lambda implements Function1 {
    public final UserProfileOptionsFragment fragment;
    public final String userId;

    public UserProfileOptionsFragment$onCreateView$call$1(UserProfileOptionsFragment userProfileOptionsFragment, String str) {
        super(1);
        this.fragment = userProfileOptionsFragment;
        this.userId = str;
    }

    @Override
    public final Object invoke(Object moderations) {
        ArrayList arrayList = (ArrayList) moderations;
        boolean blocked = false;
        Intrinsics.e("moderations", arrayList);
        final UserProfileOptionsFragment userProfileOptionsFragment = this.fragment;
        final String targetUserId = this.userId;
        GroupOptionsBinding groupOptionsBinding = userProfileOptionsFragment.binding;
        // A null binding means the view was torn down before the list arrived, so the list is
        // ignored.
        if (groupOptionsBinding != null) {
            // Shows unblock if a block moderation exists for this user, block otherwise.
            if (!arrayList.isEmpty()) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Moderation moderation = (Moderation) it.next();
                    // Both conditions must hold: a block entry for a different user does not
                    // count. The loop stops at the first match, so with two matching entries
                    // unblock is made visible only once.
                    if (Intrinsics.a(moderation.getType(), "block") && Intrinsics.a(moderation.getTargetUserId(), targetUserId)) {
                        GroupOptionsBinding groupOptionsBinding2 = userProfileOptionsFragment.binding;
                        Intrinsics.b(groupOptionsBinding2);
                        groupOptionsBinding2.unblockOption.setVisibility(0);
                        blocked = true;
                        break;
                    }
                }
            }
            // Covers an empty list and a list with no matching block, for example one holding only
            // blocks on other users; this code never hides either option again.
            if (!blocked) {
                GroupOptionsBinding groupOptionsBinding3 = userProfileOptionsFragment.binding;
                Intrinsics.b(groupOptionsBinding3);
                groupOptionsBinding3.blockOption.setVisibility(0);
            }
        }
        return Unit.INSTANCE;
    }
}
