/*
 * Inflates or binds top_nav and keeps its login button, round profile image, menu button,
 * vrcPlusButton, vrcPlusTooltip and hide button. bind first finds all six views among the root's
 * descendants and only then checks them, so the reported id is the first missing one in check
 * order. The constructor is public, and so are all the fields, including the ConstraintLayout
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding of layout/top_nav.xml (written by hand).
 */
public final class TopNavBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton loginButton;
    public final CircleImageView profileImage;
    public final ImageButton menuButton;
    public final ImageButton vrcPlusButton;
    public final TextView vrcPlusTooltip;
    public final ImageButton hideButton;

    public TopNavBinding(ConstraintLayout rootView, AppCompatButton loginButton, CircleImageView profileImage, ImageButton menuButton,
                         ImageButton vrcPlusButton, TextView vrcPlusTooltip, ImageButton hideButton) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.profileImage = profileImage;
        this.menuButton = menuButton;
        this.vrcPlusButton = vrcPlusButton;
        this.vrcPlusTooltip = vrcPlusTooltip;
        this.hideButton = hideButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent supplies layout params while inflate still returns the root. When attachToParent is
     * true, addView needs a non-null parent.
     */
    public static TopNavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.top_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * ViewBindings.findChildViewById searches only the children of root and their subtrees, never
     * root itself. It returns null when root is not a ViewGroup, so a bare view fails at
     * loginButton. If profileImage and hideButton are both missing, the exception names
     * profileImage, because it is checked first.
     */
    public static TopNavBinding bind(View root) {
        AppCompatButton loginButton = ViewBindings.findChildViewById(root, R.id.loginButton);
        CircleImageView profileImage = ViewBindings.findChildViewById(root, R.id.profileImage);
        ImageButton menuButton = ViewBindings.findChildViewById(root, R.id.menuButton);
        ImageButton vrcPlusButton = ViewBindings.findChildViewById(root, R.id.vrcPlusButton);
        TextView vrcPlusTooltip = ViewBindings.findChildViewById(root, R.id.vrcPlusTooltip);
        ImageButton hideButton = ViewBindings.findChildViewById(root, R.id.hideButton);
        if (loginButton == null) throw missing(root, R.id.loginButton);
        if (profileImage == null) throw missing(root, R.id.profileImage);
        if (menuButton == null) throw missing(root, R.id.menuButton);
        if (vrcPlusButton == null) throw missing(root, R.id.vrcPlusButton);
        if (vrcPlusTooltip == null) throw missing(root, R.id.vrcPlusTooltip);
        if (hideButton == null) throw missing(root, R.id.hideButton);
        return new TopNavBinding((ConstraintLayout) root, loginButton, profileImage, menuButton, vrcPlusButton, vrcPlusTooltip, hideButton);
    }

    /**
     * Returns rather than throws the exception, so each caller's throw statement ends its branch.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
