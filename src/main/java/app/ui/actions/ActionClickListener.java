/*
 * One click listener serves five unrelated views, and the branch number fixed at construction
 * decides how owner and payload are cast and what the click does. Owner and payload are untyped,
 * so the caller must pair each branch with matching types or the click throws ClassCastException.
 * Branches 0, 1, 3 and the default treat owner as the enclosing object and null-check it. Branch 2
 * instead takes a permission string as owner and a fragment as payload. Every case returns, so no
 * branch falls through into the next.
 */
package app.ui.actions;

import app.callbacks2.SystemServiceLocator;

import app.files.Logger;
import app.files.PermissionManager;

import app.iap.IAPManager;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.invites.InviteMessage;
import com.lannetec.app.api.data.users.Profile;
import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.sections.events.EventFragment;
import com.lannetec.app.ui.sections.invites.InviteMessageAdapter;
import com.lannetec.app.ui.sections.permissions.OptionalPermissionFragment;
import com.lannetec.app.ui.sections.root.RootLayoutFragment;
import com.lannetec.app.ui.sections.userProfile.groups.UserProfileGroupsFragment;
import com.lannetec.app.ui.sections.userProfile.groups.UserProfileGroupsList;
import com.lannetec.app.ui.sections.worldDetails.favorite.WorldFavoriteListSelectAdapter;

import navigation.Navigator;


import unnamed.WorldFavoriteList;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch case in onClick, and any value other than 0 to 3 runs the default
     * profile-groups branch.
     */
    public final int branch;
    public final Object owner;
    public final Object payload;

    public ActionClickListener(Object owner, int branch, Object payload) {
        this.branch = branch;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object owner = this.owner;
        Object payload = this.payload;
        switch (this.branch) {
            case 0:
                WorldFavoriteListSelectAdapter worldFavoriteListSelectAdapter = (WorldFavoriteListSelectAdapter) owner;
                Intrinsics.checkNotNullParameter((Object) worldFavoriteListSelectAdapter, "this$0");
                // Logs the title of the list the user tried to pick under the adapter's tag, with
                // the list cast from the payload.
                String message = SystemServiceLocator.concat("User attempted to select locked VRC Plus list: ", ((WorldFavoriteList) payload).getTitle());
                Logger.log(worldFavoriteListSelectAdapter.tag, message);
                NativeAndroidLayerApplication application = NativeAndroidLayerApplication.getInstance();
                MainActivity mainActivity = NativeAndroidLayerApplication.getInstance().getMainActivity();
                // Null check on the companion instance
                IAPManager.Companion.getInstance().getClass();
                // Checks subscription state against the main activity taken from the application
                // singleton, and this branch does not apply the selection itself.
                IAPManager.Companion.checkActiveSubscription(mainActivity);
                return;
            case 1:
                InviteMessageAdapter inviteMessageAdapter = (InviteMessageAdapter) owner;
                Intrinsics.checkNotNullParameter((Object) inviteMessageAdapter, "this$0");
                InviteMessage inviteMessage = (InviteMessage) payload;
                // listener is used without a null check, so the adapter must have one set before
                // this click fires. The row's edit button opens the message in the editor.
                inviteMessageAdapter.getListener().onMessageEdit(inviteMessage);
                return;
            case 2:
                String permission = (String) owner;
                OptionalPermissionFragment optionalPermissionFragment = (OptionalPermissionFragment) payload;
                // Cancels the pending request for this permission first. The root layout's fade is
                // reset only when the navigator currently holds a root fragment, and a null one is
                // skipped without error.
                PermissionManager.INSTANCE.cancelRequest(permission);
                RootLayoutFragment rootLayoutFragment = Navigator.INSTANCE.getRootLayoutFragment();
                if (rootLayoutFragment != null) {
                    rootLayoutFragment.applyFadeState(false, true);
                }
                // The prompt is dismissed after the request and fade have been handled, whether or
                // not a root fragment existed.
                optionalPermissionFragment.dismiss();
                return;
            case 3:
                EventFragment eventFragment = (EventFragment) owner;
                Intrinsics.checkNotNullParameter((Object) eventFragment, "this$0");
                // Only logs the tapped language under the fragment's tag, with no navigation or
                // state change.
                String languageMessage = "Tapped language: ".concat((String) payload);
                Logger.log(eventFragment.logTag, languageMessage);
                return;
            default:
                UserProfileGroupsFragment userProfileGroupsFragment = (UserProfileGroupsFragment) owner;
                Intrinsics.checkNotNullParameter((Object) userProfileGroupsFragment, "this$0");
                Profile profile = (Profile) payload;
                String id = profile.getId();
                String displayName = profile.getDisplayName();
                // Looks up a dialog by the same tag it is shown under, so repeated taps while the
                // list is already open do not stack a second copy.
                if (userProfileGroupsFragment.getParentFragmentManager().findFragmentByTag("UserProfileGroupsList") == null) {
                    UserProfileGroupsList.Companion.getClass();
                    UserProfileGroupsList userProfileGroupsList = new UserProfileGroupsList();
                    // Passing the id and name as fragment arguments, under the keys userId and
                    // displayName, keeps them available if the system re-creates the dialog.
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", id);
                    bundle.putString("displayName", displayName);
                    userProfileGroupsList.setArguments(bundle);
                    userProfileGroupsList.show(userProfileGroupsFragment.getParentFragmentManager(), "UserProfileGroupsList");
                    return;
                }
                return;
        }
    }
}
