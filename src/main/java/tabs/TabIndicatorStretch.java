/*
 * Draws a tab indicator whose left and right edges move between two tabs with different easing, so
 * it stretches across the gap and then narrows. Only the horizontal bounds change; top and bottom
 * keep their current values.
 */
package tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.AnimationMath;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorStretch extends com.google.android.material.tabs.a_2 {

    @Override
    public final void b(TabLayout tabLayout, View startTitle, View endTitle, float f, Drawable indicator) {
        RectF leftRect = com.google.android.material.tabs.a_2.a(tabLayout, startTitle);
        RectF rightRect = com.google.android.material.tabs.a_2.a(tabLayout, endTitle);
        float leftFraction;
        float rightFraction;
        // The edge on the side of travel uses sine, which starts fast, and the other edge uses 1
        // minus cosine, which starts slow. At f = 0.5 these give about 0.707 and 0.293.
        if (leftRect.left < rightRect.left) {
            leftFraction = (float) (1.0 - Math.cos(f * Math.PI / 2.0));
            rightFraction = (float) Math.sin(f * Math.PI / 2.0);
        } else {
            leftFraction = (float) Math.sin(f * Math.PI / 2.0);
            rightFraction = (float) (1.0 - Math.cos(f * Math.PI / 2.0));
        }
        // Each edge is interpolated from the start tab's edge toward the end tab's edge by its own
        // fraction.
        indicator.setBounds(
                AnimationMath.lerp(leftFraction, (int) leftRect.left, (int) rightRect.left),
                indicator.getBounds().top,
                AnimationMath.lerp(rightFraction, (int) leftRect.right, (int) rightRect.right),
                indicator.getBounds().bottom
        );
    }
}
