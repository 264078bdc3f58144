/*
 * Inflates the camera_preview layout and collects its button, camera preview, overlay and status
 * views into one holder whose getRoot returns the top FrameLayout. inflate looks up each id in a
 * fixed order inside a labeled block. The first lookup that returns null breaks out of the block
 * while id still holds that id, so the thrown message names the first missing view. The
 * cameraContainer and cameraPreview views must be present for inflation to succeed, but the
 * constructor takes only the four views it stores.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CameraPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView statusView;

  public CameraPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageButton imageButton,
      @NonNull PreviewView previewView, @NonNull View overlayView, @NonNull TextView statusView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.previewView = previewView;
    this.overlayView = overlayView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards lets parent supply layout
    // params without attaching twice. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.camera_preview, parent, false);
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

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(root, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(root, id);
      if (overlayView == null) {
        break missingId;
      }

      // cameraContainer is only checked for presence: a layout without it fails here, even though
      // no field holds it.
      id = R.id.cameraContainer;
      ConstraintLayout cameraContainer = ViewBindings.findChildViewById(root, id);
      if (cameraContainer == null) {
        break missingId;
      }

      // The status field is filled from the view whose id is statusTextView.
      id = R.id.statusTextView;
      TextView statusView = ViewBindings.findChildViewById(root, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      TextView cameraPreview = ViewBindings.findChildViewById(root, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other type throws a
      // ClassCastException.
      return new CameraPreviewBinding((FrameLayout) root, imageButton, previewView, overlayView,
          statusView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
