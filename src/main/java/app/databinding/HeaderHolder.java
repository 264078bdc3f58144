/*
 * Holds a header root, which is either a LinearLayout or a LoginHeaderView, together with one
 * extra view, and records in mode which kind it holds so getRoot() can return the container.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannetec.app.ui.sections.loginFlow.views.LoginHeaderView;

public final class HeaderHolder implements ViewBinding {

    // 0: the root is a LinearLayout, 1: the root is a LoginHeaderView
    public final int mode;
    public final ViewGroup container;
    public final View extraView;

    /**
     * Sets mode 1 and keeps the TextView as extraView; the ImageView argument is not stored in any
     * field.
     */
    public HeaderHolder(LoginHeaderView loginHeaderView, ImageView imageView, TextView textView) {
        this.mode = 1;
        this.container = loginHeaderView;
        this.extraView = textView;
    }

    public HeaderHolder(LinearLayout linearLayout, ImageView extraView) {
        this.mode = 0;
        this.container = linearLayout;
        this.extraView = extraView;
    }

    @Override
    public View getRoot() {
        // Both branches return container, and neither cast can fail because each constructor pairs
        // its mode with a container of the matching type.
        switch (mode) {
            case 0:
                return (LinearLayout) this.container;
            default:
                return (LoginHeaderView) this.container;
        }
    }
}
