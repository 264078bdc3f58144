/*
 * Holds the views of a list screen built on a ConstraintLayout: a RecyclerView, a
 * SwipeRefreshLayout and a content view. It also keeps a variant number recording which
 * constructor built it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintListBinding implements ViewBinding {
   public final int variant;
   public final ConstraintLayout layout;
   public final View contentView;
   public final SwipeRefreshLayout refreshLayout;
   public final RecyclerView recyclerView;

   /**
    * General constructor; the caller chooses the variant value.
    */
   public ConstraintListBinding(ConstraintLayout layout, RecyclerView recyclerView, View contentView, SwipeRefreshLayout refreshLayout, int variant) {
      this.variant = variant;
      this.layout = layout;
      this.recyclerView = recyclerView;
      this.contentView = contentView;
      this.refreshLayout = refreshLayout;
   }

   /**
    * Always builds variant 1, with a TextView as the content view.
    */
   public ConstraintListBinding(TextView contentView, ConstraintLayout layout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
      this.variant = 1;
      this.layout = layout;
      this.contentView = contentView;
      this.refreshLayout = refreshLayout;
      this.recyclerView = recyclerView;
   }

   @Override
   public View getRoot() {
      // Every variant returns the same layout, so the variant does not change which view is the
      // root.
      switch (this.variant) {
         case 0:
            return layout;
         case 1:
            return layout;
         default:
            return layout;
      }
   }
}
