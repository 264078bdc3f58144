/*
 * Holds a LinearLayout root with two ImageViews, an avatar and a badge, and returns that
 * LinearLayout as the binding root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleViewBinding implements ViewBinding {
   public final LinearLayout root;
   public final ImageView avatar;
   public final ImageView badge;

   public SimpleViewBinding(LinearLayout root, ImageView avatar, ImageView badge) {
      this.root = root;
      this.avatar = avatar;
      this.badge = badge;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
