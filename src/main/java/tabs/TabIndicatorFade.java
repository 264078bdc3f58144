/*
 * Draws a tab indicator that jumps between tabs at the halfway point. Below 0.5 it takes the start
 * tab's horizontal bounds, and from 0.5 the end tab's; top and bottom keep their current values.
 */
package tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.AnimationMath;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorFade extends com.google.android.material.tabs.a_2 {

    @Override
    public final void b(TabLayout tabLayout, View startTitle, View endTitle, float f, Drawable indicator) {
        View targetView = (f < 0.5f) ? startTitle : endTitle;
        RectF targetRect = com.google.android.material.tabs.a_2.a(tabLayout, targetView);
        // Alpha comes from lerpInRange with 1 to 0 across 0 to 0.5 for the first half, and 0 to 1
        // across 0.5 to 1 for the second. It is then scaled to 0 to 255.
        float alpha = (f < 0.5f)
                ? AnimationMath.lerpInRange(1.0f, 0.0f, 0.0f, 0.5f, f)
                : AnimationMath.lerpInRange(0.0f, 1.0f, 0.5f, 1.0f, f);
        indicator.setBounds((int) targetRect.left, indicator.getBounds().top, (int) targetRect.right, indicator.getBounds().bottom);
        indicator.setAlpha((int) (255.0f * alpha));
    }
}
