/*
 * Inflates the button_row layout and keeps typed references to its LinearLayout root, an inner
 * LinearLayout, a TextView and a button. Callers use these references instead of calling
 * findViewById again. inflate is the only factory here: it looks up the three children in a fixed
 * order and builds the binding only when all three are found. Otherwise it throws a
 * NullPointerException naming the first ID that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.lannetec.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding implements ViewBinding {
    public final LinearLayout contentLayout;
    public final AppCompatButton button;
    public final LinearLayout rootLayout;
    public final TextView textView;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public ButtonRowBinding(LinearLayout rootLayout, LinearLayout contentLayout, TextView textView, AppCompatButton button) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.textView = textView;
        this.button = button;
    }

    public static ButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The layout is always inflated with attachToRoot false, so parent only supplies layout
        // params here; it is added to parent afterwards, and only when attach is true, so parent
        // must be non-null in that case.
        View root = inflater.inflate(R.layout.button_row, parent, false);
        if (attach) {
            parent.addView(root);
        }
        LinearLayout linearLayout = (LinearLayout) root;
        // id follows the lookup in progress, so the final throw names exactly the view that broke
        // the chain; e.g. if contentLayout is found but textView is not, id is R.id.textView when
        // the exception is built.
        int id = R.id.contentLayout;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.contentLayout);
        if (contentLayout != null) {
            id = R.id.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.textView);
            if (textView != null) {
                id = R.id.button;
                AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.button);
                if (button != null) {
                    return new ButtonRowBinding(linearLayout, contentLayout, textView, button);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
