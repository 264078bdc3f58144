/*
 * Wraps the inflated subscription_welcome layout. The root LinearLayout also serves as rootLayout,
 * and the button is looked up once, in the constructor. Both inflate overloads end in bind, which
 * only casts the root and constructs the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * The thank-you sheet after a subscription purchase (layout subscription_welcome): a title, a message and the button that closes it.
 */
public final class ButtonRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout rootLayout;

    private ButtonRowBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // The button is found here, at construction, by the subscription_welcome_button id, and
        // actionButton takes whatever findViewById returns.
        this.actionButton = rootView.findViewById(R.id.subscription_welcome_button);
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root; it is then added to the
        // parent by hand when asked.
        View root = inflater.inflate(R.layout.subscription_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when the root is not a LinearLayout.
        return new ButtonRowBinding((LinearLayout) rootView);
    }
}
