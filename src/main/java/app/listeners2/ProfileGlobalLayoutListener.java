/*
 * After each layout pass, records on the profile fragment how far its scroll view can scroll. The
 * distance is the measured height of the scroll view's first child minus the scroll view's own
 * measured height. A missing binding or view counts as height 0.
 */
package app.listeners2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.lannetec.app.databinding.UserProfileScreenBinding;

import com.lannetec.app.ui.sections.userProfile.UserProfileFragment;

public final class ProfileGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final UserProfileFragment fragment;

   public ProfileGlobalLayoutListener(UserProfileFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onGlobalLayout() {
      UserProfileFragment fragment = this.fragment;
      UserProfileScreenBinding binding = fragment.getCore().getBinding();
      int viewportHeight = 0;
      ViewGroup scrollView;
      View content;
      int contentHeight;
      // Content height is 0 unless the binding, the scroll view and its first child all exist.
      if (binding != null && (scrollView = binding.scrollView) != null && (content = scrollView.getChildAt(0)) != null) {
         contentHeight = content.getMeasuredHeight();
      } else {
         contentHeight = 0;
      }

      UserProfileScreenBinding currentBinding = fragment.getCore().getBinding();
      if (currentBinding != null) {
         View currentScrollView = currentBinding.scrollView;
         if (currentScrollView != null) {
            viewportHeight = currentScrollView.getMeasuredHeight();
         }
      }

      // Scrollable distance, never below 1 since it is used as a divisor.
      int range = contentHeight - viewportHeight;
      // For example, content 2400 and viewport 1800 give 600; content shorter than the viewport
      // gives a negative range, which is stored as 1.
      fragment.scrollRange = range < 1 ? 1 : range;
   }
}
