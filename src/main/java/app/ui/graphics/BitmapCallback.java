/*
 * Shared no-op BitmapCallback that overrides no default methods.
 */
package app.ui.graphics;

public interface BitmapCallback {
    public static final BitmapCallback EMPTY = new BitmapCallback() {
    };
}
