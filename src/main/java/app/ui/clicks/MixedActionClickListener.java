/*
 * Handles clicks for several dialogs and screens by switching on an action code and casting the
 * stored target to the type that branch expects. Codes 0 to 10 have their own branches and every
 * other code runs the default, which sets the join-me status on a status-change fragment. Several
 * branches only dismiss a dialog. Others open event or group pages, record analytics, run the
 * alert dialog's secondary callback, or share a profile address through the system chooser.
 */
package app.ui.clicks;

import android.widget.Toast;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.files.Logger;
import app.files.ToastUtils;
import app.files.NegativeActionAdapter;

import android.content.Intent;
import android.view.View;

import com.lannetec.app.api.data.events.CalendarEntry;
import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.ui.sections.events.EventFragment;
import com.lannetec.app.ui.sections.groupDetails.options.GroupOptionsFragment;
import com.lannetec.app.ui.sections.loginFlow.views.LoginFieldView;
import com.lannetec.app.ui.sections.reviews.ReviewFormFragment;
import com.lannetec.app.ui.sections.shared.alert.GenericAlertDialog;
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationDialog;
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.UIThemeCustomizationColorPickerDialog;
import com.lannetec.app.ui.sections.userProfile.options.UserProfileOptionsFragment;
import com.lannetec.app.ui.sections.userProfile.status.UserProfileChangeStatusFragment;
import com.lannetec.app.ui.sections.userProfile.worlds.UserProfileWorldListAdapter;

import app.cosmetics.UserStatusDialog;
import app.linkaccount.LinkAccountFragment;
import androidx.fragment.app.DialogFragment;
import app.callbacks2.Analytics;
import app.callbacks2.SystemServiceLocator;
import app.iap.IAPManager;
import analytics.AmplitudeWrapper;
import navigation.Navigator;
import kotlin.jvm.internal.Intrinsics;

public final class MixedActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 10 pick a case, and any other value runs the default
     * status branch.
     */
    public final int actionType;
    /**
     * Receiver of the action; its type must match the branch for actionType, or the cast throws on
     * click.
     */
    public final Object target;

    public MixedActionClickListener(int actionType, Object target) {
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
                UserProfileWorldListAdapter.WorldListViewHolder worldListViewHolder = (UserProfileWorldListAdapter.WorldListViewHolder) t;
                IAPManager.Companion.getClass();
                // Runs the subscription check against the main activity reached through the view
                // holder.
                IAPManager.Companion.checkActiveSubscription(worldListViewHolder.getMainActivity());
                return;
            }
            case 1: {
                ((GroupOptionsFragment) t).dismiss();
                return;
            }
            case 2: {
                CalendarEntry calendarEntry = (CalendarEntry) t;
                Intrinsics.checkNotNullParameter(calendarEntry, "$event");
                // Opens the event page by both its owner id and its own id.
                Navigator.INSTANCE.openEventDetails(calendarEntry.getOwnerId(), calendarEntry.getId());
                return;
            }
            case 3: {
                ((LoginFieldView) t).togglePasswordVisible();
                return;
            }
            case 4: {
                ((ReviewFormFragment) t).dismiss();
                return;
            }
            case 5: {
                DialogFragment genericAlertDialog = (GenericAlertDialog) t;
                Intrinsics.checkNotNullParameter(genericAlertDialog, "this$0");
                // The secondary callback is read from the companion, so it is the one last stored
                // there; a null value throws as an uninitialized property, and the callback runs
                // before the dialog is dismissed.
                NegativeActionAdapter negativeAction = GenericAlertDialog.Companion.getSecondaryCallback();
                if (negativeAction == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("negativeAction");
                    throw null;
                }
                negativeAction.invoke();
                genericAlertDialog.dismiss();
                return;
            }
            case 6: {
                LinkAccountFragment linkAccountFragment = (LinkAccountFragment) t;
                // Logs the decline with the provider name, records the provider as the account
                // type, then closes; accepting is code 5 in ActionClickListener2.
                Logger.log(linkAccountFragment.getLogTag(), SystemServiceLocator.buildMessage("User chose to not link account with ", linkAccountFragment.getProvider()));
                Analytics.track(AmplitudeWrapper.EventProperty.ACCOUNTTYPE, linkAccountFragment.getProvider(), 80);
                linkAccountFragment.dismiss();
                return;
            }
            case 7: {
                DialogFragment userProfileCustomizationDialog = (UserProfileCustomizationDialog) t;
                Intrinsics.checkNotNullParameter(userProfileCustomizationDialog, "this$0");
                userProfileCustomizationDialog.dismiss();
                return;
            }
            case 8: {
                DialogFragment colorPickerDialog = (UIThemeCustomizationColorPickerDialog) t;
                Intrinsics.checkNotNullParameter(colorPickerDialog, "this$0");
                colorPickerDialog.dismiss();
                return;
            }
            case 9: {
                EventFragment eventFragment = (EventFragment) t;
                Intrinsics.checkNotNullParameter(eventFragment, "this$0");
                Logger.log(eventFragment.logTag, "Join event tapped");
                String groupId = eventFragment.groupId;
                // A null or empty group id shows a generic error toast and stops, with no
                // analytics and no navigation; for example, groupId "" ends here.
                if (groupId == null || groupId.length() == 0) {
                    String errorText = NativeAndroidLayerApplication.getInstance().getCurrentActivity().getString(2131951933);
                    Intrinsics.checkNotNullExpressionValue(errorText, "context.getString(R.stri\u2026l_error_an_error_occured)");
                    ToastUtils.showToast(Toast.LENGTH_LONG, errorText);
                    return;
                }
                Pair[] pairArr = new Pair[2];
                pairArr[0] = new Pair<>(AmplitudeWrapper.EventProperty.EVENTID, eventFragment.eventId);
                pairArr[1] = new Pair<>(AmplitudeWrapper.EventProperty.EVENTCATEGORY, eventFragment.eventCategory);
                // The join is recorded with the event id and category before navigation starts.
                AmplitudeWrapper.trackEvent(67, MapsKt.mapOf(pairArr));
                Navigator navigator = Navigator.INSTANCE;
                String groupIdToOpen = eventFragment.groupId;
                // Re-reads the field and throws if it became null after the earlier check.
                Intrinsics.checkNotNull(groupIdToOpen);
                // Opens the group details on the "instances" page.
                navigator.openGroupDetails(groupIdToOpen, "instances");
                return;
            }
            case 10: {
                UserProfileOptionsFragment userProfileOptionsFragment = (UserProfileOptionsFragment) t;
                Intrinsics.checkNotNullParameter(userProfileOptionsFragment, "this$0");
                String userId = userProfileOptionsFragment.getUserId();
                // A null user id throws as an uninitialized property, so no share is started.
                if (userId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userId");
                    throw null;
                }
                // The shared address is formed by appending the user id to a fixed base.
                String strConcat = "https://social.example/home/user/".concat(userId);
                String string = userProfileOptionsFragment.getString(2131952019);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.general_share)");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", strConcat);
                intent.putExtra("android.intent.extra.TITLE", string);
                intent.setType("text/plain");
                // The share title serves as both the TITLE extra and the chooser title; the
                // options dialog closes right after the chooser is launched.
                userProfileOptionsFragment.startActivity(Intent.createChooser(intent, string));
                userProfileOptionsFragment.dismiss();
                return;
            }
            default: {
                UserProfileChangeStatusFragment userProfileChangeStatusFragment = (UserProfileChangeStatusFragment) t;
                Intrinsics.checkNotNullParameter(userProfileChangeStatusFragment, "this$0");
                // The status is set before the icons are refreshed, so they reflect JOIN_ME.
                userProfileChangeStatusFragment.setCurrentStatus(UserStatusDialog.Status.JOIN_ME);
                userProfileChangeStatusFragment.updateStatusIcons();
                return;
            }
        }
    }
}
