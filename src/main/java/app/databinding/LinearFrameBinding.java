/*
 * Inflates linear_frame and exposes only its content FrameLayout next to the LinearLayout root.
 * inflate still requires three text views, TextView01, TextView02 and additionalText, to be
 * present. They are checked in order in a labeled block, and the first absent one is named in the
 * exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearFrameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  public LinearFrameBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.linear_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the id being looked up, reported if that view is missing
    int id;
    missingId: {
      // The three text views are checked only for presence and are not passed to the constructor.
      id = R.id.TextView01;
      TextView textView01 = ViewBindings.findChildViewById(root, id);
      if (textView01 == null) {
        break missingId;
      }

      id = R.id.TextView02;
      TextView textView02 = ViewBindings.findChildViewById(root, id);
      if (textView02 == null) {
        break missingId;
      }

      id = R.id.additionalText;
      TextView additionalText = ViewBindings.findChildViewById(root, id);
      if (additionalText == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      // The frameLayout field is bound to the id contentFrame.
      FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new LinearFrameBinding((LinearLayout) root, frameLayout);
    }
    // Only a break reaches this point; the message holds the resource name of the failed id.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
