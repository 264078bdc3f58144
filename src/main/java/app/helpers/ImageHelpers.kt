/*
 * Wraps Glide for image work. It loads a downsampled bitmap into a callback, loads a URL into an
 * ImageView while swapping a placeholder view and reporting success, cancels a view's pending
 * load, and builds a 16-stop linear gradient from two hex colors. In loadImage the placeholder
 * stays visible and the image view stays INVISIBLE until Glide calls the listener back.
 */
package app.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import app.files.Logger
import app.base.BaseManager
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

object ImageHelpers : BaseManager(0) {
    
    /**
     * Glide shrinks the decoded bitmap to fit within 1024x1024 with its aspect ratio kept, so a
     * 4000x3000 image arrives at roughly 1024x768. The result or a failure reaches the callback
     * through BitmapTarget.
     */
    fun loadBitmap(context: Context, imageUrl: String, callback: (Bitmap?) -> Unit) {
        Glide.with(context)
            .asBitmap()
            .override(1024, 1024)
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .load(imageUrl)
            .into(BitmapTarget(callback))
    }
    
    fun loadImage(
        url: String?,
        imageView: ImageView?,
        placeholder: View? = null,
        callback: (Boolean) -> Unit
    ) {
        // A missing view or an empty URL reports failure at once without starting a Glide request,
        // and it hides the placeholder.
        if (imageView == null || url.isNullOrEmpty()) {
            placeholder?.isVisible = false
            callback(false)
            return
        }

        // Show placeholder, hide image
        placeholder?.isVisible = true
        // INVISIBLE rather than GONE keeps the view's layout space while the load runs.
        imageView.visibility = View.INVISIBLE

        Glide.with(imageView)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                // Reports false and leaves the image view invisible; only onResourceReady makes it visible.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Hide placeholder on failure
                    placeholder?.isVisible = false
                    // Keep image hidden on failure
                    callback(false)
                    // Returning false lets Glide go on to its own failure handling on the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Show image
                    imageView.isVisible = true
                    // Hide placeholder
                    placeholder?.isVisible = false
                    callback(true)
                    // Returning false lets Glide still set the drawable on the view; the listener
                    // only changes visibility and reports success.
                    return false
                }
            })
            .into(imageView)
    }
    
    // Callers name the same load loadImageWithPlaceholder.
    fun loadImageWithPlaceholder(url: String?, imageView: ImageView?, placeholder: View? = null, callback: (Boolean) -> Unit) =
        loadImage(url, imageView, placeholder, callback)

    /**
     * Clearing through Glide cancels any in-flight request bound to this view and releases its
     * loaded resource.
     */
    fun cancelImageLoad(imageView: ImageView?) {
        if (imageView == null) {
            Log.e("ImageHelpers", "ImageView is null, cannot cancel image load", null)
            return
        }
        
        Logger.log("ImageHelpers", "Cancelling image load for ImageView: $imageView")
        Glide.with(imageView).clear(imageView)
    }

    fun createGradientDrawable(
        startColor: String, 
        endColor: String, 
        orientation: GradientDrawable.Orientation
    ): GradientDrawable {
        // Ensure hex strings have # prefix
        val startColorHex = if (startColor.startsWith("#")) startColor else "#$startColor"
        val endColorHex = if (endColor.startsWith("#")) endColor else "#$endColor"
        
        // A bad color string falls back to TRANSPARENT, so the gradient is still built and fades
        // to or from nothing.
        val startColorInt = try {
            Color.parseColor(startColorHex)
        } catch (e: Exception) {
            Log.e("ImageHelpers", "Invalid top color hex string: $startColorHex, defaulting to transparent", e)
            Color.TRANSPARENT
        }
        
        val endColorInt = try {
            Color.parseColor(endColorHex)
        } catch (e: Exception) {
            Log.e("ImageHelpers", "Invalid bottom color hex string: $endColorHex, defaulting to transparent", e)
            Color.TRANSPARENT
        }
        
        // Calculate intermediate colors for gradient
        val colors = IntArray(16)
        for (i in 0 until 16) {
            // The ratio steps through 0, 1/15 … 1, so stop 0 is exactly the start color and stop
            // 15 the end color; i=5 blends a third of the way.
            val ratio = i.toFloat() / 15 // 0 to 1
            colors[i] = ColorUtils.blendARGB(startColorInt, endColorInt, ratio)
        }
        
        // Dithering smooths visible banding between the 16 interpolated stops.
        return GradientDrawable(orientation, colors).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setDither(true)
        }
    }
}
