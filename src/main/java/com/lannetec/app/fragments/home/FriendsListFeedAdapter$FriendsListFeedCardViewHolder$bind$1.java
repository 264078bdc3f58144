/*
 * Function1 callback bound to one card holder. When invoked with a StatusModel, it sets that
 * holder's status image from the model's image resource, and it always returns Unit.
 */
package com.lannetec.app.fragments.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import status.StatusModel;

// Shows the friend's status icon once a status is known
final class FriendsListFeedAdapter$FriendsListFeedCardViewHolder$bind$1 extends Lambda implements Function1 {
    public final FriendsListFeedAdapter.FriendsListFeedCardViewHolder holder;

    public FriendsListFeedAdapter$FriendsListFeedCardViewHolder$bind$1(FriendsListFeedAdapter.FriendsListFeedCardViewHolder friendsListFeedCardViewHolder) {
        // Passing 1 to Lambda declares the arity, which matches the single argument that invoke
        // takes.
        super(1);
        this.holder = friendsListFeedCardViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        StatusModel statusModel = (StatusModel) obj;
        // A null status leaves the current image unchanged, so a recycled holder may still show an
        // earlier friend's icon until a status arrives.
        if (statusModel != null) {
            this.holder.binding.status.setImageResource(statusModel.getImageResource());
        }
        return Unit.INSTANCE;
    }
}
