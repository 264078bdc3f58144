/*
 * Saves edits to a favorite world list. If neither the title nor the visibility changed, a click
 * only logs. Otherwise it builds a FavoriteEdit that carries the new title only when it changed,
 * and always carries a visibility: the newly selected one or the current one. It needs a logged-in
 * user, whose id goes into the edit call. The call is sent asynchronously, and its outcome reaches
 * a FavoriteWorldListSaveCallback bound to the fragment through UpdateFavoriteGroupCallback.
 */
package com.lannetec.app.ui.sections.userProfile.worlds;

import app.files.Logger;

import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.favorites.FavoriteEdit;
import com.lannetec.app.api.data.users.User;

import app.config.UpdateFavoriteGroupCallback;

import com.lannetec.app.api.data.shared.GenericResponse;

import zenbetra.WorldManager;

import com.lannetec.app.databinding.FragmentFavoriteWorldListEditBinding;

import app.api.ApiClients;


import app.auth.CurrentUserHolder;

import retrofit2.Call;

public final class SaveWorldListChangesClickListener implements View.OnClickListener {
    public final FavoriteWorldListEditFragment fragment;

    public SaveWorldListChangesClickListener(FavoriteWorldListEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FavoriteWorldListEditFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.hasTitleChanged() || fragment.hasVisibilityChanged()) {
            String visibility;
            // displayName stays null when the title is unchanged, so the body is then built with a
            // null name.
            String displayName = null;
            if (fragment.hasTitleChanged()) {
                FragmentFavoriteWorldListEditBinding binding = fragment.getCore().getBinding();
                displayName = String.valueOf(binding != null ? binding.titleInput.getText() : null);
            }
            // Visibility is always sent. When it is unchanged, the value falls back to
            // currentVisibility, which must be set or the click throws.
            if (fragment.hasVisibilityChanged()) {
                visibility = fragment.selectedVisibility();
            } else {
                visibility = fragment.currentVisibility;
                if (visibility != null) {
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("currentVisibility");
                    throw null;
                }
            }
            // listName identifies the group in the edit call and is also passed to the response
            // callback. If it is unset, the click throws at the end.
            String listName = fragment.listName;
            if (listName != null) {
                // The LanneTec Plus flag selects the group type in the request: "vrcPlusWorld"
                // instead of "world".
                int vrcPlus = !fragment.isVRCPlusList() ? 0 : 1;
                FavoriteWorldListSaveCallback callback = new FavoriteWorldListSaveCallback(fragment);
                User currentUser = CurrentUserHolder.currentUser;
                String currUserId = currentUser != null ? currentUser.getId() : null;
                // Without a signed-in user, the click logs an error and returns. No request is
                // made, and the fragment's callback is never invoked.
                if (currUserId == null) {
                    String tag = WorldManager.TAG;
                    Intrinsics.checkNotNullParameter(tag, "tag");
                    Log.e(tag, "Cannot edit favorite world list: user is not logged in", null);
                    return;
                }
                // Example: a title changed to "Maps" with unchanged current visibility "public"
                // gives FavoriteEdit(null, null, null, null, "Maps", "public"). With no title
                // change, the fifth argument is null.
                FavoriteEdit body = displayName != null ? new FavoriteEdit(null, null, null, null, displayName, visibility) : new FavoriteEdit(null, null, null, null, null, visibility);
                Call<GenericResponse> apiCall = ApiClients.favoritesApi.editFavoriteGroup(vrcPlus != 0 ? "vrcPlusWorld" : "world", listName, currUserId, body);
                String message = "Editing favorite world list: " + listName + " with displayName: " + displayName + ", visibility: " + visibility;
                Logger.info(WorldManager.TAG, message);
                // enqueue returns at once, and the result arrives later through
                // UpdateFavoriteGroupCallback.
                apiCall.enqueue(new UpdateFavoriteGroupCallback(listName, body, callback, 2));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("listName");
            throw null;
        }
        // This is reached only when neither check found a change.
        Logger.info(fragment.getScreenName(), "no changes to save");
    }
}
