/*
 * Releasable base that drops its Bitmap reference whenever it is cleared.
 */
package app.ui.graphics;

import android.graphics.Bitmap;

import pooling.Releasable;

public abstract class RecyclableBitmapBase extends Releasable {
    public Bitmap bitmap;

    @Override
    public final void clear() {
        // The bitmap field is nulled before the superclass clear runs.
        this.bitmap = null;
        super.clear();
    }
}
