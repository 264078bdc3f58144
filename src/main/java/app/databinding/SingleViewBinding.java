/*
 * Wraps a LinearLayout root, which is built either directly or by bind(), and getRoot() returns
 * it.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Wraps a prebuilt LinearLayout, which getRoot() returns as the root.
 */
public final class SingleViewBinding implements ViewBinding {
    public final LinearLayout root;

    public SingleViewBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The cast is unchecked, so a view that is not a LinearLayout throws ClassCastException, while
     * null yields a binding whose root is null.
     */
    public static SingleViewBinding bind(View rootView) {
        return new SingleViewBinding((LinearLayout) rootView);
    }
}
