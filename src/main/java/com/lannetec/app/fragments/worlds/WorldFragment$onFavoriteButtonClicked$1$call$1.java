/*
 * Result callback for removing a favorite. It receives the RemoveFavoriteResponse, ignores it and
 * returns Unit.
 */
package com.lannetec.app.fragments.worlds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import responses.RemoveFavoriteResponse;

final class WorldFragment$onFavoriteButtonClicked$1$call$1 extends Lambda implements Function1 {
    /**
     * One shared instance is enough because the lambda captures nothing.
     */
    public static final WorldFragment$onFavoriteButtonClicked$1$call$1 INSTANCE = new WorldFragment$onFavoriteButtonClicked$1$call$1();

    public WorldFragment$onFavoriteButtonClicked$1$call$1() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        RemoveFavoriteResponse response = (RemoveFavoriteResponse) obj;
        return Unit.a;
    }
}
