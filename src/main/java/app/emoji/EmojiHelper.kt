/*
 * Builds the built-in emoji catalogue, turns downloaded custom emoji images into masked static
 * bitmaps or animation frames, shows them in ImageViews, launches a falling-emoji particle burst,
 * and tracks recently used emoji ids plus a cache of custom emojis. Custom emojis enter through
 * addCustomEmoji, which creates an Emoji from a VRCFile and stores it in customEmojiCache.
 * loadEmojiImage then downloads its url once and either cuts a square sheet into frames with
 * splitIntoFrames or masks a single image with applyMaskTag. It stores the result in the emoji's
 * own bitmaps list, which playAnimatedEmoji turns into a looping AnimationDrawable. Recent ids are
 * kept as one comma-joined setting that addRecentEmoji writes and getRecentEmojis resolves against
 * the default catalogue or a list the caller supplies.
 */
package app.emoji

import android.widget.Toast
import app.files.CreditBalanceAnimator
import app.files.ToastUtils
import app.files.getLatestFileDetails
import app.helpers.ImageHelpers
import app.settings.UserSettings
import com.lannetec.app.R
import com.lannetec.app.api.data.files.VRCFile
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import android.animation.Keyframe
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import kotlin.math.floor

/**
 * Apart from customEmojiCache, this object keeps no state of its own; loaded images live in each
 * Emoji's bitmaps list, which is changed in place, so every holder of the same Emoji instance sees
 * the frames once they are loaded.
 */
object EmojiHelper {

    /**
     * Custom emojis in insertion order, searched linearly by id through findCustomEmoji;
     * addCustomEmoji drops the oldest entry whenever an add brings the size to 50, so after any
     * add it holds at most 49.
     */
    val customEmojiCache = ArrayList<Emoji>()

    /**
     * Positional order is drawableId (tab icon), selectedDrawableId (tab icon when selected), then
     * displayText; button is the only mutable field and starts null, and getDefaultCategories
     * leaves every message field at its null default.
     */
    data class EmojiCategory(
        val drawableId: Int,
        val selectedDrawableId: Int,
        val displayText: String,
        val emojis: ArrayList<Emoji>,

        var button: ImageButton? = null,

        /**
         * Text of the message shown for this category.
         */
        val messageText: Int? = null,

        /**
         * The inline drawable to show embedded in the message.
         */
        val messageInlineDrawable: Int? = null,

        /**
         * The callback to run when the message is clicked.
         */
        val messageClickEvent: (() -> Unit)? = null
    )

    /**
     * Built-in emojis carry only a drawableId and keep url empty, while custom ones use drawableId
     * 0 and a url. bitmaps is filled lazily by loadEmojiImage: it gets one entry for a static
     * image or one entry per frame for a sheet. framesOverTime acts as frames per second, because
     * playAnimatedEmoji gives each frame 1000 / framesOverTime ms. Because this is a data class,
     * equality compares every field, including the bitmaps list and animationDrawable. The default
     * ArrayList is created fresh for each instance.
     */
    data class Emoji(
        val drawableId: Int,
        val displayText: String,
        @JvmField val id: String,
        val animated: Boolean = false,
        val url: String = "",
        val bitmaps: ArrayList<Bitmap> = ArrayList(),
        val framesOverTime: Int? = 0,
        val frames: Int? = 0,
        val maskTag: String = "",
        var animationDrawable: AnimationDrawable? = null
    )

    /**
     * Builds new Emoji and category objects on every call and reads the strings through the given
     * context, so the text follows that context's resources at call time. The result always holds
     * the same eight categories in the same order. The summer and winter collections repeat ids
     * that also appear in earlier categories, as separate instances. The hourglass and keyboard
     * entries are marked animated but have only a drawable and no url or frames.
     */
    fun getDefaultCategories(context: Context): ArrayList<EmojiCategory> {
        // Fill the category

        /**
         * SMILEYS AND EMOTIONS
         */
        val smileysEmojis = arrayListOf(
            Emoji(R.drawable.ic_default_angry, context.getString(R.string.emojis_angry), "default_angry"),
            Emoji(R.drawable.ic_default_blushing, context.getString(R.string.emojis_blushing), "default_blushing"),
            Emoji(R.drawable.ic_default_crying, context.getString(R.string.emojis_crying), "default_crying"),
            Emoji(R.drawable.ic_default_frown, context.getString(R.string.emojis_frown), "default_frown"),
            Emoji(R.drawable.ic_default_hand_wave, context.getString(R.string.emojis_handWave), "default_hand_wave"),
            Emoji(R.drawable.ic_default_hang_ten, context.getString(R.string.emojis_hangTen), "default_hang_ten"),
            Emoji(R.drawable.ic_default_in_love, context.getString(R.string.emojis_inLove), "default_in_love"),
            Emoji(R.drawable.ic_default_jack_o_lantern, context.getString(R.string.emojis_jackOLantern), "default_jack_o_lantern"),
            Emoji(R.drawable.ic_default_kiss, context.getString(R.string.emojis_kiss), "default_kiss"),
            Emoji(R.drawable.ic_default_laugh, context.getString(R.string.emojis_laugh), "default_laugh"),
            Emoji(R.drawable.ic_default_skull, context.getString(R.string.emojis_skull), "default_skull"),
            Emoji(R.drawable.ic_default_smile, context.getString(R.string.emojis_smile), "default_smile"),
            Emoji(R.drawable.ic_default_spooky_ghost, context.getString(R.string.emojis_spookyGhost), "default_spooky_ghost"),
            Emoji(R.drawable.ic_default_stoic, context.getString(R.string.emojis_stoic), "default_stoic"),
            Emoji(R.drawable.ic_default_sunglasses, context.getString(R.string.emojis_sunglasses), "default_sunglasses"),
            Emoji(R.drawable.ic_default_thinking, context.getString(R.string.emojis_thinking), "default_thinking"),
            Emoji(R.drawable.ic_default_thumbs_down, context.getString(R.string.emojis_thumbsDown), "default_thumbs_down"),
            Emoji(R.drawable.ic_default_thumbs_up, context.getString(R.string.emojis_thumbsUp), "default_thumbs_up"),
            Emoji(R.drawable.ic_default_tongue_out, context.getString(R.string.emojis_tongueOut), "default_tongue_out"),
            Emoji(R.drawable.ic_default_wow, context.getString(R.string.emojis_wow), "default_wow")
        )

        val smileysCategory = EmojiCategory(
            R.drawable.ic_smiley,
            R.drawable.ic_smiley_selected,
            context.getString(R.string.emojis_category_smileys_people),
            emojis = smileysEmojis
        )

        /**
         * ACCESSIBILITY
         */
        val accessibilityEmojis = arrayListOf(
            Emoji(R.drawable.ic_default_arrow_point, context.getString(R.string.emojis_arrowPoint), "default_arrow_point"),
            Emoji(R.drawable.ic_default_cant_see, context.getString(R.string.emojis_cantSee), "default_cant_see"),
            Emoji(R.drawable.ic_default_hourglass, context.getString(R.string.emojis_hourglass), "default_hourglass", animated = true),
            Emoji(R.drawable.ic_default_keyboard, context.getString(R.string.emojis_keyboard), "default_keyboard", animated = true),
            Emoji(R.drawable.ic_default_no_headphones, context.getString(R.string.emojis_noHeadphones), "default_no_headphones"),
            Emoji(R.drawable.ic_default_no_mic, context.getString(R.string.emojis_noMic), "default_no_mic"),
            Emoji(R.drawable.ic_default_portal, context.getString(R.string.emojis_portal), "default_portal"),
            Emoji(R.drawable.ic_default_shush, context.getString(R.string.emojis_shush), "default_shush")
        )

        val accessibilityCategory = EmojiCategory(
            R.drawable.ic_talking,
            R.drawable.ic_talking_selected,
            context.getString(R.string.emojis_category_accessibility),
            emojis = accessibilityEmojis
        )

        /**
         * ANIMALS AND NATURE
         */
        val animalsEmojis = arrayListOf(
            Emoji(R.drawable.ic_default_bat, context.getString(R.string.emojis_bats), "default_bat"),
            Emoji(R.drawable.ic_default_cloud, context.getString(R.string.emojis_cloud), "default_cloud"),
            Emoji(R.drawable.ic_default_fire, context.getString(R.string.emojis_fire), "default_fire"),
            Emoji(R.drawable.ic_default_snow_fall, context.getString(R.string.emojis_snowFall), "default_snow_fall"),
            Emoji(R.drawable.ic_default_snowball, context.getString(R.string.emojis_snowball), "default_snowball"),
            Emoji(R.drawable.ic_default_splash, context.getString(R.string.emojis_splash), "default_splash"),
            Emoji(R.drawable.ic_default_web, context.getString(R.string.emojis_web), "default_web")
        )

        val animalsCategory = EmojiCategory(
            R.drawable.ic_sprout,
            R.drawable.ic_sprout_selected,
            context.getString(R.string.emojis_category_animals_nature),
            emojis = animalsEmojis
        )

        /**
         * FOOD AND DRINKS
         */
        val foodEmojis = arrayListOf(
            Emoji(R.drawable.ic_default_beer, context.getString(R.string.emojis_beer), "default_beer"),
            Emoji(R.drawable.ic_default_candy, context.getString(R.string.emojis_candy), "default_candy"),
            Emoji(R.drawable.ic_default_candy_cane, context.getString(R.string.emojis_candyCane), "default_candy_cane"),
            Emoji(R.drawable.ic_default_candy_corn, context.getString(R.string.emojis_candyCorn), "default_candy_corn"),
            Emoji(R.drawable.ic_default_champagne, context.getString(R.string.emojis_champagne), "default_champagne"),
            Emoji(R.drawable.ic_default_drink, context.getString(R.string.emojis_drink), "default_drink"),
            Emoji(R.drawable.ic_default_gingerbread, context.getString(R.string.emojis_gingerbread), "default_gingerbread"),
            Emoji(R.drawable.ic_default_ice_cream, context.getString(R.string.emojis_iceCream), "default_ice_cream"),
            Emoji(R.drawable.ic_default_pineapple, context.getString(R.string.emojis_pineapple), "default_pineapple"),
            Emoji(R.drawable.ic_default_pizza, context.getString(R.string.emojis_pizza), "default_pizza"),
            Emoji(R.drawable.ic_default_tomato, context.getString(R.string.emojis_tomato), "default_tomato")
        )

        val foodCategory = EmojiCategory(
            R.drawable.ic_food,
            R.drawable.ic_food_selected,
            context.getString(R.string.emojis_category_food_drink),
            emojis = foodEmojis
        )

        /**
         * OBJECTS
         */
        val objectsEmojis = arrayListOf(
            Emoji(R.drawable.ic_default_beachball, context.getString(R.string.emojis_beachball), "default_beachball"),
            Emoji(R.drawable.ic_default_coal, context.getString(R.string.emojis_coal), "default_coal"),
            Emoji(R.drawable.ic_default_confetti, context.getString(R.string.emojis_confetti), "default_confetti"),
            Emoji(R.drawable.ic_default_gift, context.getString(R.string.emojis_gift), "default_gift"),
            Emoji(R.drawable.ic_default_gifts, context.getString(R.string.emojis_gifts), "default_gifts"),
            Emoji(R.drawable.ic_default_life_ring, context.getString(R.string.emojis_lifeRing), "default_life_ring"),
            Emoji(R.drawable.ic_default_mistletoe, context.getString(R.string.emojis_mistletoe), "default_mistletoe"),
            Emoji(R.drawable.ic_default_money, context.getString(R.string.emojis_money), "default_money"),
            Emoji(R.drawable.ic_default_neon_shades, context.getString(R.string.emojis_neonShades), "default_neon_shades"),
            Emoji(R.drawable.ic_default_sun_lotion, context.getString(R.string.emojis_sunLotion), "default_sun_lotion")
        )

        val objectsCategory = EmojiCategory(
            R.drawable.ic_bike,
            R.drawable.ic_bike_selected,
            context.getString(R.string.emojis_category_objects),
            emojis = objectsEmojis
        )

        /**
         * SYMBOLS
         */
        val symbolsEmojis = arrayListOf(
            Emoji(R.drawable.ic_default_boo, context.getString(R.string.emojis_boo), "default_boo"),
            Emoji(R.drawable.ic_default_broken_heart, context.getString(R.string.emojis_brokenHeart), "default_broken_heart"),
            Emoji(R.drawable.ic_default_exclamation, context.getString(R.string.emojis_exclamation), "default_exclamation"),
            Emoji(R.drawable.ic_default_go, context.getString(R.string.emojis_go), "default_go"),
            Emoji(R.drawable.ic_default_heart, context.getString(R.string.emojis_inLove), "default_heart"),
            Emoji(R.drawable.ic_default_music_note, context.getString(R.string.emojis_musicNote), "default_music_note"),
            Emoji(R.drawable.ic_default_question, context.getString(R.string.emojis_question), "default_question"),
            Emoji(R.drawable.ic_default_stop, context.getString(R.string.emojis_stop), "default_stop"),
            Emoji(R.drawable.ic_default_zzz, context.getString(R.string.emojis_zzz), "default_zzz")
        )

        val symbolsCategory = EmojiCategory(
            R.drawable.ic_star,
            R.drawable.ic_star_selected,
            context.getString(R.string.emojis_category_symbols),
            emojis = symbolsEmojis
        )

        /**
         * SUMMER COLLECTION
         */
        val summerCollectionEmojis = arrayListOf(
            Emoji(R.drawable.ic_default_beachball, context.getString(R.string.emojis_beachball), "default_beachball"),
            Emoji(R.drawable.ic_default_drink, context.getString(R.string.emojis_drink), "default_drink"),
            Emoji(R.drawable.ic_default_hang_ten, context.getString(R.string.emojis_hangTen), "default_hang_ten"),
            Emoji(R.drawable.ic_default_ice_cream, context.getString(R.string.emojis_iceCream), "default_ice_cream"),
            Emoji(R.drawable.ic_default_life_ring, context.getString(R.string.emojis_lifeRing), "default_life_ring"),
            Emoji(R.drawable.ic_default_neon_shades, context.getString(R.string.emojis_neonShades), "default_neon_shades"),
            Emoji(R.drawable.ic_default_sun_lotion, context.getString(R.string.emojis_sunLotion), "default_sun_lotion"),
            Emoji(R.drawable.ic_default_pineapple, context.getString(R.string.emojis_pineapple), "default_pineapple"),
            Emoji(R.drawable.ic_default_splash, context.getString(R.string.emojis_splash), "default_splash")
        )

        // Every id here also appears in the food, objects or animals lists; findDefaultEmoji
        // returns the instance from the earlier category, for example the objects one for
        // default_beachball.
        val summerCollectionCategory = EmojiCategory(
            R.drawable.ic_sun,
            R.drawable.ic_sun_selected,
            context.getString(R.string.emojis_category_summer),
            emojis = summerCollectionEmojis
        )

        /**
         * WINTER COLLECTION
         */
        val winterCollectionEmojis = arrayListOf(
            Emoji(R.drawable.ic_default_candy_cane, context.getString(R.string.emojis_candyCane), "default_candy_cane"),
            Emoji(R.drawable.ic_default_champagne, context.getString(R.string.emojis_champagne), "default_champagne"),
            Emoji(R.drawable.ic_default_coal, context.getString(R.string.emojis_coal), "default_coal"),
            Emoji(R.drawable.ic_default_confetti, context.getString(R.string.emojis_confetti), "default_confetti"),
            Emoji(R.drawable.ic_default_gift, context.getString(R.string.emojis_gift), "default_gift"),
            Emoji(R.drawable.ic_default_gifts, context.getString(R.string.emojis_gifts), "default_gifts"),
            Emoji(R.drawable.ic_default_gingerbread, context.getString(R.string.emojis_gingerbread), "default_gingerbread"),
            Emoji(R.drawable.ic_default_mistletoe, context.getString(R.string.emojis_mistletoe), "default_mistletoe"),
            Emoji(R.drawable.ic_default_snowball, context.getString(R.string.emojis_snowball), "default_snowball"),
            Emoji(R.drawable.ic_default_snow_fall, context.getString(R.string.emojis_snowFall), "default_snow_fall")
        )

        val winterCollectionCategory = EmojiCategory(
            R.drawable.ic_snowman,
            R.drawable.ic_snowman_selected,
            context.getString(R.string.emojis_category_winter),
            emojis = winterCollectionEmojis
        )

        // Return
        return arrayListOf(
            smileysCategory,
            accessibilityCategory,
            animalsCategory,
            foodCategory,
            objectsCategory,
            symbolsCategory,
            summerCollectionCategory,
            winterCollectionCategory
        )
    }

    /**
     * Maps a frame count to the edge length in pixels of one cell of a square sprite sheet. With
     * the 2, 4 or 8 cells per row used in splitIntoFrames, a full row is always 1024 px wide: 2 ×
     * 512, 4 × 256 and 8 × 128.
     */
    fun getFrameSize(frameCount: Int): Int {
        val size: Int
        // A count of zero or below also lands here and gets 512; only counts above 64 throw.
        if (frameCount <= 4) {
            size = 512
        } else if (frameCount <= 16) {
            size = 256
        } else if (frameCount <= 64) {
            size = 128
        } else {
            throw IllegalArgumentException("Frame count of $frameCount is unsupported!")
        }
        return size
    }

    /**
     * Cuts a sprite sheet into frameCount cells, read left to right and then top to bottom, and
     * masks each cell when maskTag names a known mask. The result is in playback order, which
     * playAnimatedEmoji relies on. The mask is decoded once before the loop and reused for every
     * frame. Decoding goes through the application's mainActivity resources, so that activity must
     * be available.
     */
    fun splitIntoFrames(source: Bitmap, frameCount: Int, maskTag: String): ArrayList<Bitmap> {
        // Limit the frame count between 2 and 64
        if (frameCount < 2 || frameCount > 64) {
            // Rejecting 0 and 1 here means getFrameSize's lenient low end is never reached from
            // this path.
            throw IllegalArgumentException("Frame count must be between 2 and 64")
        }

        // Initialize the new frames list
        val newFrames = ArrayList<Bitmap>()

        // Calculate the size of each frame
        val frameSize = getFrameSize(frameCount)

        // Get the mask resource id
        val activity = NativeAndroidLayerApplication.instance.mainActivity
        // An empty or unknown tag logs an error in getMaskResourceId and gives null, so the frames
        // are kept unmasked.
        val maskResourceId = getMaskResourceId(maskTag, false)
        val maskBitmap = maskResourceId?.let { BitmapFactory.decodeResource(activity.resources, it) }

        // Split the source bitmap into frames
        for (i in 0 until frameCount) {
            // Matches the thresholds in getFrameSize, so each row spans 1024 px; for example, 10
            // frames use 4 per row at 256 px.
            val framesPerRow = when {
                frameCount <= 4 -> 2
                frameCount <= 16 -> 4
                frameCount <= 64 -> 8
                else -> throw IllegalArgumentException("Frame count of $frameCount is unsupported!")
            }

            val cellSize = getFrameSize(frameCount)

            // Despite the names, row is the horizontal cell index and col is the vertical one.
            // With 10 frames (4 per row, 256 px cells), i = 6 gives row 2 and col 1, so x = 512
            // and y = 256.
            val row = (i % framesPerRow)
            // For i ≥ 0 this floor of a double division equals integer division i / framesPerRow.
            val col = floor((i / framesPerRow.toDouble())).toInt()

            val x = row * cellSize
            val y = col * cellSize

            // Ensure we don't exceed the bitmap's bounds
            val width = if (x + frameSize > source.width) source.width - x else frameSize
            // Cells that overrun a sheet smaller than the grid are cropped. With a 1000 px wide
            // sheet of 4 frames (512 px cells), i = 1 starts at x = 512 and gets width 1000 − 512
            // = 488. A cell starting at or past the edge gets a width or height of zero or less,
            // and Bitmap.createBitmap throws IllegalArgumentException.
            val height = if (y + frameSize > source.height) source.height - y else frameSize

            // Create the new frame bitmap
            val frame = Bitmap.createBitmap(source, x, y, width, height)

            // Apply the mask tag
            val newFrame = maskBitmap?.let {
                // The mask is scaled to this frame's own, possibly cropped, size, so the masked
                // frame keeps the same dimensions as the cut cell.
                maskBitmap(frame, it, arrayOf(width, height))
            } ?: frame

            // Add the new frame to the list
            newFrames.add(newFrame)
        }

        return newFrames
    }

    /**
     * Returns a new ARGB_8888 bitmap of size[0] × size[1] (width, height) and leaves both inputs
     * unchanged. The frame and the mask are each scaled to that size with filtering. The frame is
     * drawn first, and the mask is then composited over it with DST_IN. Pixels survive only where
     * the mask has alpha, scaled by that alpha. size needs at least two positive entries.
     */
    fun maskBitmap(bitmap: Bitmap, mask: Bitmap, size: Array<Int>): Bitmap {
        // Resize the frame and the mask
        val frame = Bitmap.createScaledBitmap(bitmap, size[0], size[1], true)
        val maskResized = Bitmap.createScaledBitmap(mask, size[0], size[1], true)

        // Create a new bitmap for the result
        val masked = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888)
        val canvas = Canvas(masked)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        // Draw the frame onto the mask using a PorterDuff mode
        canvas.drawBitmap(frame, 0f, 0f, null)
        // DST_IN keeps the destination, the frame already drawn, multiplied by the alpha of the
        // source, the mask. Fully transparent mask areas therefore cut the frame away, and the
        // mask's own colours never appear.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawBitmap(maskResized, 0f, 0f, paint)
        paint.xfermode = null

        return masked
    }

    /**
     * Matching is exact and case-sensitive against six tags, each with a normal and a selected
     * drawable. Every other string, the empty string included, logs an error and returns null, and
     * each caller treats null as "no mask".
     */
    fun getMaskResourceId(maskTag: String, isSelected: Boolean): Int? {
        return when (maskTag) {
            "circle" -> if (isSelected) R.drawable.ic_badge_circle_selected else R.drawable.ic_badge_circle
            "flower" -> if (isSelected) R.drawable.ic_badge_flower_selected else R.drawable.ic_badge_flower
            "heart" -> if (isSelected) R.drawable.ic_badge_heart_selected else R.drawable.ic_badge_heart
            "pow" -> if (isSelected) R.drawable.ic_badge_pow_selected else R.drawable.ic_badge_pow
            "square" -> if (isSelected) R.drawable.ic_badge_square_selected else R.drawable.ic_badge_square
            "star" -> if (isSelected) R.drawable.ic_badge_star_selected else R.drawable.ic_badge_star

            else -> {
                Log.e("Emojis", "Invalid mask tag: $maskTag", null)
                null
            }
        }
    }

    /**
     * Builds a new looping AnimationDrawable on every call and stores it on the emoji, replacing
     * any earlier reference. framesOverTime must be non-null: null throws NullPointerException,
     * and zero shows the first frame without animating.
     */
    fun playAnimatedEmoji(emoji: Emoji, imageCountView: ImageView) {
        if (emoji.framesOverTime!! == 0) {
            emoji.bitmaps.firstOrNull()?.let { imageCountView.setImageBitmap(it) }
            return
        }

        val animationDrawable = AnimationDrawable()
        animationDrawable.isOneShot = false

        // Each frame lasts 1000 / framesOverTime ms in integer division: 12 gives 83 ms and 30
        // gives 33 ms, while values above 1000 give 0 ms. With an empty bitmaps list the drawable
        // has no frames and shows nothing.
        for (frame in emoji.bitmaps) {
            val drawable = BitmapDrawable(imageCountView.resources, frame)
            animationDrawable.addFrame(drawable, 1000 / emoji.framesOverTime!!)
        }

        emoji.animationDrawable = animationDrawable
        imageCountView.setImageDrawable(animationDrawable)
        // Started only after it is set on the view, so the running animation is the one the view
        // displays.
        emoji.animationDrawable?.start()
    }

    /**
     * Reports the outcome through onComplete: false for an empty url or a failed download, and
     * true otherwise. An empty url is rejected before the cache is checked, so built-in emojis,
     * whose url stays empty, always fail here with a toast. Once bitmaps holds anything, it is
     * reused without downloading again. On the download path, onComplete runs inside the
     * loadBitmap callback, so the call returns before the result is known.
     */
    fun loadEmojiImage(emoji: Emoji, imageCountView: ImageView, context: Context, onComplete: (Boolean) -> Unit) {
        if (emoji.url.isEmpty()) {
            Log.e("Emojis", "Emoji URL is empty", null)
            ToastUtils.show(Toast.LENGTH_LONG, "Emoji URL is empty")
            onComplete(false)
            return
        }

        if (emoji.bitmaps.isNotEmpty()) {
            // An animated emoji whose download fell back to a single bitmap also comes here, and
            // playAnimatedEmoji then loops that one frame unless framesOverTime is 0.
            if (emoji.animated && emoji.framesOverTime != null) {
                playAnimatedEmoji(emoji, imageCountView)
            } else {
                // Static emojis cache exactly one bitmap, so index 0 is the whole image.
                imageCountView.setImageBitmap(emoji.bitmaps[0])
            }
            onComplete(true)
        } else {
            ImageHelpers.loadBitmap(context, emoji.url) { bitmap ->
                if (bitmap != null) {
                    val frames = emoji.frames

                    // Only a square image is cut into frames; a non-square one is treated as a
                    // single static image even when animated is set, as is one whose frame count
                    // is outside the 2 to 64 that splitIntoFrames accepts.
                    if (emoji.animated && frames != null && frames in 2..64 && bitmap.width == bitmap.height) {
                        // Frames are appended to bitmaps, which was empty when this branch was
                        // chosen, so the list holds exactly frames entries. For example, a 1024 ×
                        // 1024 sheet with 16 frames yields sixteen 256 px cells.
                        emoji.bitmaps.addAll(splitIntoFrames(bitmap, frames, emoji.maskTag))

                        playAnimatedEmoji(emoji, imageCountView)
                        onComplete(true)
                    } else {
                        // Apply the mask tag
                        val maskTag = emoji.maskTag
                        // The mask is scaled to the image's own size. An empty tag skips the
                        // lookup entirely, so unlike splitIntoFrames this path logs nothing for
                        // emojis without a mask.
                        val newBitmap =
                            if (maskTag.isNotEmpty()) applyMaskTag(bitmap, maskTag, arrayOf(bitmap.width, bitmap.height)) else bitmap

                        emoji.bitmaps.add(newBitmap)
                        imageCountView.setImageBitmap(newBitmap)
                        onComplete(true)
                    }
                } else {
                    // Nothing is cached on failure, so bitmaps stays empty and the next call
                    // downloads again.
                    Log.e("Emojis", "Failed to load emoji", null)
                    ToastUtils.show(Toast.LENGTH_LONG, "Failed to load emoji")
                    onComplete(false)
                }
            }
        }
    }

    /**
     * Decodes the mask resource through mainActivity on every call, with no caching. An empty or
     * unknown tag returns the input bitmap itself, unmasked.
     */
    fun applyMaskTag(bitmap: Bitmap, maskTag: String, size: Array<Int>): Bitmap {
        val activity = NativeAndroidLayerApplication.instance.mainActivity
        val maskResourceId = getMaskResourceId(maskTag, false)
        val maskBitmap = maskResourceId?.let { BitmapFactory.decodeResource(activity.resources, it) }
        return maskBitmap?.let { maskBitmap(bitmap, it, size) } ?: bitmap
    }

    /**
     * Sends imageCount copies of the image falling along the screen's vertical centre line, from
     * just above the top edge to just below the bottom. emojiDrawable may be a Drawable, an Int
     * drawable resource id or a Bitmap. Any other type is only logged, image is not set, and
     * start() still runs. The keyframes trace a value that begins at 0, overshoots to 2 at one
     * eighth of the run and ends at 1. They are handed to CreditBalanceAnimator unchanged.
     */
    fun showEmojiExplosion(imageCount: Int, emojiDrawable: Any) {
        val app = NativeAndroidLayerApplication.instance

        // Start the explosion at the top middle of the screen
        val screenWidth = app.resources.displayMetrics.widthPixels
        val screenHeight = app.resources.displayMetrics.heightPixels
        // Horizontal midpoint in pixels; on a 1080 px wide display this is 540, and start, target
        // and end all share it, so the path is vertical.
        val targetX = screenWidth / 2f

        // Create a new particle drawer
        val particleDrawer = CreditBalanceAnimator()

        particleDrawer.apply {
            // Set the count of the images
            count = imageCount

            // Falls along the vertical axis
            axis = CreditBalanceAnimator.Axis.Y

            // Starting 128 above the top and ending 128 below the bottom matches the image size of
            // 128, so particles enter and leave entirely off screen.
            startX = targetX
            startY = -128f
            this.targetX = targetX
            targetY = screenHeight + 128f
            endX = targetX

            // Flight speeds, spin, size, spread around the start, and the stagger between images
            speedMax = 1750.0f
            speedMin = 750.0f
            rotation = 360f
            imageWidth = 128
            imageHeight = 128
            spread = 300.0f
            delayMillis = 500L

            // Set the keyframes
            keyframes = arrayOf(
                Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(0.125f, 2.0f),
                Keyframe.ofFloat(1.0f, 1.0f)
            )

            // Set the drawable
            when (emojiDrawable) {
                is Drawable -> image = emojiDrawable
                is Int -> image = ResourcesCompat.getDrawable(activity.resources, emojiDrawable, null)
                is Bitmap -> image = BitmapDrawable(NativeAndroidLayerApplication.instance.resources, emojiDrawable)
                else -> Log.e("Emojis", "Invalid frame type for emoji explosion", null)
            }
        }

        // Start the explosion
        particleDrawer.start()
    }

    /**
     * Resolves the comma-joined ids stored under "recentEmojis" in stored order, which
     * addRecentEmoji keeps newest first. Unknown ids and empty entries are skipped silently, so
     * the result can be shorter than the stored list. Each default id calls findDefaultEmoji,
     * which rebuilds the whole catalogue. The cast throws if the stored value is not a String.
     */
    fun getRecentEmojis(
        activity: MainActivity,
        allEmojis: ArrayList<Emoji>
    ): ArrayList<Emoji> {
        val recentEmojisId = (UserSettings.getValue("", "recentEmojis") as String).split(",")

        // Collect the recent emojis by id
        val filteredEmojis = ArrayList<Emoji>()

        recentEmojisId.forEach {
            if (it.isNotEmpty()) {
                // The prefix alone picks the source: any id starting with "default_" is searched
                // only in the built-in catalogue, and every other id only in allEmojis.
                if (it.startsWith("default_")) {
                    // Get the emoji from the default categories
                    val emoji = findDefaultEmoji(activity, it)

                    if (emoji != null) {
                        filteredEmojis.add(emoji)
                    }
                } else {
                    // Get the emoji from the all emojis list
                    val emoji = allEmojis.find { emoji -> emoji.id == it }

                    if (emoji != null) {
                        filteredEmojis.add(emoji)
                    }
                }
            }
        }

        return filteredEmojis
    }

    /**
     * Keeps a move-to-front list of at most 8 ids, stored as one comma-joined setting. A null id
     * leaves the setting unchanged. Storing "a,b" and adding "b" gives "b,a". An empty stored
     * value splits into a single empty entry, so the first add saves "x,". That empty slot is
     * skipped by getRecentEmojis and falls off once eight real ids push it out.
     */
    fun addRecentEmoji(activity: MainActivity, emojiId: String?) {
        if (emojiId == null) {
            return
        }

        val recentEmojis = (UserSettings.getValue("", "recentEmojis") as String).split(",").toMutableList()

        // If the emoji ID is already in recent emojis, remove it from the list
        if (recentEmojis.contains(emojiId)) {
            // remove drops only the first occurrence, which suffices because this move-to-front
            // rule never stores an id twice.
            recentEmojis.remove(emojiId)
        }

        // Add the new emoji ID to the beginning of the list
        recentEmojis.add(0, emojiId)

        // Limit the list to the last 8 emojis
        if (recentEmojis.size > 8) {
            // Only one id was inserted, so trimming one entry from the end restores the limit
            // whenever the stored list held at most 8.
            recentEmojis.removeAt(recentEmojis.size - 1)
        }

        // Save the updated recent emojis list
        UserSettings.putValue("recentEmojis", recentEmojis.joinToString(","), false)
    }

    /**
     * Always builds a fresh Emoji and returns it, never the cached older instance. animated comes
     * from an "animated" file tag. url is empty when getLatestFileDetails gives null, and
     * loadEmojiImage rejects an empty url. Missing frame values become 0. A new id is appended and
     * may evict the oldest entry. A known id is replaced in place by the new instance, whose
     * bitmaps list is empty, so its frames are downloaded again on the next load.
     */
    fun addCustomEmoji(file: VRCFile): Emoji {
        val emoji = Emoji(
            drawableId = 0, // No drawable ID for custom emojis
            displayText = file.name,
            id = file.id,
            animated = file.tags.contains("animated"),
            url = getLatestFileDetails(file)?.url ?: "",
            framesOverTime = file.framesOverTime?.toInt() ?: 0,
            frames = file.frames?.toInt() ?: 0,
            maskTag = file.maskTag
        )

        // Find the emoji in the list
        val existingEmoji = findCustomEmoji(emoji.id)

        // If the emoji does not exist, add it to the list
        if (existingEmoji == null) {
            if (findCustomEmoji(emoji.id) == null) {
                customEmojiCache.add(emoji)

                // Remove the first custom emoji if the list is full
                if (customEmojiCache.size >= 50) {
                    // With 49 entries cached, adding a 50th brings the size to 50, and removing
                    // index 0 returns it to 49.
                    val firstEmoji = customEmojiCache[0]
                    // Its bitmaps are only dropped, not recycled: a view or AnimationDrawable may
                    // still be showing its frames.
                    firstEmoji.bitmaps.clear()

                    customEmojiCache.removeAt(0)
                }
            }
        } else {
            // If the emoji exists, update it
            val currentEmoji = findCustomEmoji(emoji.id)

            if (currentEmoji != null) {
                val index = customEmojiCache.indexOf(currentEmoji)

                // Replacing at the same index keeps the entry's place in the eviction order and
                // leaves the size unchanged.
                customEmojiCache.set(index, emoji)
            }
        }


        return emoji
    }

    /**
     * Linear scan returning the first entry with a matching id, or null when none matches.
     */
    fun findCustomEmoji(id: String): Emoji? {
        val emoji = customEmojiCache.find { it.id == id }

        return emoji
    }

    /**
     * Rebuilds all eight categories and resolves their strings on every call, then returns the
     * first match in category order. The result is a new instance each time, so no bitmaps or
     * animationDrawable carry over between calls.
     */
    fun findDefaultEmoji(context: Context, id: String): Emoji? {
        val defaultEmojis = getDefaultCategories(context).flatMap { it.emojis }

        // Find the emoji in the default categories
        val emoji = defaultEmojis.find { it.id == id }

        // Return the emoji
        return emoji
    }
}
