/*
 * Turns each vertical scroll offset into progress values for the profile fragment. It stores
 * scrollProgress, publishes it to the view model and moves the header. It then grows a divider to
 * a share of the header height. Progress is scaled by scrollRange, the value
 * ProfileGlobalLayoutListener writes.
 */
package app.listeners2;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.ui.sections.userProfile.UserProfileFragment;

import kotlin.ranges.RangesKt;

import com.lannetec.app.databinding.UserProfileHeaderBinding;
import com.lannetec.app.databinding.UserProfileScreenBinding;

public final class ProfileScrollListener implements View.OnScrollChangeListener {
   public final UserProfileFragment fragment;

   public ProfileScrollListener(UserProfileFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      UserProfileFragment fragment = this.fragment;
      float scroll = (float) scrollY;
      // Capped at 1 from above only; with scrollRange 600, scrollY 300 gives 0.5 and scrollY 900
      // gives 1.
      fragment.scrollProgress = RangesKt.coerceAtMost(scroll / fragment.scrollRange, 1.0F);
      fragment.getViewModel().getProgress().setValue(RangesKt.coerceAtMost(fragment.scrollProgress, 1.0F));
      fragment.setHeaderTranslation(fragment.scrollProgress);
      float density = fragment.getResources().getDisplayMetrics().density;
      // The divider uses its own fraction, based on maxTranslation times density truncated to int;
      // for example, 56 at density 2 gives 112, so scrollY 56 yields 0.5.
      float fraction = RangesKt.coerceAtMost(scroll / (int) (fragment.maxTranslation * density), 1.0F);
      UserProfileScreenBinding binding = fragment.getCore().getBinding();
      View divider = null;
      ViewGroup.LayoutParams layoutParams;
      if (binding != null) {
         layoutParams = binding.divider.getLayoutParams();
      } else {
         layoutParams = null;
      }

      ViewGroup.MarginLayoutParams params;
      // Only ConstraintLayout params are resized; any other type leaves params null and skips the
      // resize.
      if (layoutParams instanceof ConstraintLayout.LayoutParams) {
         params = (ConstraintLayout.LayoutParams) layoutParams;
      } else {
         params = null;
      }

      if (params != null) {
         UserProfileHeaderBinding headerBinding = fragment.headerBinding;
         // An unset headerBinding throws UninitializedPropertyAccessException instead of resizing.
         if (headerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerBinding");
            throw null;
         }
         // The divider height is the header height times the fraction, so a header of 200 at
         // fraction 0.5 gives 100.
         params.height = (int) (headerBinding.getRoot().getHeight() * fraction);
      }

      UserProfileScreenBinding currentBinding = fragment.getCore().getBinding();
      if (currentBinding != null) {
         divider = currentBinding.divider;
      }

      if (divider == null) {
         return;
      }

      // Setting the params again applies the new height to the divider.
      divider.setLayoutParams(params);
   }

}
