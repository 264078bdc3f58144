/*
 * Holds a ConstraintLayout root and a single text view passed in by the caller. The class performs
 * no inflation or lookup of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextOnlyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  public TextOnlyItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root given to the constructor; no view is created here.
    return rootView;
  }
}
