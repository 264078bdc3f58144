/*
 * Inflates or wraps the emoji_category layout and gathers its root frame and two text views into
 * one object. Both inflate forms end in bind, which looks up each child by id in order and stops
 * at the first one that is absent. It then throws with that id's resource name, so a caller gets
 * either every view or an exception.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.emoji_category, looked up by id as a generated view binding does. */
public final class EmojiCategoryBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView userIdFilterOption;

    public EmojiCategoryBinding(@NonNull FrameLayout root, @NonNull TextView title, @NonNull TextView userIdFilterOption) {
        this.root = root;
        this.title = title;
        this.userIdFilterOption = userIdFilterOption;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmojiCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmojiCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding the view by hand makes the returned view the
        // layout's own root rather than the parent, and bind needs that root to search from.
        View root = inflater.inflate(R.layout.emoji_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmojiCategoryBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id holding the lookup that failed: if the title is found but the second
        // view is missing, id is R.id.title_view_02e7 and the message below names it.
        missingId: {
            id = R.id.title_015b;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.title_view_02e7;
            TextView userIdFilterOption = ViewBindings.findChildViewById(rootView, id);
            if (userIdFilterOption == null) {
                break missingId;
            }
            return new EmojiCategoryBinding((FrameLayout) rootView, title, userIdFilterOption);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
