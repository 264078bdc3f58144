/*
 * Handles a tap that asks to remove the fragment's current favorite world from its favorite list.
 * On click it reads the favorite, world, tag and loaded lists from the
 * WorldFavoriteListSelectFragment, then finds the list named by the favorite's first tag. A chain
 * of null checks follows, and each failing check logs and stops. If all pass, it opens a
 * confirmation dialog whose confirm action is a RemoveFavoriteAction bound to that fragment and
 * list.
 */
package com.lannetec.app.ui.sections.worldDetails.favorite;

import com.lannetec.app.R;
import kotlin.Unit;

import app.files.ConfirmationDialogKt;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.favorites.Favorite;
import com.lannetec.app.core.NativeAndroidLayerApplication;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import unnamed.WorldFavoriteList;

public final class RemoveFavoriteClickListener implements View.OnClickListener {
    /**
     * Only the fragment reference is kept, so each click reads the fragment's fields as they are
     * at that moment.
     */
    public final WorldFavoriteListSelectFragment fragment;

    public RemoveFavoriteClickListener(WorldFavoriteListSelectFragment worldFavoriteListSelectFragment) {
        this.fragment = worldFavoriteListSelectFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WorldFavoriteListSelectFragment worldFavoriteListSelectFragment = this.fragment;
        NativeAndroidLayerApplication application = NativeAndroidLayerApplication.instance;
        Context context = NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getContext();
        Favorite favorite = worldFavoriteListSelectFragment.favorite;
        String tag = worldFavoriteListSelectFragment.tag;
        // A missing favorite ends the click with an error log and no dialog.
        if (favorite == null) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Log.e(tag, "favorite is null, cannot remove favorite", null);
            return;
        }
        // Find the list whose name matches the favorite's first tag
        Iterator<WorldFavoriteList> iterator = worldFavoriteListSelectFragment.loadedLists.iterator();
        Object matchingList;
        // The scan stops at the first match, so with duplicate names the earliest list in
        // loadedLists wins, and running out leaves matchingList null. getOrNull yields null for an
        // empty tag list, so then only a list whose name is null matches.
        while (true) {
            if (!iterator.hasNext()) {
                matchingList = null;
                break;
            }
            matchingList = iterator.next();
            String name = ((WorldFavoriteList) matchingList).getName();
            // On each pass the favorite is read again from the fragment rather than taken from the
            // local captured above.
            Favorite currentFavorite = worldFavoriteListSelectFragment.favorite;
            List<String> tags = currentFavorite != null ? currentFavorite.getTags() : null;
            if (Intrinsics.areEqual(name, tags != null ? CollectionsKt.getOrNull(tags, 0) : null)) {
                break;
            }
        }
        WorldFavoriteList worldFavoriteList = (WorldFavoriteList) matchingList;
        if (worldFavoriteList == null) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Log.e(tag, "Favorite list is null, or listName is null, cannot remove favorite", null);
            return;
        }
        if (worldFavoriteListSelectFragment.favorite == null) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Log.e(tag, "Favorite is null, cannot remove favorite, this needs to be passed in as an argument", null);
            return;
        }
        // A null world also stops the click before any dialog is shown.
        if (worldFavoriteListSelectFragment.world == null) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Log.e(tag, "World is null, cannot remove a favorite world that doesn't exist", null);
            return;
        }
        // MessageFormat puts the matched list's title in as argument 0 of the localized pattern.
        String messagePattern = context.getString(2131952992);
        Intrinsics.checkNotNullExpressionValue(messagePattern, "context.getString(R.stri\u2026his_world_from_worldname)");
        String message = MessageFormat.format(messagePattern, worldFavoriteList.getTitle());
        String title = context.getString(2131951952);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri\u2026es_remove_from_favorites)");
        Intrinsics.checkNotNullExpressionValue(message, "formattedMessage");
        String confirmText = context.getString(2131952007);
        Intrinsics.checkNotNullExpressionValue(confirmText, "context.getString(R.string.general_remove)");
        // The dialog is given the title, message, confirm label, a RemoveFavoriteAction for
        // confirm, a second label, a lambda that only returns Unit, and an identifier. The removal
        // itself happens only inside RemoveFavoriteAction.
        ConfirmationDialogKt.showConfirmationDialog(title, message, confirmText, 2131100468, new RemoveFavoriteAction(worldFavoriteListSelectFragment, worldFavoriteList), context.getString(2131951921), R.color.dark_primary_red, () -> Unit.INSTANCE, "unfavorite_world");
    }
}
