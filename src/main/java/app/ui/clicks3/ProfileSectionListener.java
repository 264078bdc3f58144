/*
 * Handles clicks for three screens according to actionType, casting target and payload for each
 * case. 0 shows a preview of a notification's sender, anchored on its list row. 1 cancels a
 * pending permission request and closes the required-permission screen. Any other value opens the
 * mutuals list for a profile's user. Cases 0 and the default check their objects for non-null
 * before use; case 1 casts them without a check.
 */
package app.ui.clicks3;

import android.view.View;

import com.lannetec.app.api.data.notifications.Notification;
import com.lannetec.app.ui.sections.notifications.NotificationsDataAdapter;
import com.lannetec.app.ui.sections.permissions.RequiredPermissionFragment;
import com.lannetec.app.ui.sections.root.RootLayoutFragment;
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;
import com.lannetec.app.ui.sections.userProfile.info.UserProfileInfoFragment;


import app.files.PermissionManager;
import navigation.Navigator;
import app.cosmetics.UserManager;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileSectionListener implements View.OnClickListener {
    public final Object target;
    public final int actionType;
    public final Object payload;

    public ProfileSectionListener(Object target, int actionType, Object payload) {
        this.target = target;
        this.actionType = actionType;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                NotificationsDataAdapter.NotificationDataAdapterViewHolder holder = (NotificationsDataAdapter.NotificationDataAdapterViewHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Notification notification = (Notification) payload;
                Intrinsics.checkNotNullParameter(notification, "$notification");
                UserManager manager = UserManager.instance;
                View itemView = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                manager.showUserPreview(itemView, notification.getSenderUserId());
                break;
            }
            case 1: {
                // Here target is the permission string and payload is the fragment, the reverse of
                // the other cases, where target is the screen object.
                String permission = (String) target;
                RequiredPermissionFragment requiredPermissionFragment = (RequiredPermissionFragment) payload;
                PermissionManager.INSTANCE.cancelRequest(permission);
                // The navigator may return no root layout; then only the request is cancelled and
                // the fragment dismissed. Otherwise its fade state is set with false and true
                // before the dismiss.
                RootLayoutFragment rootLayoutFragment = Navigator.INSTANCE.getRootLayoutFragment();
                if (rootLayoutFragment != null) {
                    rootLayoutFragment.applyFadeState(false, true);
                }
                requiredPermissionFragment.dismiss();
                break;
            }
            default: {
                UserProfileInfoFragment userProfileInfoFragment = (UserProfileInfoFragment) target;
                Intrinsics.checkNotNullParameter(userProfileInfoFragment, "this$0");
                UserProfileViewModel.ProfileData profileData = (UserProfileViewModel.ProfileData) payload;
                Intrinsics.checkNotNullParameter(profileData, "$data");
                // The mutuals list opens for the user held in the profile data, with false as the
                // second argument.
                userProfileInfoFragment.openMutualsFragment(profileData.user, false);
                break;
            }
        }
    }
}
