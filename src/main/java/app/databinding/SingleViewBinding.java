package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Wraps a prebuilt LinearLayout, which b() returns as the root.
 */
public final class SingleViewBinding implements v2.a_2 {
    public final LinearLayout root;

    public SingleViewBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public View b() {
        return root;
    }

    public static SingleViewBinding bind(View rootView) {
        return new SingleViewBinding((LinearLayout) rootView);
    }
}
