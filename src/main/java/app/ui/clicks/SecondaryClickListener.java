/*
 * Routes a click to one of eleven screen actions picked by actionType, which the constructor fixes
 * along with the object the action works on. onClick casts target to the type its case expects, so
 * each actionType only works with the matching target type, and a mismatch throws
 * ClassCastException at click time. Most cases check the target for null through Kotlin's
 * Intrinsics, which throws before the action runs. The Function0 constructor always selects case
 * 9.
 */
package app.ui.clicks;

import com.google.android.material.textfield.TextInputLayout;
import app.auth.CurrentUserHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.files.Logger;
import com.lannetec.app.core.notifications.NotificationManager2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lannetec.app.api.data.notifications.Notification;
import com.lannetec.app.ui.sections.iap.vrcplus.PurchaseVRCPlusOptions;
import com.lannetec.app.ui.sections.loginFlow.new_.LoginEmailFragment;
import com.lannetec.app.ui.sections.loginFlow.new_.LoginLandingFragment;
import com.lannetec.app.ui.sections.loginFlow.new_.LoginStepFragment;
import com.lannetec.app.ui.sections.settings.SettingsFragment;
import com.lannetec.app.ui.sections.userProfile.UserProfileFragment;
import com.lannetec.app.ui.sections.userProfile.events.UserProfileEventsFragment;
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListFragment;
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListSortOptions;
import com.lannetec.app.ui.sections.worldDetails.WorldFragment;
import com.lannetec.app.ui.sections.worldDetails.favorite.WorldFavoriteListSelectFragment;
import com.lannetec.app.ui.sections.worldDetails.instances.InstanceCreationFragment;
import com.lannetec.app.fragments.worlds.WorldOptionsFragment;

/**
 * Click listener that runs one of several screen actions, chosen by actionType on the given target.
 */
public final class SecondaryClickListener implements View.OnClickListener {
    /**
     * Object the selected action works on; its runtime type must match what the case for
     * actionType casts it to.
     */
    public final Object target;
    /**
     * Selects the switch case in onClick; values 0 to 10 have their own cases, and every other
     * value falls to default.
     */
    public final int actionType;

    /**
     * The caller must pair actionType with a target of the right type, because nothing checks the
     * pairing until a click arrives.
     */
    public SecondaryClickListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    // Wraps a lambda action
    public SecondaryClickListener(Function0 action) {
        this.actionType = 9; // case 9 for Lambda handling
        this.target = (Lambda) action;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns on its own, so no case falls through into the next one.
        switch (this.actionType) {
            case 0:
                FavoriteWorldListFragment listFragment = (FavoriteWorldListFragment) this.target;
                Intrinsics.checkNotNullParameter(listFragment, "this$0");
                Logger.log(listFragment.getClass().getSimpleName(), "opening sort options");
                // Looks up the tag first, so a second tap while the sort sheet is still showing
                // does not open a duplicate.
                if (listFragment.requireActivity().getSupportFragmentManager().findFragmentByTag("favorite_world_list_sort_options") == null) {
                    new FavoriteWorldListSortOptions().show(listFragment.requireActivity().getSupportFragmentManager(), "favorite_world_list_sort_options");
                    return;
                }
                return;
            case 1:
                WorldFragment worldFragment = (WorldFragment) this.target;
                Intrinsics.checkNotNullParameter(worldFragment, "this$0");
                Logger.log(worldFragment.getLogTag(), "onFavoriteButtonClicked()");
                // The new dialog is stored on the world fragment and then read back through its
                // getter, so the fragment keeps a handle to the open dialog.
                worldFragment.setFavoriteSelectFragment(new WorldFavoriteListSelectFragment());
                Bundle bundle = new Bundle();
                bundle.putSerializable("world", worldFragment.getWorld());
                bundle.putSerializable("favorite", worldFragment.getFavorite());
                Fragment baseFragment = worldFragment.getFavoriteSelectFragment();
                if (baseFragment != null) {
                    baseFragment.setArguments(bundle);
                }
                // The getter is read again here rather than reusing baseFragment, and show is
                // skipped if the getter returns null.
                DialogFragment baseFragment2 = worldFragment.getFavoriteSelectFragment();
                if (baseFragment2 != null) {
                    baseFragment2.show(worldFragment.getChildFragmentManager(), null);
                    return;
                }
                return;
            case 2:
                InstanceCreationFragment instanceFragment = (InstanceCreationFragment) this.target;
                Intrinsics.checkNotNullParameter(instanceFragment, "this$0");
                instanceFragment.selectRegion("us");
                return;
            // Closes the world options dialog that the target refers to; no null check is made on
            // this target.
            case 3:
                ((WorldOptionsFragment) this.target).dismiss();
                return;
            case 4:
                Fragment purchaseFragment = (PurchaseVRCPlusOptions) this.target;
                Intrinsics.checkNotNullParameter(purchaseFragment, "this$0");
                // Opens the subscription page with a generic VIEW intent, so the system picks
                // which app handles the link.
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri uri = Uri.parse("https://subscriptions.example/plus");
                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                intent.setData(uri);
                purchaseFragment.startActivity(intent);
                return;
            case 5:
                TextInputLayout passwordToggle = (TextInputLayout) this.target;
                TextView textView = passwordToggle.getEditText();
                if (textView != null) {
                    // Saves the caret position before switching the transformation so it can be
                    // put back afterwards; for example, a caret at 5 stays at 5 after the text is
                    // revealed.
                    int selectionEnd = textView.getSelectionEnd();
                    if (!(textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        textView.setTransformationMethod(null);
                    }
                    // getSelectionEnd returns -1 when the field has no selection, so the caret is
                    // only restored for a real position.
                    if (selectionEnd >= 0) {
                        passwordToggle.getEditText().setSelection(selectionEnd);
                    }
                    // Updates the end icon so its drawn state matches the new masked or revealed
                    // text; this only runs when the layout has an edit text.
                    passwordToggle.refreshEndIconDrawableState();
                    return;
                }
                return;
            case 6:
                LoginStepFragment loginFragment = (LoginLandingFragment) this.target;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                // The provider is stored before the step changes, so it is already set when the
                // email step replaces the landing step.
                CurrentUserHolder.INSTANCE.setProvider("lannetec");
                loginFragment.replaceStep(new LoginEmailFragment(), true);
                return;
            case 7:
                Notification notification = (Notification) this.target;
                Intrinsics.checkNotNullParameter(notification, "$notification");
                // Deletes the friend request identified by the notification's id through the
                // shared notification manager instance.
                NotificationManager2.instance.deleteFriendRequest(notification.getId());
                return;
            case 8:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Passes the fragment to a static helper instead of calling an instance method on
                // it.
                SettingsFragment.showSubscribedElsewhereToast(settingsFragment);
                return;
            // Runs the wrapped action stored by the Function0 constructor.
            case 9:
                ((Function0) (Lambda) this.target).invoke();
                return;
            case 10:
                UserProfileFragment profileFragment = (UserProfileFragment) this.target;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // Reloads the profile data through the fragment's view model.
                profileFragment.getViewModel().reload();
                return;
            default:
                // Reached for any actionType not handled above, so the target must be a
                // UserProfileEventsFragment, which is then dismissed.
                DialogFragment eventsFragment = (UserProfileEventsFragment) this.target;
                Intrinsics.checkNotNullParameter(eventsFragment, "this$0");
                eventsFragment.dismiss();
                return;
        }
    }
}
