/*
 * Dispatches clicks for several screens through one listener: an action code picks a branch of
 * onClick, and the stored target object is cast to the type that branch uses. Codes 0 to 14 have
 * their own branches and every other code runs the default, which dismisses a status-change
 * fragment. Most branches make a single call, such as navigating, dismissing or toggling. The boop
 * branch checks the profile state and both users' settings before it opens a dialog, and the
 * banner branch enforces an upload limit before it opens a file picker. A target whose type does
 * not match its code throws ClassCastException when clicked.
 */
package app.ui.clicks;

import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.files.Logger;
import app.files.ToastUtils;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.lannetec.app.api.data.friends.Friend;
import com.lannetec.app.api.data.groups.Group;
import com.lannetec.app.api.data.users.User;
import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.sections.boop.BoopFragment;
import com.lannetec.app.ui.sections.home.challenges.ChallengesFeedFragment;
import com.lannetec.app.ui.sections.invites.InviteMessage;
import com.lannetec.app.ui.sections.loading.LoadingFragment;
import com.lannetec.app.ui.sections.loginFlow.views.LoginCheckboxRowView;
import com.lannetec.app.ui.sections.notifications.NotificationsMoreFragment;
import com.lannetec.app.ui.sections.shared.creditBalance.CreditBalanceFragment;
import com.lannetec.app.ui.sections.userProfile.UserProfileState;
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;
import com.lannetec.app.ui.sections.userProfile.actions.UserProfileActionsFragment;
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter;
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.BannerCustomization;
import com.lannetec.app.ui.sections.userProfile.note.UserProfileNoteFragment;
import com.lannetec.app.ui.sections.userProfile.status.UserProfileChangeStatusFragment;
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListAdapter;
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListSortOptions;
import com.lannetec.app.ui.sections.worldDetails.instances.InstanceCreationFragment;

import java.text.MessageFormat;
import java.util.List;

import app.databinding.LoadingBinding;

import analytics.AmplitudeWrapper;
import app.callbacks2.SystemServiceLocator;
import app.iap.IAPManager;
import app.auth.CurrentUserHolder;
import app.settings.UserSettings;
import navigation.Navigator;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 14 pick a case, and any other value runs the default
     * dismiss branch.
     */
    public final int actionType;
    /**
     * Receiver of the action; its type must match the branch for actionType, and most branches
     * fail on a null target before acting.
     */
    public final Object target;

    public DispatchingClickListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    /**
     * Click action handler
     */
    @Override
    public final void onClick(View view) {
        Object t = this.target;
        switch (this.actionType) {
            case 0: {
                FavoriteWorldListSortOptions favoriteWorldListSortOptions = (FavoriteWorldListSortOptions) t;
                Intrinsics.checkNotNullParameter(favoriteWorldListSortOptions, "this$0");
                // Sorts by update date; ActionClickListener2 code 0 uses DATE_PUBLISHED on the
                // same options.
                favoriteWorldListSortOptions.optionChosen(FavoriteWorldListAdapter.SortOption.DATE_UPDATED);
                return;
            }
            case 1: {
                ChallengesFeedFragment challengesFeedFragment = (ChallengesFeedFragment) t;
                Intrinsics.checkNotNullParameter(challengesFeedFragment, "this$0");
                // Opens the profile of the user the challenges feed was built for; the leading 2
                // is passed as is, as in the friend branch.
                Navigator.INSTANCE.openUserProfile(2, challengesFeedFragment.userId);
                return;
            }
            case 2: {
                InstanceCreationFragment instanceCreationFragment = (InstanceCreationFragment) t;
                Intrinsics.checkNotNullParameter(instanceCreationFragment, "this$0");
                instanceCreationFragment.selectRegion("eu");
                return;
            }
            case 3: {
                InviteMessage inviteMessage = (InviteMessage) t;
                // A press while the message is being edited only resets it to default and leaves
                // it open; a press while not editing logs and closes it.
                if (inviteMessage.getEditing()) {
                    inviteMessage.resetToDefault();
                    return;
                }
                Logger.log(inviteMessage.getClass().getSimpleName(), "onCloseButtonPressed()");
                inviteMessage.dismiss();
                return;
            }
            case 4: {
                LoadingFragment loadingFragment = (LoadingFragment) t;
                LoadingBinding binding = loadingFragment.getBinding();
                // Throws if the binding is null, as it is when the view no longer exists.
                Intrinsics.checkNotNull(binding);
                // Removes the pending tip runnable first, so a run posted earlier cannot fire on
                // top of this manual advance.
                binding.getRoot().removeCallbacks(loadingFragment.getTipRunnable());
                loadingFragment.showNextTip();
                return;
            }
            case 5: {
                int i2 = LoginCheckboxRowView.defaultValue;
                LoginCheckboxRowView loginCheckboxRowView = (LoginCheckboxRowView) t;
                Intrinsics.checkNotNullParameter(loginCheckboxRowView, "this$0");
                // Flips the current checked state; the default value read just before is not used
                // by this step.
                loginCheckboxRowView.setChecked(!loginCheckboxRowView.isChecked());
                return;
            }
            case 6: {
                // Uses the same string resource as the toast in the boop branch when booping is
                // turned off.
                String string = ((MainActivity) t).getString(2131951671);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026boops_boops_are_disabled)");
                ToastUtils.showToast(Toast.LENGTH_LONG, string);
                return;
            }
            case 7: {
                ((NotificationsMoreFragment) t).dismiss();
                return;
            }
            case 8: {
                PopupWindow popupWindow = (PopupWindow) t;
                // Fails if the captured popup window is null.
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                popupWindow.dismiss();
                return;
            }
            case 9: {
                // Builds a two-entry property map: the last page name and the current balance,
                // which is sent as a string.
                Pair[] pairArr = new Pair[2];
                CreditBalanceFragment creditBalanceFragment = (CreditBalanceFragment) t;
                Intrinsics.checkNotNullParameter(creditBalanceFragment, "this$0");
                AmplitudeWrapper.EventProperty eventProperty = AmplitudeWrapper.EventProperty.PAGENAME;
                String lastPageName = Navigator.INSTANCE.getLastPageName();
                pairArr[0] = new Pair<>(eventProperty, lastPageName);
                AmplitudeWrapper.EventProperty eventProperty2 = AmplitudeWrapper.EventProperty.BALANCE_AMOUNT;
                pairArr[1] = new Pair<>(eventProperty2, String.valueOf(creditBalanceFragment.getBalance()));
                // The event is recorded before the credit options open, so it is logged even if
                // opening them fails.
                AmplitudeWrapper.trackEvent(58, MapsKt.mapOf(pairArr));
                IAPManager.Companion.getInstance().showCreditsOptions(creditBalanceFragment.findMainActivity());
                return;
            }
            case 10: {
                UserProfileActionsFragment userProfileActionsFragment = (UserProfileActionsFragment) t;
                Intrinsics.checkNotNullParameter(userProfileActionsFragment, "this$0");
                Logger.log(userProfileActionsFragment.getScreenName(), "onBoopButtonClicked()");
                // Acts only when the profile state is Success; in any other state the click does
                // nothing.
                if (userProfileActionsFragment.getViewModel().getStateView().getValue() instanceof UserProfileState.Success) {
                    UserProfileViewModel.ProfileData profileData = userProfileActionsFragment.getViewModel().profileData;
                    User user;
                    if (profileData != null) {
                        user = profileData.user;
                    } else {
                        user = null;
                    }
                    if (user != null) {
                        // Stops with a toast when the global setting is off or the target user's
                        // flag is exactly Boolean.FALSE; a null flag counts as allowed because
                        // only FALSE is compared.
                        if (!UserSettings.INSTANCE.isBoopingEnabled() || Intrinsics.areEqual(user.isBoopingEnabled(), Boolean.FALSE)) {
                            SystemServiceLocator.showToast(NativeAndroidLayerApplication.getInstance().getCurrentActivity(), 2131951671, 0, NativeAndroidLayerApplication.getInstance().getCurrentActivity());
                            return;
                        }
                        Boolean bool = Boolean.FALSE;
                        CurrentUserHolder.INSTANCE.getClass();
                        // A missing current user passes this check, and only an explicit FALSE on
                        // either side blocks the dialog. Example: no current user and a target
                        // flag of null opens the dialog; a current user whose flag is FALSE gets
                        // the toast and the warning log.
                        User currentUser = CurrentUserHolder.INSTANCE.getCurrentUser();
                        // Both the signed-in user and the target user must allow booping
                        if ((currentUser != null ? !Intrinsics.areEqual(currentUser.isBoopingEnabled(), bool) : true)
                                && !Intrinsics.areEqual(user.isBoopingEnabled(), bool)) {
                            // Starts a new transaction on the current activity's support
                            // FragmentManager; show adds the boop dialog in it with a null tag.
                            FragmentTransaction transaction = NativeAndroidLayerApplication.getInstance().getCurrentActivity().getSupportFragmentManager().beginTransaction();
                            BoopFragment boopFragment = new BoopFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", user.getId());
                            bundle.putString("displayName", user.getDisplayName());
                            // Passes the target's id, display name and a fixed page name as
                            // fragment arguments.
                            bundle.putString("pageName", "UserProfile");
                            boopFragment.setArguments(bundle);
                            boopFragment.show(transaction, null);
                            return;
                        }
                        // Reached only when the second check fails; shows a short toast, then logs
                        // a warning with no throwable.
                        String disabledMessage = NativeAndroidLayerApplication.getInstance().getCurrentActivity().getString(2131951674);
                        Intrinsics.checkNotNullExpressionValue(disabledMessage, "NativeAndroidLayerApplic\u2026ser_has_disabled_booping)");
                        ToastUtils.showToast(Toast.LENGTH_SHORT, disabledMessage);
                        String strBuildMessage = "User " + user.getId()
                                + " does not have booping enabled, cannot show boop dialog";
                        Intrinsics.checkNotNullParameter(strBuildMessage, "message");
                        Log.w("Booper", strBuildMessage, null);
                        return;
                    }
                    return;
                }
                return;
            }
            case 11: {
                BannerCustomization bannerCustomization = (BannerCustomization) t;
                Intrinsics.checkNotNullParameter(bannerCustomization, "this$0");
                List<Object> options = bannerCustomization.allOptions;
                int imageCount = 0;
                // Count the options that already have an image
                if (!options.isEmpty()) {
                    for (Object option : options) {
                        if ((option instanceof UserProfileCustomizationAdapter.CustomizationOption) && ((UserProfileCustomizationAdapter.CustomizationOption) option).getImageUrl() != null) {
                            imageCount++;
                            if (imageCount < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                }
                // Example: 64 existing banners give imageCount 64, so the limit toast shows and no
                // picker opens.
                if (imageCount >= 64) {
                    String limitMessage = bannerCustomization.getString(2131952483);
                    Intrinsics.checkNotNullExpressionValue(limitMessage, "getString(R.string.profi\u2026nner_max_banners_reached)");
                    ToastUtils.showToast(Toast.LENGTH_LONG, limitMessage);
                    return;
                }
                String pickerTitle = bannerCustomization.getString(2131952486);
                Intrinsics.checkNotNullExpressionValue(pickerTitle, "getString(R.string.profile_banner_upload_banner)");
                // Formats the same requirements resource with the same five numbers as the icon
                // branch in ActionClickListener2.
                String requirements = MessageFormat.format(bannerCustomization.getString(2131952508), 10, 64, 64, Integer.valueOf(2048), Integer.valueOf(2048));
                Intrinsics.checkNotNullExpressionValue(requirements, "format(\n                \u2026_HEIGHT\n                )");
                // Passes 16, 9 and "gallery" to the picker, unlike the icon branch's 1, 1 and
                // "icon".
                bannerCustomization.showFilePickerFragment(pickerTitle, 16, requirements, 9, "gallery");
                return;
            }
            case 12: {
                Group group = (Group) t;
                // Navigates by the group's id; the click carries no other group data.
                Navigator.INSTANCE.openGroup(group.getGroupId());
                return;
            }
            case 13: {
                Friend friend = (Friend) t;
                // Opens the friend's profile with the same leading 2 as the challenges branch.
                Navigator.INSTANCE.openUserProfile(2, friend.getId());
                return;
            }
            case 14: {
                DialogFragment userProfileNoteFragment = (UserProfileNoteFragment) t;
                Intrinsics.checkNotNullParameter(userProfileNoteFragment, "this$0");
                // Closes the note dialog without posting a fragment result, unlike the note branch
                // in ActionClickListener2, which sends the text first.
                userProfileNoteFragment.dismiss();
                return;
            }
            default: {
                // Reached for every code outside 0 to 14; the target must be a
                // UserProfileChangeStatusFragment.
                DialogFragment userProfileChangeStatusFragment = (UserProfileChangeStatusFragment) t;
                Intrinsics.checkNotNullParameter(userProfileChangeStatusFragment, "this$0");
                userProfileChangeStatusFragment.dismiss();
                return;
            }
        }
    }
}
