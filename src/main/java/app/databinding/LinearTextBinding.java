/*
 * Inflates linear_text and binds a LinearLayout root and a text view. Both contentLayout and
 * rootView refer to the root view itself. inflate also requires an image view to be present,
 * although that view is not stored. The first missing id is reported through the labeled block's
 * break.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView textView;

  public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.linear_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the id being looked up, reported if that view is missing
    int id;
    missingId: {
      // contentLayout is the root itself, so rootView and contentLayout are the same object. This
      // cast runs before any lookup, so a root that is not a LinearLayout throws a
      // ClassCastException ahead of any missing-view error.
      LinearLayout contentLayout = (LinearLayout) root;

      // imageView must exist in the layout, but it is not handed to the constructor.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      return new LinearTextBinding((LinearLayout) root, contentLayout, textView);
    }
    // Only a break reaches this point, with id set to imageView or textView.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
