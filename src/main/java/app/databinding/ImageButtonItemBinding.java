/*
 * Inflates image_button_item and binds an image button, an inner ConstraintLayout and a text view
 * under a ConstraintLayout root. inflate looks up the three ids in order in a labeled block. A
 * null result breaks out with id still set, so the exception names the first missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageButtonItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textView;

  public ImageButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButton, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.contentLayout = contentLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.image_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the id being looked up, reported if that view is missing
    int id;
    missingId: {
      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(root, id);
      if (imageButton == null) {
        break missingId;
      }

      // contentLayout is a second ConstraintLayout, distinct from rootView, found by the
      // contentLayout id.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The textView field comes from the view whose id is title.
      id = R.id.title;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ImageButtonItemBinding((ConstraintLayout) root, imageButton, contentLayout,
          textView);
    }
    // Only a break reaches this point; the message carries the resource name of the id that
    // failed.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
