/*
 * A stored branch number picks which of five click actions runs, and receiver and argument are
 * cast to that branch's types. The two-argument constructor always sets branch 1 for the login
 * prompt. The three-argument one takes the branch explicitly, and its parameter order puts
 * argument before receiver. In branches 2, 3 and the default, argument holds the enclosing adapter
 * or fragment and receiver holds the clicked item.
 */
package app.ui.dispatch;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lannetec.app.api.data.events.CalendarEntry;
import com.lannetec.app.ui.sections.events.EventFragment;
import com.lannetec.app.ui.sections.home.challenges.ChallengeRewardFragment;
import com.lannetec.app.ui.sections.root.RootLayoutLoginPromptFragment;
import com.lannetec.app.fragments.emojis.EmojiPickerListAdapter;
import com.lannetec.app.fragments.emojis.EmojiPickerListAdapterListener;
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter;

import navigation.Navigator;
import app.emoji.EmojiHelper;
import kotlin.jvm.functions.Function1;
import app.auth.CurrentUserHolder;

public final class SwitchingClickListener implements View.OnClickListener {
    public final int branch;
    public final Object receiver;
    public final Object argument;

    /**
     * Fixes branch 1, so receiver is the login prompt fragment and argument is the string later
     * forwarded to the login flow.
     */
    public SwitchingClickListener(RootLayoutLoginPromptFragment receiver, String argument) {
        this.branch = 1;
        this.receiver = receiver;
        this.argument = argument;
    }

    public SwitchingClickListener(Object argument, int branch, Object receiver) {
        this.branch = branch;
        this.argument = argument;
        this.receiver = receiver;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object receiver = this.receiver;
        Object argument = this.argument;
        switch (this.branch) {
            case 0:
                String value = (String) argument;
                BottomSheetDialogFragment dialogFragment = (ChallengeRewardFragment) receiver;
                // Navigates to the profile named by the string argument before dismissing the
                // reward sheet.
                Navigator.INSTANCE.openUserProfile(2, value);
                dialogFragment.dismiss();
                return;
            case 1:
                BottomSheetDialogFragment promptFragment = (RootLayoutLoginPromptFragment) receiver;
                // Null check on the companion instance
                CurrentUserHolder.linkStatusCallback.getClass();
                // Links the account, then starts the login flow with the stored string, and only
                // then dismisses the prompt.
                CurrentUserHolder.linkAccount("lannetec");
                Navigator.INSTANCE.openLoginFlow(1, (String) argument);
                promptFragment.dismiss();
                return;
            case 2:
                EmojiPickerListAdapter emojiPickerListAdapter = (EmojiPickerListAdapter) argument;
                Intrinsics.checkNotNullParameter((Object) emojiPickerListAdapter, "this$0");
                EmojiHelper.Emoji emoji = (EmojiHelper.Emoji) receiver;
                Intrinsics.checkNotNullParameter(emoji, "$emoji");
                EmojiPickerListAdapterListener emojiPickerListAdapterListener = emojiPickerListAdapter.getListener();
                // When the adapter has no listener set, the tap does nothing instead of failing.
                if (emojiPickerListAdapterListener != null) {
                    emojiPickerListAdapterListener.onEmojiSelected(emoji);
                    return;
                }
                return;
            case 3:
                UserProfileCustomizationAdapter userProfileCustomizationAdapter = (UserProfileCustomizationAdapter) argument;
                Intrinsics.checkNotNullParameter((Object) userProfileCustomizationAdapter, "this$0");
                Intrinsics.checkNotNullParameter(receiver, "$option");
                ((Function1) userProfileCustomizationAdapter.getOnOptionEdit()).invoke(receiver);
                return;
            // Any branch value other than 0 to 3 lands here, so argument must be the event
            // fragment and receiver a calendar entry.
            default:
                Intrinsics.checkNotNullParameter((EventFragment) argument, "this$0");
                ((CalendarEntry) receiver).getCategory();
                return;
        }
    }
}
