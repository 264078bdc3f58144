package app.attrs;

/**
 * Fixed attribute id arrays. NINE_ATTRS and TRIPLE_ATTRS each hold consecutive ids.
 */
public final class AttrIds {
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
    public static final int[] FLAG_ATTRS = new int[]{2130969376};
    public static final int[] TRIPLE_ATTRS = new int[]{2130969163, 2130969164, 2130969165};
    public static final int[] SINGLE_ATTRS = new int[]{2130968760};
    public static final int[] ENTRY_ATTRS = new int[]{2130969514};
}
