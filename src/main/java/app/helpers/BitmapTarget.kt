/*
 * Adapts Glide's CustomTarget to a single nullable callback: a ready bitmap is passed through,
 * while a failed load or a cleared target each report null.
 */
package app.helpers

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget(private val callback: (Bitmap?) -> Unit) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        callback(null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        callback(null)
    }
}
