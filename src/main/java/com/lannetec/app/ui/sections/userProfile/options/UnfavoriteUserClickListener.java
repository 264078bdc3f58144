/*
 * Asks the user to confirm removing a profile from a favorites list. A click dismisses the options
 * fragment and gathers the user id, the favorite's id and the list's name. It logs the click under
 * the fragment's screen name. It then shows a confirmation dialog whose confirm action is a
 * RemoveFavoriteAction built from those three values.
 */
package com.lannetec.app.ui.sections.userProfile.options;

import kotlin.Unit;
import com.lannetec.app.R;

import app.files.ConfirmationDialogKt;
import app.files.Logger;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.favorites.Favorite;
import com.lannetec.app.api.data.favorites.FavoriteList;

public final class UnfavoriteUserClickListener implements View.OnClickListener {
    public final UserProfileOptionsFragment fragment;
    /**
     * The favorite entry and the list are fixed when the listener is built, so every click acts on
     * that same pair.
     */
    public final Favorite favorite;
    public final FavoriteList favoriteList;

    public UnfavoriteUserClickListener(UserProfileOptionsFragment fragment, Favorite favorite, FavoriteList favoriteList) {
        this.fragment = fragment;
        this.favorite = favorite;
        this.favoriteList = favoriteList;
    }

    @Override
    public final void onClick(View view) {
        UserProfileOptionsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FavoriteList favoriteList = this.favoriteList;
        Intrinsics.checkNotNullParameter(favoriteList, "$list");
        // The user id is read after dismissing. If userId is unset, the click throws before any
        // dialog appears.
        fragment.dismiss();
        String userId = fragment.userId;
        if (userId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userId");
            throw null;
        }
        String favoriteId = this.favorite.getId();
        String name = favoriteList.getName();
        Logger.info(fragment.getScreenName(), "unfavoriteButtonClicked()");
        String title = fragment.getString(2131951952);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.gener…es_remove_from_favorites)");
        String message = fragment.getString(2131952905);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.users…iend_from_your_favorites)");
        String confirmText = fragment.getString(2131952007);
        Intrinsics.checkNotNullExpressionValue(confirmText, "getString(R.string.general_remove)");
        // The RemoveFavoriteAction is only constructed here, and its work is left to the dialog.
        // The cancel lambda just returns Unit and does nothing.
        ConfirmationDialogKt.showConfirmationDialog(title, message, confirmText, 2131100468, new RemoveFavoriteAction(userId, favoriteId, name), fragment.getString(2131951921), R.color.dark_primary_red, () -> Unit.INSTANCE, "unfavorite_user");
    }
}
