/*
 * Click listener whose action code picks among several behaviors, including a user preview
 * anchored to a notification row, starting login from a prompt sheet, showing the user's own
 * events sheet, deleting a customization option, and navigating to a mutual group. target and
 * payload are untyped, and each case casts them to the types it expects, so a wrong pairing throws
 * ClassCastException when clicked.
 */
package app.ui.clicks3;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.cosmetics.UserManager;

import navigation.Navigator;

import com.lannetec.app.api.data.mutuals.MutualGroup;
import com.lannetec.app.api.data.notifications.Notification;
import com.lannetec.app.api.data.users.Profile;
import com.lannetec.app.ui.sections.events.EventFragment;
import com.lannetec.app.ui.sections.groupDetails.GroupFragment;
import com.lannetec.app.ui.sections.notifications.NotificationsDataAdapter;
import com.lannetec.app.ui.sections.root.RootLayoutLoginPromptFragment;
import com.lannetec.app.ui.sections.userProfile.UserProfileFragment;
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter;
import com.lannetec.app.ui.sections.userProfile.events.UserProfileEventsFragment;

public final class ProfileClickListener implements View.OnClickListener {
    public final Object payload;
    public final Object target;
    public final int action;

    /**
     * Argument order is target, action, payload, matching FragmentClickListener; codes 0 to 4
     * select the explicit cases, and any other value navigates to a group.
     */
    public ProfileClickListener(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The fields are copied once into locals used by every case.
        Object targetObj = this.target;
        Object payloadObj = this.payload;
        String text;
        switch (action) {
            // Action 0 expects a NotificationDataAdapterViewHolder target and a Notification
            // payload. The preview is anchored to the holder's itemView and shows the sender.
            case 0:
                NotificationsDataAdapter.NotificationDataAdapterViewHolder holder = (NotificationsDataAdapter.NotificationDataAdapterViewHolder) targetObj;
                Intrinsics.checkNotNullParameter(holder, "this$0");

                Notification notification = (Notification) payloadObj;
                Intrinsics.checkNotNullParameter(notification, "$notification");

                UserManager userManager = UserManager.instance;
                View itemView = holder.itemView;
                // itemView is null-checked, so the preview always has an anchor view.
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                String senderUserId = notification.getSenderUserId();
                userManager.showUserPreview(itemView, senderUserId);
                return;
            // Same as FragmentClickListener action 2: the login flow opens first, then dismiss is
            // called on the sheet.
            case 1:
                com.google.android.material.bottomsheet.BottomSheetDialogFragment loginSheet = (RootLayoutLoginPromptFragment) targetObj;
                text = (String) payloadObj;
                // This is the same login flow code 2 that FragmentClickListener uses for this
                // sheet.
                Navigator.INSTANCE.openLoginFlow(2, text);
                loginSheet.dismiss();
                return;
            case 2:
                // Action 2 expects the profile fragment and its ProfileData; nothing happens
                // unless the profile is the user's own.
                UserProfileFragment profileFragment = (UserProfileFragment) targetObj;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");

                UserProfileViewModel.ProfileData data = (UserProfileViewModel.ProfileData) payloadObj;
                Intrinsics.checkNotNullParameter(data, "$data");

                Profile profile = data.profile;
                if (profile.isSelf()) {
                    androidx.fragment.app.FragmentManager fragmentManager = profileFragment.getParentFragmentManager();
                    text = UserProfileEventsFragment.fragmentTag;
                    // The tag lookup keeps repeated clicks from stacking a second events sheet
                    // while one is already attached to the parent manager.
                    Fragment existing = fragmentManager.findFragmentByTag(text);
                    if (existing == null) {
                        String userId = profile.getId();
                        String displayName = profile.getDisplayName();

                        UserProfileEventsFragment eventsFragment = new UserProfileEventsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", userId);
                        // The sheet gets the profile's id and display name under userId and
                        // displayName.
                        bundle.putString("displayName", displayName);

                        eventsFragment.setArguments(bundle);
                        androidx.fragment.app.FragmentManager parentManager = profileFragment.getParentFragmentManager();
                        // The sheet is shown under the same tag it was looked up by, so on the
                        // next click findFragmentByTag finds it.
                        eventsFragment.show(parentManager, text);
                    }
                }
                return;
            case 3:
                // Action 3 expects the customization adapter; the payload is only null-checked and
                // is passed unchanged to the adapter's onOptionDelete function, so its type is
                // whatever that function accepts.
                UserProfileCustomizationAdapter customizationAdapter = (UserProfileCustomizationAdapter) targetObj;
                Intrinsics.checkNotNullParameter(customizationAdapter, "this$0");
                Intrinsics.checkNotNullParameter(payloadObj, "$option");

                // The result of getOnOptionDelete is cast to Function1, so it must be a
                // one-argument function.
                kotlin.jvm.functions.Function1 optionDeleteListener = (kotlin.jvm.functions.Function1) customizationAdapter.getOnOptionDelete();
                optionDeleteListener.invoke(payloadObj);
                return;
            case 4:
                Intrinsics.checkNotNullParameter((EventFragment) targetObj, "this$0");
                Intrinsics.checkNotNullParameter((String) payloadObj, "$tag");
                return;
            // Any other action expects a Function0 target and a MutualGroup payload. onSelect.invoke()
            // runs before navigating to the group.
            default:
                String onSelectName = "$onSelect";
                kotlin.jvm.functions.Function0 onSelect = (kotlin.jvm.functions.Function0) targetObj;
                Intrinsics.checkNotNullParameter(onSelect, onSelectName);

                MutualGroup group = (MutualGroup) payloadObj;
                onSelect.invoke();

                Navigator navigator = Navigator.INSTANCE;

                // The group's id is the only argument the GroupFragment receives, under groupId.
                String groupId = group.getId();

                Fragment fragment = new GroupFragment();
                Bundle groupBundle = new Bundle();
                groupBundle.putString("groupId", groupId);
                fragment.setArguments(groupBundle);
                navigator.navigateTo(fragment, null, false, false);
        }
    }
}
