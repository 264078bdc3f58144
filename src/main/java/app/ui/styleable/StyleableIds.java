/*
 * Attribute id arrays used when reading styled attributes. Three of the arrays are the generated
 * R.styleable arrays and two are literal lists.
 */
package app.ui.styleable;

import com.lannetec.app.R;

/* Attribute id arrays used when reading styled attributes. */
public final class StyleableIds {
    /**
     * These fields hold references to the R arrays themselves, so a write through either name
     * changes both.
     */
    public static final int[] colorStateAttrs = R.styleable.ColorStateListItem;
    public static final int[] fontProviderAttrs = R.styleable.FontFamily;
    public static final int[] fontAttrs = R.styleable.FontFamilyFont;
    public static final int[] gradientAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    public static final int[] gradientItemAttrs = {16843173, 16844052};
}
