/*
 * Reacts to a toggle on the profile edit screen. It copies the new checked state onto the
 * binding's age switch, then passes it to the view model's age-verification visibility setter.
 */
package listeners2;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.ui.sections.userProfile.edit.UserProfileEditFragment;

import com.lannetec.app.databinding.FragmentUserProfileEditBinding;

public final class AgeVerificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final UserProfileEditFragment fragment;

    public AgeVerificationSwitchListener(UserProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        UserProfileEditFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
        // The binding may be null, in which case the switch update is skipped but the view model
        // still gets the new value.
        FragmentUserProfileEditBinding binding = fragment.getCore().getBinding();
        SwitchCompat switchCompat = binding != null ? binding.ageSwitch : null;
        if (switchCompat != null) {
            switchCompat.setChecked(z);
        }
        fragment.getViewModel().setAgeVerificationVisible(z);
    }
}
