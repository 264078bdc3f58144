/*
 * Sends one click to one of four unrelated actions chosen by actionType, with target and payload
 * typed by that choice. 0 takes a notification and the main activity and opens an invite dialog. 1
 * takes the more-options fragment and a notification id and hides that notification on the server.
 * 2 takes a world suggestion and a ViewPager2 and advances the pager. Any other value takes a
 * badges fragment and profile data and shows the badge list. If actionType does not match the
 * objects passed in, the cast throws a ClassCastException.
 */
package app.ui.clicks3;

import app.files.Logger;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.lannetec.app.api.data.notifications.Notification;
import com.lannetec.app.api.data.users.Profile;
import com.lannetec.app.core.notifications.NotificationManager2;
import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.sections.notifications.NotificationsMoreFragment;
import com.lannetec.app.ui.sections.onboarding.WorldSuggestion;
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;
import com.lannetec.app.ui.sections.userProfile.badges.UserProfileBadgesFragment;

import app.base.BaseManager;
import retrofit2.Call;
import app.api.ApiClients;
import app.emoji.InviteManager;
import app.dialogs.AlertDialogs;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDialogListener implements View.OnClickListener {
    public final Object target;
    public final int actionType;
    public final Object payload;

    public NotificationDialogListener(Object target, int actionType, Object payload) {
        this.target = target;
        this.actionType = actionType;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                Notification notification = (Notification) target;
                Intrinsics.checkNotNullParameter(notification, "$notification");
                MainActivity activity = (MainActivity) payload;
                InviteManager manager = InviteManager.INSTANCE;
                String type = notification.getType();
                String title = activity.getString(2131952375);
                String messageSlot = notification.getId();
                // If the shared InviteManager instance is null, throw null raises a
                // NullPointerException before any dialog is shown; otherwise the dialog gets the
                // notification type, a string resource read from the activity, and the
                // notification id.
                if (manager == null) {
                    throw null;
                }
                manager.showInviteDialog(type, title, messageSlot);
                break;
            }
            case 1: {
                NotificationsMoreFragment moreFragment = (NotificationsMoreFragment) target;
                // payload is the notification id. The fragment is dismissed before the lookup.
                String notificationId = (String) payload;
                moreFragment.dismiss();
                BaseManager manager = NotificationManager2.instance;
                Notification notification = NotificationManager2.Companion.findNotification(notificationId);
                // When no notification has this id, the click only dismisses and sends nothing.
                if (notification != null) {
                    String message = "Ignoring friend request notification: " + notification.getId();
                    Logger.log(NotificationManager2.TAG, message);
                    // The hide request is handed to the manager through track before it is
                    // enqueued, and the AlertDialogs callback, built with mode 2 and the
                    // notification, receives the asynchronous result.
                    Call hideApiCall = ApiClients.notificationsApi.hideNotificationV1(notification.getId());
                    manager.track(hideApiCall);
                    hideApiCall.enqueue(new AlertDialogs(2, notification));
                    break;
                } else {
                    break;
                }
            }
            case 2: {
                WorldSuggestion suggestion = (WorldSuggestion) target;
                Intrinsics.checkNotNullParameter(suggestion, "$suggestion");
                // Only suggestions at index 0 or 1 move the pager forward by one page, so from
                // index 2 on the click does nothing; a null pager is also skipped.
                if (suggestion.getIndex() < 2) {
                    ViewPager2 viewPager = (ViewPager2) payload;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                }
                break;
            }
            default: {
                UserProfileBadgesFragment badgesFragment = (UserProfileBadgesFragment) target;
                Intrinsics.checkNotNullParameter(badgesFragment, "this$0");
                UserProfileViewModel.ProfileData profileData = (UserProfileViewModel.ProfileData) payload;
                Intrinsics.checkNotNullParameter(profileData, "$data");
                Profile profile = profileData.profile;
                // The badge list is opened for the id and display name of the profile held in the
                // profile data.
                badgesFragment.showBadgesList(profile.getId(), profile.getDisplayName());
                break;
            }
        }
    }
}
