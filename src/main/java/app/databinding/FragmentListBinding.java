/*
 * Inflates the list fragment layout and binds its ConstraintLayout root, RecyclerView and
 * SwipeRefreshLayout, failing fast when a required child is absent. inflate looks the children up
 * in order and tracks the id it is checking, so the thrown NullPointerException names the first
 * missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentListBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final RecyclerView list;
   public final SwipeRefreshLayout refreshLayout;

   public FragmentListBinding(ConstraintLayout root, RecyclerView list, SwipeRefreshLayout refreshLayout) {
      this.root = root;
      this.list = list;
      this.refreshLayout = refreshLayout;
   }

   public static FragmentListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false makes the inflated root the returned view, so it can be
      // cast to ConstraintLayout; adding it to the parent is done separately below.
      View view = inflater.inflate(2131558609, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      // Id of the view currently looked up, reported if it is missing.
      int missingId = 2131362803;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, 2131362803);
      if (list != null) {
         // The reported id is switched before the second lookup, so a missing refresh layout is
         // named instead of the list.
         missingId = 2131363319;
         SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131363319);
         if (refreshLayout != null) {
            return new FragmentListBinding((ConstraintLayout) view, list, refreshLayout);
         }
      }

      // Reached when either lookup returns null; getResourceName turns the recorded id into its
      // resource name for the message.
      String resourceName = view.getResources().getResourceName(missingId);
      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(resourceName);
      NullPointerException exception = new NullPointerException(message.toString());
      throw exception;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
