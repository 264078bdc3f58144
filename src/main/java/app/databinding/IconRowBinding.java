/*
 * Keeps typed references to a LinearLayout root and one image view, and getRoot() returns that
 * root. The class has no inflate method, so the caller supplies every view through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    public final ImageView iconImage;

    // The edit text and the button are not kept.
    public IconRowBinding(LinearLayout rootView, EditText inputField,
            ImageView iconImage, ImageButton actionButton) {
        this.rootLayout = rootView;
        this.iconImage = iconImage;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
