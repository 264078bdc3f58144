/*
 * Turns one click-listener class into many actions: each instance carries an integer kind and a
 * target object, and onClick switches on kind, casts target to the type that branch expects and
 * acts on it. Kinds 0 to 12 each have their own branch, and every other value falls to the status
 * branch, which marks the user busy. A branch either navigates through the shared Navigator, calls
 * a method on the target, or builds and shows another fragment or a share chooser. The instance
 * holds no other state.
 */
package app.callbacks;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;

import navigation.Navigator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import analytics.AmplitudeWrapper;

import com.lannetec.app.ui.sections.shared.alert.GenericAlertDialog;

import app.files.Logger;

import com.lannetec.app.R;
import com.lannetec.app.api.data.groups.Group;
import com.lannetec.app.api.data.groups.GroupInstance;
import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.ui.baseClasses.AppScreen;
import com.lannetec.app.ui.sections.deviceAuth.DeviceAuthFragment;
import com.lannetec.app.ui.sections.friends.inviteToLannetecPrompt.InviteToLanneTecFragment;
import com.lannetec.app.ui.sections.loginFlow.new_.AddEmailFragment;
import com.lannetec.app.ui.sections.loginFlow.views.LoginFooterLinksView;
import com.lannetec.app.ui.sections.reviews.ReviewPromptFragment;
import com.lannetec.app.ui.sections.settings.SettingsFragment;
import com.lannetec.app.ui.sections.shared.reports.ReportFragment;
import com.lannetec.app.ui.sections.shop.ShelfFragment;
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileEditFragment;
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileLanguageSelectDialog;
import com.lannetec.app.ui.sections.userProfile.favorite.UserFavoriteFragment;
import com.lannetec.app.ui.sections.userProfile.options.UserProfileOptionsFragment;
import com.lannetec.app.ui.sections.userProfile.status.UserProfileChangeStatusFragment;
import com.lannetec.app.ui.sections.utils.ColorPickerFragment;

import app.cosmetics.UserStatusDialog;

import java.util.ArrayList;

/**
 * Single click listener whose kind selects the action. The target field must be of the type
 * that kind's branch casts to, or the click throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Picks the branch in onClick; it is final, so one listener always performs the same action.
     */
    public final int kind;

    /**
     * Stored untyped and cast only when a click arrives; branches 0, 2, 7, 10 and 11 use it
     * without the null check the other branches make.
     */
    public final Object target;

    /**
     * Fixes kind at 11, so a click runs the share-invite branch on this fragment.
     */
    public ClickDispatcher(InviteToLanneTecFragment fragment, String url) {
        kind = 11;
        target = fragment;
    }

    /**
     * General form: the caller must pair callType with a target of the type its branch casts to;
     * any callType outside 0 to 12, negative values included, selects the busy-status branch.
     */
    public ClickDispatcher(int callType, Object target) {
        this.kind = callType;
        this.target = target;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // Opens the world this group instance belongs to, found by its world id.
                final GroupInstance instance = (GroupInstance) target;
                Navigator.INSTANCE.openWorld(instance.getWorldId());
                return;
            case 1:
                final ColorPickerFragment colorPicker = (ColorPickerFragment) target;
                Intrinsics.checkNotNullParameter(colorPicker, "this$0");
                // Runs the delete callback the colour picker exposes; this branch does not close
                // the picker itself.
                colorPicker.getOnDelete().invoke();
                return;
            case 2:
                // The callback is read from the dialog's companion, so it is shared by the dialog
                // class rather than held per dialog, and it runs before the dialog is dismissed.
                GenericAlertDialog.Companion.getCallback().invoke();
                ((GenericAlertDialog) target).dismiss();
                return;
            case 3:
                final AddEmailFragment addEmailFragment = (AddEmailFragment) target;
                Intrinsics.checkNotNullParameter(addEmailFragment, "this$0");
                addEmailFragment.attemptAddEmail();
                return;
            case 4:
                final LoginFooterLinksView footerView = (LoginFooterLinksView) target;
                Intrinsics.checkNotNullParameter(footerView, "this$0");
                // The end-link callback is optional; when it is null the click does nothing.
                final Function0<Unit> onEndClick = footerView.getOnEndClick();
                if (onEndClick != null) {
                    onEndClick.invoke();
                }
                return;
            case 5:
                final ReviewPromptFragment reviewPrompt = (ReviewPromptFragment) target;
                Intrinsics.checkNotNullParameter(reviewPrompt, "this$0");
                // The thumbs-down of the review prompt.
                reviewPrompt.handleSentiment("negative");
                return;
            case 6:
                final SettingsFragment settings = (SettingsFragment) target;
                Intrinsics.checkNotNullParameter(settings, "this$0");
                // The follow-up call on the settings fragment is made only when navigateTo
                // returns true.
                if (Navigator.INSTANCE.navigateTo(new DeviceAuthFragment(), null, false, false)) {
                    settings.dismiss();
                    return;
                }
                return;
            case 7:
                final ReportFragment report = (ReportFragment) target;
                // Moves the report flow on through the fragment's own next().
                report.next();
                return;
            case 8:
                final ShelfFragment shelf = (ShelfFragment) target;
                Intrinsics.checkNotNullParameter(shelf, "this$0");
                // Goes back by sending a back press to the main activity's dispatcher, so back
                // handlers registered there run as they would for the system back button.
                AppScreen.DefaultImpls.findMainActivity(shelf).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 9:
                final UserProfileEditFragment profileEdit = (UserProfileEditFragment) target;
                Intrinsics.checkNotNullParameter(profileEdit, "this$0");
                // The tag lookup keeps a second click from stacking another language dialog while
                // one is already shown under the same tag.
                if (profileEdit.getChildFragmentManager().findFragmentByTag("user_profile_language_select") == null) {
                    ArrayList languages = profileEdit.getLanguages();
                    Intrinsics.checkNotNullParameter(languages, "languageCodesToExclude");
                    UserProfileLanguageSelectDialog dialog = new UserProfileLanguageSelectDialog();
                    Bundle dialogArgs = new Bundle();
                    // A copy of the profile's language list goes in as languagesToExclude, so
                    // later changes to that list do not alter the dialog's arguments.
                    dialogArgs.putStringArrayList("languagesToExclude", new ArrayList(languages));
                    dialog.setArguments(dialogArgs);
                    dialog.show(profileEdit.getChildFragmentManager(), "user_profile_language_select");
                    // The listener is registered on the same child manager under languageSelected
                    // and bound to the view lifecycle, so it stops once the view is destroyed; it
                    // passes the result bundle to onLanguageSelected.
                    profileEdit.getChildFragmentManager().setFragmentResultListener("languageSelected", profileEdit.getViewLifecycleOwner(), (requestKey, result) -> profileEdit.onLanguageSelected(result));
                    return;
                }
                return;
            case 10:
                // Opens the group by its id through the shared Navigator.
                Navigator.INSTANCE.openGroup(((Group) target).getGroupId());
                return;
            case 11:
                InviteToLanneTecFragment inviteFragment = (InviteToLanneTecFragment) target;
                // Records the invite event before the share sheet opens.
                AmplitudeWrapper.trackEvent(97);
                Context context = NativeAndroidLayerApplication.getInstance().getAppContext();
                // The title and the subject both come from the same invite string resource, and
                // the title also heads the chooser.
                String title = context.getString(R.string.general_invite);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.general_invite)");
                String subject = context.getString(R.string.general_invite);
                Intrinsics.checkNotNullExpressionValue(subject, "context.getString(R.string.general_invite)");

                // Builds a plain-text ACTION_SEND intent whose text is a fixed invite link, then
                // wraps it in a chooser so the user picks the sharing app.
                Intent sendIntent = new Intent();
                sendIntent.setAction("android.intent.action.SEND");
                sendIntent.putExtra("android.intent.extra.TEXT", "http://invite.example/d9b60a");
                sendIntent.putExtra("android.intent.extra.TITLE", title);
                sendIntent.putExtra("android.intent.extra.SUBJECT", subject);
                sendIntent.setType("text/plain");

                inviteFragment.startActivity(Intent.createChooser(sendIntent, title));
                // The invite prompt closes as soon as the chooser starts, whatever the user then
                // picks.
                inviteFragment.dismiss();
                break;
            case 12:
                UserProfileOptionsFragment optionsFragment = (UserProfileOptionsFragment) target;
                Intrinsics.checkNotNullParameter(optionsFragment, "this$0");
                optionsFragment.dismiss();
                String userId = optionsFragment.userId;
                // userId and displayName must be set before this click. A null value ends the
                // click with an exception, after optionsFragment.dismiss() has already run.
                if (userId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userId");
                    throw null;
                }
                String displayName = optionsFragment.displayName;
                if (displayName == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("displayName");
                    throw null;
                }
                Logger.log(optionsFragment.getClass().getSimpleName(), "favoriteButtonClicked()");
                // The favourite screen receives the user's id and display name as arguments and is
                // shown on the main activity's fragment manager, because the options fragment has
                // already been dismissed above.
                UserFavoriteFragment favoriteFragment = new UserFavoriteFragment();
                Bundle fragmentData = new Bundle();
                fragmentData.putString("userId", userId);
                fragmentData.putString("displayName", displayName);
                favoriteFragment.setArguments(fragmentData);
                FragmentManager fragmentManager = AppScreen.DefaultImpls.findMainActivity(optionsFragment).getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "appContext.supportFragmentManager");
                favoriteFragment.show(fragmentManager, null);
                break;
            default:
                // Reached by any kind not handled above: sets the status to busy and redraws the
                // status icons to match.
                UserProfileChangeStatusFragment statusFragment = (UserProfileChangeStatusFragment) target;
                Intrinsics.checkNotNullParameter(statusFragment, "this$0");
                statusFragment.currentStatus = UserStatusDialog.Status.BUSY;
                statusFragment.updateStatusIcons();
                return;
        }
    }
}
