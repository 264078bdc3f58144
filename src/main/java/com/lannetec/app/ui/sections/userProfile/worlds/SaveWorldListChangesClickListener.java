package com.lannetec.app.ui.sections.userProfile.worlds;

import app.files.Logger;

import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.favorites.FavoriteEdit;
import com.lannetec.app.api.data.users.User;

import app.config.UpdateFavoriteGroupCallback;

import zenbetra.WorldManager;

import app.databinding.FavoriteWorldListEditBinding;

import app.api.ApiClients;

import app.init.PlatformHelper;

import app.auth.CurrentUserHolder;

import retrofit2.Call;

/**
 * Sends one edit request for the world favorite list when its title, its visibility, or both have
 * changed. With no change it only logs.
 */
public final class SaveWorldListChangesClickListener implements View.OnClickListener {
    public final FavoriteWorldListEditFragment fragment;

    public SaveWorldListChangesClickListener(FavoriteWorldListEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FavoriteWorldListEditFragment.Companion companion = FavoriteWorldListEditFragment.companion;
        FavoriteWorldListEditFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.hasTitleChanged() || fragment.hasVisibilityChanged()) {
            String visibility;
            String displayName = null;
            // displayName stays null unless the title changed, and the request body is chosen by
            // that null.
            if (fragment.hasTitleChanged()) {
                FavoriteWorldListEditBinding binding = (FavoriteWorldListEditBinding) fragment.getCore().binding;
                displayName = String.valueOf(binding != null ? binding.titleInput.getText() : null);
            }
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
            WorldManager worldManager = WorldManager.INSTANCE;
            String listName = fragment.listName;
            if (listName != null) {
                // The LanneTec Plus flag selects the group type in the request: "vrcPlusWorld"
                // instead of "world".
                int vrcPlus = !fragment.isVRCPlusList ? 0 : 1;
                FavoriteWorldListEditFragment$saveChanges$1 callback = new FavoriteWorldListEditFragment$saveChanges$1(fragment);
                worldManager.getClass();
                CurrentUserHolder.INSTANCE.getClass();
                User currentUser = CurrentUserHolder.currentUser;
                String currUserId = currentUser != null ? currentUser.getId() : null;
                // With no logged-in user nothing is sent and the callback is never called, so the
                // screen gets no result.
                if (currUserId == null) {
                    String tag = WorldManager.TAG;
                    Intrinsics.checkNotNullParameter(tag, "tag");
                    Log.e(tag, "Cannot edit favorite world list: user is not logged in", null);
                    return;
                }
                // A changed title sends both displayName and visibility. Otherwise the body sets
                // only visibility.
                FavoriteEdit body = displayName != null ? new FavoriteEdit((String) null, (String) null, (String) null, (String) null, displayName, visibility, 15, (Object) null) : displayName != null ? new FavoriteEdit((String) null, (String) null, (String) null, (String) null, displayName, (String) null, 47, (Object) null) : new FavoriteEdit((String) null, (String) null, (String) null, (String) null, (String) null, visibility, 31, (Object) null);
                ApiCall apiCall = ApiClients.favoritesApi.editFavoriteGroup(vrcPlus != 0 ? "vrcPlusWorld" : "world", listName, currUserId, body);
                String message = PlatformHelper.builderOf("Editing favorite world list: ", listName, " with displayName: ", displayName, ", visibility: ").append(visibility).toString();
                Logger.info(WorldManager.TAG, message);
                // The update callback receives the list name and body along with the fragment
                // callback.
                apiCall.enqueue(new UpdateFavoriteGroupCallback(listName, body, callback, 2));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("listName");
            throw null;
        }
        Logger.info(fragment.logTag, "no changes to save");
    }
}
