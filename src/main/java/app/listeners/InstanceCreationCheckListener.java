package app.listeners;


import android.view.View;
import android.widget.RadioGroup;

import com.lannetec.app.ui.sections.worldDetails.instances.InstanceCreationFragment;

import app.databinding.InstanceCreationBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Any radio choice enables the create button and makes it fully opaque. Later changes never
 * disable it again. extraOptions switches between VISIBLE and GONE.
 */
public final class InstanceCreationCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final InstanceCreationFragment fragment;

    public InstanceCreationCheckListener(InstanceCreationFragment instanceCreationFragment) {
        this.fragment = instanceCreationFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int optionId) {
        InstanceCreationFragment instanceCreationFragment = this.fragment;
        Intrinsics.checkNotNullParameter(instanceCreationFragment, "this$0");
        Intrinsics.checkNotNullParameter(radioGroup, "<anonymous parameter 0>");
        // The call throws if the binding is null.
        InstanceCreationBinding instanceCreationBinding = instanceCreationFragment.getBinding();
        Intrinsics.checkNotNull(instanceCreationBinding);
        instanceCreationBinding.createButton.setEnabled(true);
        instanceCreationBinding.createButton.setAlpha(1.0f);
        // the extra options are only shown for this one choice
        instanceCreationBinding.extraOptions.setVisibility((optionId == 2131362374) ? View.VISIBLE : View.GONE);
    }
}
