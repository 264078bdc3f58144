/*
 * Inflates the color_picker_dialog layout and holds its color picker, brightness slider, cursor
 * image, red, green, blue and hex input fields, and reset and confirm buttons. inflate checks
 * fourteen ids in a fixed order inside a labeled block. A null result breaks out with id still
 * set, so the exception names the first view that is absent. Ten of the found views go to the
 * constructor. The three single-letter label views and title must exist but are not stored, so
 * callers can reach them only through the root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ColorPickerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final BrightnessSlideBar brightnessSlideBar;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final ImageView cursorImage;

  @NonNull
  public final AppCompatButton resetButton;

  @NonNull
  public final EditText redEditText;

  @NonNull
  public final EditText greenEditText;

  @NonNull
  public final EditText blueEditText;

  @NonNull
  public final EditText hexEditText;

  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * Parameter order follows the lookup order in inflate, with the root first. Four EditText
   * parameters sit side by side, so swapping two of them still compiles but binds the wrong field.
   */
  public ColorPickerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull BrightnessSlideBar brightnessSlideBar, @NonNull ColorPickerView colorPickerView,
      @NonNull ImageView cursorImage, @NonNull AppCompatButton resetButton,
      @NonNull EditText redEditText, @NonNull EditText greenEditText, @NonNull EditText blueEditText,
      @NonNull EditText hexEditText, @NonNull AppCompatButton confirmButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.brightnessSlideBar = brightnessSlideBar;
    this.colorPickerView = colorPickerView;
    this.cursorImage = cursorImage;
    this.resetButton = resetButton;
    this.redEditText = redEditText;
    this.greenEditText = greenEditText;
    this.blueEditText = blueEditText;
    this.hexEditText = hexEditText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. Passing false to inflate still uses parent for layout params.
    View root = inflater.inflate(R.layout.color_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the id being looked up, reported if that view is missing
    int id;
    missingId: {
      // The image is exposed as imageView, although its id is colorPickerDialog_image.
      id = R.id.colorPickerDialog_image;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.brightnessSlideBar;
      BrightnessSlideBar brightnessSlideBar = ViewBindings.findChildViewById(root, id);
      if (brightnessSlideBar == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(root, id);
      if (colorPickerView == null) {
        break missingId;
      }

      // The cursor image has its own id, separate from colorPickerView, and is stored as
      // cursorImage.
      id = R.id.colorPickerView_cursorImage;
      ImageView cursorImage = ViewBindings.findChildViewById(root, id);
      if (cursorImage == null) {
        break missingId;
      }

      id = R.id.resetButton;
      AppCompatButton resetButton = ViewBindings.findChildViewById(root, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.r_editText;
      EditText redEditText = ViewBindings.findChildViewById(root, id);
      if (redEditText == null) {
        break missingId;
      }

      id = R.id.g_editText;
      EditText greenEditText = ViewBindings.findChildViewById(root, id);
      if (greenEditText == null) {
        break missingId;
      }

      id = R.id.b_editText;
      EditText blueEditText = ViewBindings.findChildViewById(root, id);
      if (blueEditText == null) {
        break missingId;
      }

      id = R.id.hex_editText;
      EditText hexEditText = ViewBindings.findChildViewById(root, id);
      if (hexEditText == null) {
        break missingId;
      }

      // r, g and b are looked up only to confirm that the layout contains them. If any one is
      // absent, inflate throws before the buttons are checked.
      id = R.id.colorPickerDialog_r;
      TextView r = ViewBindings.findChildViewById(root, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.colorPickerDialog_g;
      TextView g = ViewBindings.findChildViewById(root, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.colorPickerDialog_b;
      TextView b = ViewBindings.findChildViewById(root, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(root, id);
      if (confirmButton == null) {
        break missingId;
      }

      // title is the last check. A layout missing only title still fails, after every stored view
      // has been found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ColorPickerDialogBinding((ConstraintLayout) root, imageView, brightnessSlideBar,
          colorPickerView, cursorImage, resetButton, redEditText, greenEditText, blueEditText,
          hexEditText, confirmButton);
    }
    // Only the break paths reach this point, with id naming the failed lookup, for example
    // r_editText if the red field is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
