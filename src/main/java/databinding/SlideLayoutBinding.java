/*
 * Inflates or binds slide_layout and keeps its image, title, description, three dot images, and
 * back, next and primary buttons. inflate hands the new tree to bind. bind looks up the nine ids
 * in order inside a labelled block and builds the binding only if all of them are found. The first
 * missing id breaks out to a single throw whose message names it. The ConstraintLayout root is
 * private and is returned by getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * Views of one onboarding world-suggestion slide (slide_layout.xml).
 */
public final class SlideLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView image;
    public final TextView title;
    public final TextView description;
    public final ImageView dot1;
    public final ImageView dot2;
    public final ImageView dot3;
    public final AppCompatButton backButton;
    public final AppCompatButton nextButton;
    public final AppCompatButton primaryButton;

    public SlideLayoutBinding(ConstraintLayout rootView, ImageView image, TextView title, TextView description, ImageView dot1, ImageView dot2, ImageView dot3, AppCompatButton backButton, AppCompatButton nextButton, AppCompatButton primaryButton) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.description = description;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.primaryButton = primaryButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated with attachToParent false so the result is the slide root, not parent. Attaching
     * follows by hand and needs a non-null parent.
     */
    public static SlideLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.slide_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id always holds the id of the lookup in progress, which lets one throw serve every branch.
     * For example, with dot1 and dot2 present but dot3 absent, id is R.id.slide_dot3 at the break
     * and the message names it. findViewById also checks rootView itself.
     */
    public static SlideLayoutBinding bind(View rootView) {
        int id = R.id.slide_image;
        missingId: {
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }
            id = R.id.slide_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.slide_description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }
            id = R.id.slide_dot1;
            ImageView dot1 = rootView.findViewById(id);
            if (dot1 == null) {
                break missingId;
            }
            id = R.id.slide_dot2;
            ImageView dot2 = rootView.findViewById(id);
            if (dot2 == null) {
                break missingId;
            }
            id = R.id.slide_dot3;
            ImageView dot3 = rootView.findViewById(id);
            if (dot3 == null) {
                break missingId;
            }
            id = R.id.slide_back_button;
            AppCompatButton backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.slide_next_button;
            AppCompatButton nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.slide_primary_button;
            AppCompatButton primaryButton = rootView.findViewById(id);
            if (primaryButton == null) {
                break missingId;
            }
            // Reached only after all nine lookups succeed. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new SlideLayoutBinding((ConstraintLayout) rootView, image, title, description, dot1, dot2, dot3, backButton, nextButton, primaryButton);
        }
        // getResourceName turns the int id into its package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
