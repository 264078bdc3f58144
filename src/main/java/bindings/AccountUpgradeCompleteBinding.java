/*
 * Bundles a button and a root layout with an int variant that is only stored, and returns the root
 * from getRoot so the view-binding interface can treat it as the screen's view.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Holds the views of account_upgrade_complete that AccountUpgradeCompleteFragment uses. */
public final class AccountUpgradeCompleteBinding implements ViewBinding {
    public final int variant;
    public final AppCompatButton button;
    public final ConstraintLayout root;

    public AccountUpgradeCompleteBinding(int variant, AppCompatButton button, ConstraintLayout root) {
        this.variant = variant;
        this.button = button;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
