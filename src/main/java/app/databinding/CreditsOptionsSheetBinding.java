/*
 * Binds the credits_options_sheet layout. Its two child views are found by id in the private
 * constructor and kept as final fields, and layout is a second reference to the root. Inflating
 * goes through the three-argument inflate, which attaches the root if asked and then delegates to
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * The buy-credits sheet (layout credits_options_sheet): the user's credit balance (firstView) and the grid of credit packs (secondView); layout is the root.
 */
public final class CreditsOptionsSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView firstView;

    @NonNull
    public final RecyclerView secondView;

    @NonNull
    public final LinearLayout layout;

    private CreditsOptionsSheetBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.firstView = rootView.findViewById(R.id.credits_sheet_balance);
        this.secondView = rootView.findViewById(R.id.credits_sheet_packs);
        this.layout = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditsOptionsSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditsOptionsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the inflater can still build layout params from parent.
        // Passing true for attachToParent adds the root afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.credits_options_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditsOptionsSheetBinding bind(@NonNull View rootView) {
        // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
        return new CreditsOptionsSheetBinding((LinearLayout) rootView);
    }
}
