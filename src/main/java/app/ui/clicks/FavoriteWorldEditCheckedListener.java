/*
 * Reacts to any checked-button change in a radio group by asking the held favorite-world edit
 * fragment to refresh its save button.
 */
package app.ui.clicks;

import kotlin.jvm.internal.Intrinsics;

import android.widget.RadioGroup;

import com.lannetec.app.ui.sections.userProfile.worlds.FavoriteWorldListEditFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteWorldEditCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final FavoriteWorldListEditFragment editFragment;

    public FavoriteWorldEditCheckedListener(FavoriteWorldListEditFragment editFragment) {
        this.editFragment = editFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        FavoriteWorldListEditFragment editFragment = this.editFragment;
        // Both checks throw NullPointerException on null, before updateSaveButton. The checked id
        // is never read, so every change triggers the same refresh.
        Intrinsics.checkNotNullParameter(editFragment, "this$0");
        Intrinsics.checkNotNullParameter(group, "<anonymous parameter 0>");
        editFragment.updateSaveButton();
    }
}
