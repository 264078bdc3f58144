/*
 * Binds the item_mutual_group layout: a banner image, a circular icon from the CircleImageView
 * library, a name, a member count and one ProgressBar each for banner and icon. inflate passes the
 * inflated root to bind, which looks up the six children in turn inside a labelled block. bind
 * stops at the first missing child and reports its resource name in a NullPointerException, so a
 * binding from bind has every field non-null. The root field is named root, and getRoot returns
 * it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/** Views of R.layout.item_mutual_group, looked up by id as a generated view binding does. */
public final class ItemMutualGroupBinding implements ViewBinding {
    /**
     * The ConstraintLayout that bind casts the inflated root to; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView banner;
    @NonNull
    public final CircleImageView icon;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView memberCount;
    @NonNull
    public final ProgressBar bannerProgress;
    @NonNull
    public final ProgressBar iconProgress;

    /**
     * Arguments match the field order, and bind passes its views by position in that order; the
     * two ProgressBar and two TextView parameters can be swapped at a direct call without a
     * compile error.
     */
    public ItemMutualGroupBinding(@NonNull ConstraintLayout root, @NonNull ImageView banner, @NonNull CircleImageView icon, @NonNull TextView name, @NonNull TextView memberCount, @NonNull ProgressBar bannerProgress, @NonNull ProgressBar iconProgress) {
        this.root = root;
        this.banner = banner;
        this.icon = icon;
        this.name = name;
        this.memberCount = memberCount;
        this.bannerProgress = bannerProgress;
        this.iconProgress = iconProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemMutualGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMutualGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so parent only supplies layout params; attachToParent true
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_mutual_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMutualGroupBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the id being searched, so a break leaves it naming the
        // failed view. Example: if memberCount is missing, id is R.id.memberCount when the break
        // fires, the message names memberCount, and both ProgressBar lookups are skipped.
        int id;
        missingId: {
            id = R.id.banner;
            ImageView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            id = R.id.icon;
            CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.memberCount;
            TextView memberCount = ViewBindings.findChildViewById(rootView, id);
            if (memberCount == null) {
                break missingId;
            }
            id = R.id.bannerProgress;
            ProgressBar bannerProgress = ViewBindings.findChildViewById(rootView, id);
            if (bannerProgress == null) {
                break missingId;
            }
            id = R.id.iconProgress;
            ProgressBar iconProgress = ViewBindings.findChildViewById(rootView, id);
            if (iconProgress == null) {
                break missingId;
            }
            // Reached only when all six were found; the cast requires the layout root to be a
            // ConstraintLayout or it throws ClassCastException.
            return new ItemMutualGroupBinding((ConstraintLayout) rootView, banner, icon, name, memberCount, bannerProgress, iconProgress);
        }
        // getResourceName converts the int id into its package:type/name form for the message, and
        // throws Resources.NotFoundException itself if the id is unknown.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
