/*
 * Binds the report sheet by looking up its nine child views by id in the constructor. Unlike the
 * other bindings here, bind checks no id: a field is null when its view is absent from the tree,
 * and nothing fails until that field is used. The private constructor makes bind the only way to
 * create an instance. The root must be a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * The report sheet (layout fragment_report): back and close buttons around the header, the page's label and message, the option list, the description field, the wait box while the content is looked up, and the next button.
 */
public final class FragmentReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView header;

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final LinearLayout waitForModerationBox;

    @NonNull
    public final RecyclerView optionRV;

    @NonNull
    public final EditText descriptionInput;

    @NonNull
    public final Button nextButton;

    /**
     * Each findViewById searches the root and its descendants. The declared field type is enforced
     * at assignment, so a view of another type under one of these ids throws ClassCastException
     * here.
     */
    private FragmentReportBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.report_back);
        this.header = rootView.findViewById(R.id.report_header);
        this.cancelButton = rootView.findViewById(R.id.report_close);
        this.label = rootView.findViewById(R.id.report_label);
        this.messageText = rootView.findViewById(R.id.report_message);
        this.waitForModerationBox = rootView.findViewById(R.id.report_wait);
        this.optionRV = rootView.findViewById(R.id.report_options);
        this.descriptionInput = rootView.findViewById(R.id.report_description);
        this.nextButton = rootView.findViewById(R.id.report_next);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's layout params are not resolved against a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReportBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new FragmentReportBinding((LinearLayout) rootView);
    }
}
