/*
 * Checkbox that can tint its button with colors taken from the theme. The tint list is built on
 * first use and cached in tintList. setUseMaterialThemeColors applies it or clears the tint, and
 * onAttachedToWindow reapplies it when the flag is set but no button tint is present.
 */
package app.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;

public final class MaterialThemeCheckBox extends AppCompatCheckBox {
    public static final int[][] ENABLED_STATE_SETS;

    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    static {
        // Row order matches the states array indices: enabled and checked, enabled and unchecked,
        // disabled and checked, then disabled and unchecked.
        ENABLED_STATE_SETS = new int[][]{
                {android.R.attr.state_enabled, android.R.attr.state_checked},
                {android.R.attr.state_enabled, -android.R.attr.state_checked},
                {-android.R.attr.state_enabled, android.R.attr.state_checked},
                {-android.R.attr.state_enabled, -android.R.attr.state_checked}
        };
    }

    public MaterialThemeCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int[] states = new int[4];
            int controlActivated = MaterialColors.getColor(this, com.lannetec.app.R.attr.colorControlActivated);
            int colorCheckbox = MaterialColors.getColor(this, com.lannetec.app.R.attr.colorOnSurface);
            int textCheck = MaterialColors.getColor(this, com.lannetec.app.R.attr.colorSurface);
            // Each color is layered over the surface color. Enabled and checked uses the activated
            // color at full alpha, enabled and unchecked uses the on-surface color at 0.54, and
            // both disabled rows use it at 0.38.
            states[0] = MaterialColors.layer(textCheck, controlActivated, 1.0f);
            states[1] = MaterialColors.layer(textCheck, colorCheckbox, 0.54f);
            states[2] = MaterialColors.layer(textCheck, colorCheckbox, 0.38f);
            states[3] = MaterialColors.layer(textCheck, colorCheckbox, 0.38f);
            tintList = new ColorStateList(ENABLED_STATE_SETS, states);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing is applied when a button tint list already exists, so a tint set some other way
        // is kept.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useThemeColors) {
        useMaterialThemeColors = useThemeColors;
        if (useThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Clearing removes the tint but keeps the cached list for a later call with true.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
