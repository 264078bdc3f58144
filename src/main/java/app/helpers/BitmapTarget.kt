package app.helpers

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import I3.c_2

class BitmapTarget(private val callback: (Bitmap?) -> Unit) : c_2<Bitmap>() {
    override fun c(resource: Bitmap) {
        callback(resource)
    }

    /**
     * Passes null here, so callers must handle a missing bitmap.
     */
    override fun i(placeholder: Drawable?) {
        callback(null)
    }
}
