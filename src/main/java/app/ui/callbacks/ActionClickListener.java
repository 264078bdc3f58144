/*
 * Click handler whose action is fixed by the variant number given at construction. Variant 0 goes
 * back one fragment, or opens home when nothing is on the back stack. Variant 1 shows an
 * AccountUpgradePrompt dialog. Any other value, including the 2 set by the BottomNavFragment
 * constructor, shows a NotificationsFragment through BottomNavFragment.Companion.showFragment. The
 * branches for 0 and 1 reach the fragment manager through the application singleton's main
 * activity, so that activity must exist when a click arrives.
 */
package app.ui.callbacks;

import androidx.fragment.app.FragmentManager;

import navigation.Navigator;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.ui.sections.notifications.NotificationsFragment;
import com.lannetec.app.ui.sections.root.AccountUpgradePrompt;
import com.lannetec.app.ui.sections.root.navigation.BottomNavFragment;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; every value other than 0 and 1 falls to the default branch.
     */
    public final int variant;

    public ActionClickListener(int i) {
        this.variant = i;
    }

    /**
     * The receiver is not stored; only variant 2 is kept, which selects the notifications branch.
     */
    public ActionClickListener(BottomNavFragment ignoredReceiver) {
        this.variant = 2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                FragmentManager fm = NativeAndroidLayerApplication.getInstance().getMainActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fm, "NativeAndroidLayerApplic…xt.supportFragmentManager");
                // With an empty back stack, home is opened instead of popping it.
                if (fm.getBackStackEntryCount() == 0) {
                    Navigator.INSTANCE.openHome(2, false);
                    return;
                } else {
                    FragmentManager currentFm = NativeAndroidLayerApplication.getInstance().getMainActivity().getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(currentFm, "NativeAndroidLayerApplic…xt.supportFragmentManager");
                    // AndroidX popBackStack only enqueues the pop, so the previous fragment
                    // returns after this click handler has finished.
                    currentFm.popBackStack();
                    return;
                }
            case 1:
                FragmentManager supportFragmentManager = NativeAndroidLayerApplication.getInstance().getMainActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "Companion.instance.context.supportFragmentManager");
                // A null tag is passed, so the dialog cannot later be found by tag.
                new AccountUpgradePrompt().show(supportFragmentManager, null);
                return;
            default:
                BottomNavFragment.Companion.showFragment(2131362826, new NotificationsFragment());
                return;
        }
    }
}
