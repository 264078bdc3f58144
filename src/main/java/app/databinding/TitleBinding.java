/*
 * Holds a ConstraintLayout root and one title TextView, both passed to the constructor and stored
 * as given. getRoot returns the root, and no views are inflated or looked up here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    public TitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
