/*
 * Click listener whose action code picks one of six behaviors: an invite dialog for a
 * notification, unsubscribing from a notifications sheet, starting login from a prompt sheet,
 * choosing an emoji, choosing a profile language, or opening a mutual friend's profile. target and
 * payload are untyped, and each case casts them to its own expected types, so pairing the wrong
 * objects with an action throws ClassCastException on click.
 */
package app.ui.clicks3;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.emoji.EmojiHelper;
import app.emoji.InviteManager;

import com.lannetec.app.api.data.mutuals.MutualFriend;
import com.lannetec.app.api.data.notifications.Notification;
import com.lannetec.app.core.notifications.NotificationManager2;
import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.sections.notifications.NotificationsMoreFragment;
import com.lannetec.app.ui.sections.root.RootLayoutLoginPromptFragment;
import com.lannetec.app.fragments.emojis.EmojiPickerListAdapter;
import com.lannetec.app.fragments.emojis.EmojiPickerListAdapterListener;
import com.lannetec.app.ui.sections.userProfile.UserProfileFragment;
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileLanguageSelectAdapter;

import java.util.Map;

import navigation.Navigator;

public final class FragmentClickListener implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int action;

    /**
     * Argument order is target, action, payload; actions 0 to 4 select the explicit cases, and any
     * other value opens a mutual friend's profile.
     */
    public FragmentClickListener(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Both fields are read once into locals that every case shares.
        Object targetObj = this.target;
        Object payloadObj = this.payload;
        switch (action) {
            case 0:
                // Action 0 expects a Notification target and a MainActivity payload; the activity
                // only supplies the dialog message from a string resource.
                Notification notification = (Notification) targetObj;
                Intrinsics.checkNotNullParameter(notification, "$notification");
                Context hostActivity = (MainActivity) payloadObj;

                InviteManager inviteManager = InviteManager.INSTANCE;
                String type = notification.getType();
                String message = hostActivity.getString(2131952375);
                String notificationId = notification.getId();
                // The invite dialog gets the notification's type, that message and the
                // notification id, in that order.
                inviteManager.showInviteDialog(type, message, notificationId);
                return;

            // Action 1 expects a NotificationsMoreFragment target and a String id payload. It
            // calls dismiss on the sheet, then responds "unsubscribe" for that id.
            case 1:
                com.google.android.material.bottomsheet.BottomSheetDialogFragment moreSheet = (NotificationsMoreFragment) targetObj;
                String targetId = (String) payloadObj;
                moreSheet.dismiss();
                String label = "unsubscribe";
                NotificationManager2 manager = NotificationManager2.instance;
                manager.respondToNotification(targetId, label);
                return;

            // Action 2 expects a RootLayoutLoginPromptFragment target and a String source. The
            // login flow opens before dismiss is called on the sheet, which is the reverse of case 1.
            case 2:
                com.google.android.material.bottomsheet.BottomSheetDialogFragment loginSheet = (RootLayoutLoginPromptFragment) targetObj;
                String loginSource = (String) payloadObj;

                Navigator.INSTANCE.openLoginFlow(2, loginSource);
                loginSheet.dismiss();
                return;

            case 3:
                // Action 3 expects the emoji picker adapter and the chosen emoji; with no listener
                // set, the click has no effect.
                EmojiPickerListAdapter adapter = (EmojiPickerListAdapter) targetObj;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                EmojiHelper.Emoji emojiPayload = (EmojiHelper.Emoji) payloadObj;

                EmojiPickerListAdapterListener emojiListener = adapter.getListener();
                if (emojiListener != null) {
                    emojiListener.onEmojiSelected(emojiPayload);
                }
                return;
            case 4:
                // Action 4 expects the language adapter and a Map.Entry whose key and value are
                // both Strings; the pair is passed on as the selected language.
                UserProfileLanguageSelectAdapter languageAdapter = (UserProfileLanguageSelectAdapter) targetObj;
                Intrinsics.checkNotNullParameter(languageAdapter, "this$0");
                Map.Entry entry = (Map.Entry) payloadObj;
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                languageAdapter.getListener().onLanguageSelected(key, value);
                return;
            // Any other action expects a Function0 target and a MutualFriend payload. onSelect.invoke()
            // runs before the profile is opened.
            default:
                kotlin.jvm.functions.Function0 onSelect = (kotlin.jvm.functions.Function0) targetObj;
                Intrinsics.checkNotNullParameter(onSelect, "$onSelect");
                MutualFriend friend = (MutualFriend) payloadObj;
                onSelect.invoke();
                Navigator navigator = Navigator.INSTANCE;
                String userId = friend.getId();
                // A null friend id becomes an empty string, so the profile bundle always gets a
                // userId entry.
                if (userId == null) {
                    userId = "";
                }

                Fragment fragment = new UserProfileFragment();
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                bundle.putBoolean("openSettings", false);
                fragment.setArguments(bundle);

                navigator.navigateTo(fragment, null, false, false);
        }
    }
}
