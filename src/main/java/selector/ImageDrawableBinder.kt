package selector

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Shows the drawable at the given index of a list in an ImageView.
 */
class ImageDrawableBinder(private val drawables: List<Drawable>) : (ImageView, Int) -> Unit {
    override fun invoke(imageView: ImageView, index: Int) {
        // If getOrNull yields null, setImageDrawable(null) leaves the ImageView showing nothing.
        val drawable = drawables.getOrNull(index)
        imageView.setImageDrawable(drawable)
    }
}
