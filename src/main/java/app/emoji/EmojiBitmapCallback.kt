/*
 * Turns a loaded emoji bitmap into one image and shows it as an explosion at the given index; a
 * null bitmap does nothing.
 */
package app.emoji

import android.graphics.Bitmap

class EmojiBitmapCallback(
    private val emoji: EmojiHelper.Emoji,
    private val index: Int
) : (Bitmap?) -> Unit {
    override fun invoke(p1: Bitmap?) {
        p1?.let { bitmap ->
            val processedBitmap = if (emoji.animated) {
                val frames = EmojiHelper.splitIntoFrames(bitmap, emoji.frames ?: 1, emoji.maskTag)
                // Picks the middle frame: 5 frames give index 2, 4 frames give index 2, and 1
                // frame gives index 0.
                frames[frames.size / 2]
            } else if (emoji.maskTag.isNotEmpty()) {
                EmojiHelper.applyMaskTag(bitmap, emoji.maskTag, arrayOf(bitmap.width, bitmap.height))
            } else {
                bitmap
            }
            EmojiHelper.showEmojiExplosion(index, processedBitmap)
        }
    }
}
