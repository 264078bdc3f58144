/*
 * Holds int arrays as public static constants. TRIPLE_ATTRS, FLAG_ATTRS and ENTRY_ATTRS are built
 * from generated R.attr fields, while NINE_ATTRS and SINGLE_ATTRS hold literal values.
 */
package app.attrs;

import com.lannetec.app.R;

public final class AttrIds {
    /**
     * Nine literal values, each one more than the one before it.
     */
    public static final int[] NINE_ATTRS = new int[]{
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969110,
            2130969111
    };
    public static final int[] FLAG_ATTRS = new int[]{R.attr.loginHeaderTitle};
    public static final int[] TRIPLE_ATTRS = new int[]{R.attr.footerEndText, R.attr.footerEndVisible, R.attr.footerStartText};
    public static final int[] SINGLE_ATTRS = new int[]{2130968760};
    public static final int[] ENTRY_ATTRS = new int[]{R.attr.loginOAuthOptions};
}
