/*
 * Sends one click to one of four actions chosen by actionType, casting target and payload to the
 * types that action needs. 0 opens a group dialog for a notification row. 1 dismisses the
 * more-options fragment and sends a block response for a notification id. 2 records the world to
 * join after login and starts Discord sign-in. Any other value opens a note editor from the
 * profile bio fragment. Only case 2 reads shared state, through UserSettings and the application's
 * main activity.
 */
package app.ui.clicks3;

import android.os.Bundle;
import android.view.View;

import com.lannetec.app.api.data.notifications.Notification;
import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.core.notifications.NotificationManager2;
import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.sections.notifications.NotificationsDataAdapter;
import com.lannetec.app.ui.sections.notifications.NotificationsMoreFragment;
import com.lannetec.app.ui.sections.root.RootLayoutLoginPromptFragment;
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;
import com.lannetec.app.ui.sections.userProfile.bio.UserNoteResultListener;
import com.lannetec.app.ui.sections.userProfile.bio.UserProfileBioFragment;
import com.lannetec.app.ui.sections.userProfile.note.UserProfileNoteFragment;

import app.group.GroupManager;
import app.settings.UserSettings;
import app.auth.DiscordOAuth;
import analytics.AmplitudeWrapper;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileActionListener implements View.OnClickListener {
    public final Object target;
    public final int actionType;
    public final Object payload;

    public ProfileActionListener(Object target, int actionType, Object payload) {
        this.target = target;
        this.actionType = actionType;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                NotificationsDataAdapter.NotificationDataAdapterViewHolder holder = (NotificationsDataAdapter.NotificationDataAdapterViewHolder) target;
                Notification notification = (Notification) payload;
                Intrinsics.checkNotNullParameter(notification, "$notification");
                // The row's itemView anchors the dialog, and only the group id is given, with null
                // for the two remaining arguments.
                GroupManager.instance.showGroupDialog(holder.itemView, notification.getGroupId(), null, null);
                break;
            }
            case 1: {
                NotificationsMoreFragment moreFragment = (NotificationsMoreFragment) target;
                String id = (String) payload;
                // payload is the notification id. The fragment's dismiss runs before the block response
                // is sent.
                moreFragment.dismiss();
                NotificationManager2.instance.respondToNotification(id, "block");
                break;
            }
            case 2: {
                RootLayoutLoginPromptFragment loginPrompt = (RootLayoutLoginPromptFragment) target;
                UserSettings settings = UserSettings.INSTANCE;
                String worldId = (String) payload;
                // A null world id clears any stored auto-join value rather than storing null, so
                // an earlier choice does not carry into this login. Otherwise the id is stored
                // under autoJoinWorldAfterLogin. Both calls pass true as their last argument.
                if (worldId == null) {
                    settings.remove("autoJoinWorldAfterLogin", true);
                } else {
                    settings.putValue("autoJoinWorldAfterLogin", worldId, true);
                }
                // The main activity comes from the application singleton, not from the prompt
                // fragment, and it is the object the OAuth launch receives.
                MainActivity mainActivity = NativeAndroidLayerApplication.getInstance().getMainActivity();
                // The event is tracked with account type discord before the OAuth flow starts, and
                // dismiss runs only after the launch.
                AmplitudeWrapper.trackEvent(79, MapsKt.mapOf(new Pair<>(AmplitudeWrapper.EventProperty.ACCOUNTTYPE, "discord")));
                DiscordOAuth.INSTANCE.launchDiscordOAuth(mainActivity);
                loginPrompt.dismiss();
                break;
            }
            default: {
                // Both the bio fragment and the profile data are checked for non-null before the
                // child fragment lookup.
                UserProfileBioFragment bioFragment = (UserProfileBioFragment) target;
                Intrinsics.checkNotNullParameter(bioFragment, "this$0");
                UserProfileViewModel.ProfileData profileData = (UserProfileViewModel.ProfileData) payload;
                Intrinsics.checkNotNullParameter(profileData, "$data");
                // The tag lookup stops a second click from stacking another note fragment while
                // one is showing; in that case the click does nothing.
                if (bioFragment.getChildFragmentManager().findFragmentByTag("UserProfileNoteFragment") == null) {
                    // The current private note is passed to the new fragment under the note key of
                    // its argument Bundle.
                    String note = profileData.getPrivate().getNote();
                    UserProfileNoteFragment userProfileNoteFragment = new UserProfileNoteFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("note", note);
                    userProfileNoteFragment.setArguments(bundle);
                    userProfileNoteFragment.show(bioFragment.getChildFragmentManager(), "UserProfileNoteFragment");
                    // The result listener is registered only when a new note fragment is shown. It
                    // is keyed to userProfileNote, with getViewLifecycleOwner() as the lifecycle owner.
                    bioFragment.getChildFragmentManager().setFragmentResultListener("userProfileNote", bioFragment.getViewLifecycleOwner(), new UserNoteResultListener(profileData, bioFragment));
                }
                break;
            }
        }
        return;
    }
}
