/*
 * Binds any of three layouts through one type. variant records which constructor ran, and the
 * views go into three generic slots. getRoot uses variant to cast the right view back, so callers
 * must know which slot holds which view for each variant.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class VariantViewBinding implements ViewBinding {
   public final int variant;
   public final ViewGroup rootView;
   public final View firstView;
   public final View secondView;
   public final View thirdView;

   /**
    * Variant 0 holds image, button and text in that order, with a LinearLayout root.
    */
   public VariantViewBinding(LinearLayout rootView, CircleImageView imageView, AppCompatButton button, TextView textView) {
      this.variant = 0;
      this.firstView = imageView;
      this.secondView = button;
      this.thirdView = textView;
      this.rootView = rootView;
   }

   /**
    * Variant 2 keeps the first ConstraintLayout in firstView and the texture view and plain view
    * in the next two slots.
    */
   public VariantViewBinding(ConstraintLayout constraintLayout, LinearLayout rootView, TextureView textureView, View view, ConstraintLayout layout) {
      this.variant = 2;
      this.firstView = constraintLayout;
      this.secondView = textureView;
      this.thirdView = view;
      this.rootView = rootView;
   }

   /**
    * Variant 1 puts the list and refresh layout first and the TextView last, with a
    * ConstraintLayout root.
    */
   public VariantViewBinding(TextView textView, ConstraintLayout rootView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
      this.variant = 1;
      this.firstView = recyclerView;
      this.secondView = refreshLayout;
      this.thirdView = textView;
      this.rootView = rootView;
   }

   @Override
   public View getRoot() {
      // Each cast matches the type its constructor stored; any variant other than 0 or 1 reads
      // firstView.
      switch (this.variant) {
         case 0:
            return (LinearLayout) rootView;
         case 1:
            return (ConstraintLayout) rootView;
         default:
            // In the third layout the root is kept in firstView.
            return (ConstraintLayout) firstView;
      }
   }

}
