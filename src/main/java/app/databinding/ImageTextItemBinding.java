/*
 * Holds a ConstraintLayout root with one image view and one text view, built either by the caller
 * or by inflate.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  /**
   * Arguments come image first and root last, unlike the root-first order of the other bindings
   * here, so every call must follow this signature.
   */
  public ImageTextItemBinding(@NonNull ImageView imageView, @NonNull TextView textView,
      ConstraintLayout rootView) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates layout image_text_item (a subscription option row: sale image and text). */
  @NonNull
  public static ImageTextItemBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lannetec.app.R.layout.image_text_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById searches the root and all its descendants. The root is cast to
    // ConstraintLayout, so the layout's top element must be one.
    return new ImageTextItemBinding(root.findViewById(com.lannetec.app.R.id.image_text_item_image), root.findViewById(com.lannetec.app.R.id.image_text_item_text), (ConstraintLayout) root);
  }
}
