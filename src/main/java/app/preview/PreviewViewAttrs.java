/*
 * Exposes a fixed two-element int array as a shared constant.
 */
package app.preview;

public final class PreviewViewAttrs {
    public static final int[] attrs = {2130969214, 2130969596};
}
