/*
 * Pairs a LoginCheckboxRowView root with its check box and label text view. The constructor stores
 * its titleText argument as labelText. getRoot returns the row view itself so it can be placed in
 * a hierarchy.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lannetec.app.ui.sections.loginFlow.views.LoginCheckboxRowView;

public final class CheckboxRowBinding implements ViewBinding {
    public final LoginCheckboxRowView rootView;
    public final CheckBox checkBox;
    public final TextView labelText;

    public CheckboxRowBinding(LoginCheckboxRowView root, CheckBox checkBox, TextView titleText) {
        this.rootView = root;
        this.checkBox = checkBox;
        this.labelText = titleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
