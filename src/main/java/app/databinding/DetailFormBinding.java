/*
 * Inflates the detail_form layout and binds its title, subtitle, two buttons, label, value frame,
 * note and container views to a LinearLayout root. inflate checks eleven ids in sequence in a
 * labeled block. The first one not found leaves its id in id for the exception message. headerText
 * and labelText must be present in the layout, but only the other nine views are handed to the
 * constructor.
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
import androidx.appcompat.widget.AppCompatButton;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final LinearLayout container;

  /**
   * Many parameters share a type: five TextViews, two buttons and two LinearLayouts counting the
   * root. Argument order must match this signature exactly, or fields silently point at the wrong
   * views.
   */
  public DetailFormBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull AppCompatButton firstButton,
      @NonNull AppCompatButton secondButton, @NonNull TextView labelView,
      @NonNull TextView valueView, @NonNull FrameLayout frameLayout, @NonNull TextView noteView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.labelView = labelView;
    this.valueView = valueView;
    this.frameLayout = frameLayout;
    this.noteView = noteView;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.detail_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the id being looked up, reported if that view is missing
    int id;
    missingId: {
      // headerText is required but not stored. A layout without it fails on this first check.
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(root, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(root, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.firstButton;
      AppCompatButton firstButton = ViewBindings.findChildViewById(root, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      AppCompatButton secondButton = ViewBindings.findChildViewById(root, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(root, id);
      if (labelView == null) {
        break missingId;
      }

      // labelText is checked only for presence. It sits between labelView and valueView in the
      // lookup order, so it is reported before either of those if several are missing.
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(root, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(root, id);
      if (valueView == null) {
        break missingId;
      }

      // The frameLayout field is bound to the view whose id is valueLayout.
      id = R.id.valueLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = ViewBindings.findChildViewById(root, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new DetailFormBinding((LinearLayout) root, titleView, subtitleView, firstButton,
          secondButton, labelView, valueView, frameLayout, noteView, container);
    }
    // Only a break reaches this point; getResourceName gives the readable form of the id that
    // failed.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
