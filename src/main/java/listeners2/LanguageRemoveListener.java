/*
 * Handles the removal of one language card from the profile edit screen. After logging the code,
 * it removes that code from the fragment's language list, detaches the card from the tag layout
 * and shows the add-language button. It then saves a copy of the list into the view model's
 * pending profile before refreshing the change flag.
 */
package listeners2;

import app.files.Logger;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.ui.sections.userProfile.edit.UserProfileEditFragment;

import java.util.ArrayList;

import app.databinding.CardLayoutBinding;
import com.lannetec.app.databinding.FragmentUserProfileEditBinding;

public final class LanguageRemoveListener implements View.OnClickListener {
    public final CardLayoutBinding binding;
    public final UserProfileEditFragment fragment;
    public final String languageCode;

    public LanguageRemoveListener(UserProfileEditFragment fragment, String languageCode, CardLayoutBinding cardLayoutBinding) {
        this.fragment = fragment;
        this.languageCode = languageCode;
        this.binding = cardLayoutBinding;
    }

    @Override
    public final void onClick(View view) {
        UserProfileEditFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String languageCode = this.languageCode;
        CardLayoutBinding languageBinding = this.binding;
        ConstraintLayout constraintLayout = languageBinding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "languageBinding.root");
        Logger.debug(fragment.getScreenName(), "Removing language with code: ".concat(languageCode));
        ArrayList languages = fragment.getLanguages();
        // A code missing from the list only logs a warning and returns, leaving the card, the
        // button and the view model untouched.
        if (!languages.contains(languageCode)) {
            Logger.warning(fragment.getScreenName(), "Language code to remove was not found in the selectedLanguageCodes list: ".concat(languageCode));
            return;
        }
        // Only the first equal entry is removed.
        languages.remove(languageCode);
        FragmentUserProfileEditBinding binding = fragment.getCore().getBinding();
        if (binding != null) {
            binding.tagLayout.removeView(constraintLayout);
        }
        // With a null binding, the view steps are skipped, but the list and the view model are
        // still updated.
        View imageView = binding != null ? binding.addLanguageButton : null;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        fragment.getViewModel().pendingUpdate.getProfile().setLanguages(new ArrayList(languages));
        fragment.getViewModel().updateHasChanges();
    }
}
