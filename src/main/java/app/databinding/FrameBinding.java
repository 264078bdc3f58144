/*
 * Pairs a FrameLayout root with two image views and returns the root from getRoot(). The
 * constructor stores the three references as given, and building them is left to the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {

    public final FrameLayout rootFrame;

    public final ImageView imageSecond;

    public final ImageView imageFirst;

    public FrameBinding(FrameLayout rootFrame, ImageView imageSecond,
                         ImageView imageFirst) {
        this.rootFrame = rootFrame;
        this.imageSecond = imageSecond;
        this.imageFirst = imageFirst;
    }

    @Override
    public final View getRoot() {
        return rootFrame;
    }
}
