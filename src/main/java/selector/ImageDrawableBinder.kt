package selector

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.util.CollectionUtils2

/**
 * Shows the drawable at the given index of a list in an ImageView.
 */
class ImageDrawableBinder(private val drawables: List<Drawable>) : (ImageView, Int) -> Unit {
    override fun invoke(imageView: ImageView, index: Int) {
        // If getItem yields null, setImageDrawable(null) leaves the ImageView showing nothing.
        val drawable = CollectionUtils2.getItem(index, drawables) as Drawable?
        imageView.setImageDrawable(drawable)
    }
}
