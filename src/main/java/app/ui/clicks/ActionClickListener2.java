/*
 * Routes clicks from several screens through one listener: the constructor stores an action code
 * and a target object, and onClick switches on the code, casts the target to the type that branch
 * expects and calls into it. Codes 0 to 9 each have their own branch and every other code falls to
 * the default branch, so whoever builds the listener must pair each code with a target of the
 * matching type, or the click throws ClassCastException. The class keeps no state besides its two
 * final fields. Some branches act on state held elsewhere, such as the alert callback read from
 * the GenericAlertDialog companion or the target's profile view model.
 */
package app.ui.clicks;

import android.widget.Toast;

import app.files.ToastUtils;
import app.files.PositiveActionAdapter;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.lannetec.app.api.data.instances.Instance;
import com.lannetec.app.api.data.worlds.World;
import com.lannetec.app.ui.baseClasses.AppDialog;
import com.lannetec.app.ui.sections.loginFlow.views.LoginFieldView;
import com.lannetec.app.ui.sections.shared.alert.GenericAlertDialog;
import com.lannetec.app.ui.sections.shop.ListingFragment;
import com.lannetec.app.ui.sections.userProfile.UserProfileState;
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;
import com.lannetec.app.ui.sections.userProfile.actions.UserProfileActionsFragment;
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter;
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.ProfileIconCustomization;
import com.lannetec.app.ui.sections.userProfile.note.UserProfileNoteFragment;
import com.lannetec.app.ui.sections.userProfile.status.UserProfileChangeStatusFragment;
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListAdapter;
import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListSortOptions;
import com.lannetec.app.ui.sections.worldDetails.instances.InstanceCreationFragment;

import java.text.MessageFormat;
import java.util.List;

import app.linkaccount.LinkAccountFragment;
import androidx.fragment.app.DialogFragment;
import navigation.Navigator;
import kotlin.jvm.internal.Intrinsics;
import com.lannetec.app.databinding.FragmentUserProfileNoteBinding;
import com.lannetec.app.databinding.FragmentUserProfileChangeStatusBinding;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 9 pick a case, and any other value, negatives included,
     * runs the default branch.
     */
    public final int actionType;
    /**
     * Receiver of the action; its runtime type must match the branch chosen by actionType, and the
     * checkNotNullParameter calls in most branches fail on a null target before anything else
     * runs.
     */
    public final Object target;

    public ActionClickListener2(int actionType, Object target) {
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
                // Sorts by publish date; code 0 in DispatchingClickListener uses the same sort
                // options with DATE_UPDATED instead.
                favoriteWorldListSortOptions.optionChosen(FavoriteWorldListAdapter.SortOption.DATE_PUBLISHED);
                return;
            }
            case 1: {
                InstanceCreationFragment instanceCreationFragment = (InstanceCreationFragment) t;
                Intrinsics.checkNotNullParameter(instanceCreationFragment, "this$0");
                // Picks the "jp" region; DispatchingClickListener code 2 does the same with "eu".
                instanceCreationFragment.selectRegion("jp");
                return;
            }
            case 2: {
                LoginFieldView loginFieldView = (LoginFieldView) t;
                Intrinsics.checkNotNullParameter(loginFieldView, "this$0");
                // Clears the login field by setting empty text rather than touching the underlying
                // EditText.
                loginFieldView.setText("");
                return;
            }
            case 3: {
                DialogFragment genericAlertDialog = (GenericAlertDialog) t;
                Intrinsics.checkNotNullParameter(genericAlertDialog, "this$0");
                // The callback is read from the companion, not from this dialog instance, so it is
                // whatever was last stored there; a null value is reported as an uninitialized
                // property, and the throw after that call is never reached because the call itself
                // throws.
                PositiveActionAdapter positiveAction = GenericAlertDialog.Companion.getCallback();
                if (positiveAction == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("positiveAction");
                    throw null;
                }
                positiveAction.invoke();
                // The callback runs before the dialog closes, so if invoke throws, the dialog
                // stays open.
                genericAlertDialog.dismiss();
                return;
            }
            case 4: {
                ListingFragment listingFragment = (ListingFragment) t;
                Intrinsics.checkNotNullParameter(listingFragment, "this$0");
                listingFragment.populateListing(true);
                return;
            }
            case 5: {
                LinkAccountFragment linkAccountFragment = (LinkAccountFragment) t;
                // The link button: asks the server to link the provider account (declining is
                // MixedActionClickListener case 6).
                linkAccountFragment.startLink();
                return;
            }
            case 6: {
                UserProfileActionsFragment userProfileActionsFragment = (UserProfileActionsFragment) t;
                Intrinsics.checkNotNullParameter(userProfileActionsFragment, "this$0");
                UserProfileViewModel viewModel = userProfileActionsFragment.getViewModel();
                // While the view model is busy the click is ignored entirely, with no feedback.
                if (!viewModel.busy) {
                    viewModel.editing = true;
                    // The editing flag is set and any pending update cleared before the Editing
                    // state is published, so anything that reacts to the new state already sees
                    // them.
                    viewModel.clearPendingUpdate();
                    viewModel.getStateData().setValue(UserProfileState.Editing.INSTANCE);
                    return;
                }
                return;
            }
            case 7: {
                ProfileIconCustomization profileIconCustomization = (ProfileIconCustomization) t;
                Intrinsics.checkNotNullParameter(profileIconCustomization, "this$0");
                // Only entries that are CustomizationOption with a non-null image URL count toward
                // the limit; other entries in the list are skipped.
                List<Object> options = profileIconCustomization.allOptions;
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
                // Example: 64 options with images give imageCount 64, so the limit toast shows and
                // the picker never opens; 63 lets the upload continue.
                if (imageCount >= 64) {
                    String limitMessage = profileIconCustomization.getString(2131952553);
                    Intrinsics.checkNotNullExpressionValue(limitMessage, "getString(R.string.profile_icon_max_icons_reached)");
                    ToastUtils.showToast(Toast.LENGTH_LONG, limitMessage);
                    return;
                }
                String pickerTitle = profileIconCustomization.getString(2131952556);
                Intrinsics.checkNotNullExpressionValue(pickerTitle, "getString(R.string.profile_icon_upload_icon)");
                // MessageFormat fills the placeholders of the requirements text in order with the
                // five values; a plain {n} placeholder formats numbers with the locale's number
                // format, so 2048 appears as 2,048 in English locales.
                String requirements = MessageFormat.format(profileIconCustomization.getString(2131952508), 10, 64, 64, Integer.valueOf(2048), Integer.valueOf(2048));
                Intrinsics.checkNotNullExpressionValue(requirements, "format(\n                \u2026_HEIGHT\n                )");
                // The arguments 1, 1 and "icon" go straight to the picker; the banner branch in
                // DispatchingClickListener passes 16, 9 and "gallery" with the same requirements
                // text.
                profileIconCustomization.showFilePickerFragment(pickerTitle, 1, requirements, 1, "icon");
                return;
            }
            case 8: {
                Instance instance = (Instance) t;
                World world = instance.getWorld();
                // Navigates only when the instance has a world with a non-null id; otherwise the
                // click does nothing.
                if ((world != null ? world.getId() : null) != null) {
                    Navigator.INSTANCE.openWorld(instance.getWorld().getId());
                    return;
                }
                return;
            }
            case 9: {
                UserProfileNoteFragment userProfileNoteFragment = (UserProfileNoteFragment) t;
                Intrinsics.checkNotNullParameter(userProfileNoteFragment, "this$0");
                // The note defaults to an empty string, so the result always carries a value even
                // when the view binding is already gone.
                String note = "";
                FragmentUserProfileNoteBinding userProfileNoteBinding = userProfileNoteFragment.getCore().getBinding();
                if (userProfileNoteBinding != null) {
                    Editable noteText = userProfileNoteBinding.input.getText();
                    if (noteText != null) {
                        String noteString = noteText.toString();
                        if (noteString != null) {
                            note = noteString;
                        }
                    }
                }
                androidx.fragment.app.FragmentManager parentFragmentManager = userProfileNoteFragment.getParentFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putString("note", note);
                // The text is posted to the parent FragmentManager under the request key
                // "userProfileNote" with the bundle key "note", so only a listener registered
                // there with that key receives it; the result is set before the dialog is
                // dismissed.
                parentFragmentManager.setFragmentResult("userProfileNote", bundle);
                userProfileNoteFragment.dismiss();
                return;
            }
            default: {
                // Reached for every code outside 0 to 9; the target must be a
                // UserProfileChangeStatusFragment.
                AppDialog userProfileChangeStatusFragment = (UserProfileChangeStatusFragment) t;
                Intrinsics.checkNotNullParameter(userProfileChangeStatusFragment, "this$0");
                FragmentUserProfileChangeStatusBinding mediaToolbarBinding = ((UserProfileChangeStatusFragment) userProfileChangeStatusFragment).getCore().getBinding();
                if (mediaToolbarBinding != null) {
                    EditText editText = mediaToolbarBinding.inputField;
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            // Clears the status input in place; a missing binding, field or text
                            // makes the click a no-op.
                            text.clear();
                        }
                    }
                }
                return;
            }
        }
    }
}
