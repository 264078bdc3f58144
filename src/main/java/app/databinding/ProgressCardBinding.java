/*
 * Inflates progress_card and binds three TextViews, an ImageView and a ProgressBar beneath a
 * LinearLayout root. inflate checks six children in order, one of which, a CardView, is required
 * but not kept. It builds the binding only when all six exist, and otherwise throws a
 * NullPointerException naming the missing ID. The root is stored twice, once as rootLayout and
 * once as contentLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lannetec.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressCardBinding implements ViewBinding {
    /**
     * When built by inflate, this is the same object as rootLayout, not a separate child view.
     */
    public final LinearLayout contentLayout;
    public final TextView firstTextView;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final LinearLayout rootLayout;
    public final TextView secondTextView;
    /**
     * Read from the view with ID textView.
     */
    public final TextView thirdTextView;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public ProgressCardBinding(LinearLayout rootLayout, TextView firstTextView, LinearLayout contentLayout, ImageView imageView, TextView secondTextView, ProgressBar progressBar, TextView thirdTextView) {
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.secondTextView = secondTextView;
        this.progressBar = progressBar;
        this.thirdTextView = thirdTextView;
    }

    public static ProgressCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The card layout is inflated detached and added to parent only when attach is true;
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.progress_card, parent, false);
        if (attach) {
            parent.addView(root);
        }
        int id = R.id.firstTextView;
        TextView firstTextView = (TextView) ViewBindings.findChildViewById(root, R.id.firstTextView);
        if (firstTextView != null) {
            // The root is cast once, after firstTextView is found, and that one reference later
            // fills both rootLayout and contentLayout.
            LinearLayout linearLayout = (LinearLayout) root;
            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.imageView);
            if (imageView != null) {
                id = R.id.secondTextView;
                TextView secondTextView = (TextView) ViewBindings.findChildViewById(root, R.id.secondTextView);
                if (secondTextView != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progressBar);
                    if (progressBar != null) {
                        // rootCardView must be present as a CardView, but the result is dropped,
                        // so the binding offers no handle to it.
                        id = R.id.rootCardView;
                        if (((CardView) ViewBindings.findChildViewById(root, R.id.rootCardView)) != null) {
                            id = R.id.textView;
                            TextView thirdTextView = (TextView) ViewBindings.findChildViewById(root, R.id.textView);
                            if (thirdTextView != null) {
                                // linearLayout is passed in both the first and third argument
                                // slots, which is why contentLayout and rootLayout are the same
                                // view.
                                return new ProgressCardBinding(linearLayout, firstTextView, linearLayout, imageView, secondTextView, progressBar, thirdTextView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the failing int ID into its package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
