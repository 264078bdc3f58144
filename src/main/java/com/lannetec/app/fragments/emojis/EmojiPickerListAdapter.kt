/*
 * Feeds a RecyclerView from one flat, mixed list in which EmojiCategory entries become header rows
 * and Emoji entries become image tiles. getItemViewType maps each item's class to one of the two
 * companion view-type constants, onCreateViewHolder inflates and checks the matching layout, and
 * onBindViewHolder casts the item at that position back and hands it to the bind method for its
 * kind. Callers fill items directly, and every bound holder is also kept, once, in viewHolders.
 */
package com.lannetec.app.fragments.emojis

import com.lannetec.app.core.NativeAndroidLayerApplication
import app.files.Logger
import app.emoji.EmojiHelper
import com.bumptech.glide.Glide
import app.emoji.EmojiHelper.Emoji
import app.emoji.EmojiHelper.EmojiCategory
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.text.style.ImageSpan
import bindings.EmojiCategoryBinding
import bindings.EmojiImageBinding
import listeners.ClickListener
import listeners.EmojiClickListener

class EmojiPickerListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = "EmojiPickerListAdapter"

    /**
     * Mixed list of EmojiCategory and Emoji objects in display order; any other element type makes
     * getItemViewType throw.
     */
    val items: ArrayList<Any> = ArrayList(0)
    val viewHolders: ArrayList<RecyclerView.ViewHolder> = ArrayList(0)
    /**
     * Declared lateinit, so it must be assigned before anything reads it or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: EmojiPickerListAdapterListener

    override fun getItemViewType(position: Int): Int {
        Logger.log(tag, "EmojiPickerListAdapter():getItemViewType(position=$position)")

        val item = items[position]

        // The value returned here is the viewType later passed to onCreateViewHolder, so these
        // branches must stay in step with the when there.
        return when(item) {
            is EmojiCategory -> categoryViewType
            is Emoji -> imageViewType
            else -> throw IllegalArgumentException("Invalid Emoji List View Holder Type")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Logger.log(tag, "EmojiPickerListAdapter():onBindViewHolder(position=$position)")

        when (holder) {
            is EmojiCategoryViewHolder -> {
                Logger.log(tag, "holder is EmojiCategoryViewHolder")
                // The cast holds because this holder was created for the view type getItemViewType
                // chose from this same item; a holder of any other class is left unbound.
                bindEmojiCategoryViewHolder(holder, items[position] as EmojiCategory)
            }
            is EmojiImageViewHolder -> {
                Logger.log(tag, "holder is EmojiImageViewHolder")
                bindEmojiImageViewHolder(holder, items[position] as Emoji)
            }
        }
        if (!viewHolders.contains(holder)) viewHolders.add(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.log(tag, "EmojiPickerListAdapter():onCreateViewHolder()")

        when (viewType) {
            categoryViewType -> {
                //Inflate the category layout and bind its required views
                val view = LayoutInflater.from(parent.context).inflate(2131558464, parent, false)
                // Each required child is looked up by id, and a missing one fails at once with a
                // NullPointerException naming the resource instead of a null surfacing later
                // during binding.
                val title = ViewBindings.findChildViewById<TextView>(view, 2131362139)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362139))
                val filterOption = ViewBindings.findChildViewById<TextView>(view, 2131362535)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362535))
                return EmojiCategoryViewHolder(EmojiCategoryBinding(view as FrameLayout, title, filterOption))
            }
            imageViewType -> {
                //Inflate the emoji image layout and bind its required views
                val view = LayoutInflater.from(parent.context).inflate(2131558465, parent, false)
                val imageButton = ViewBindings.findChildViewById<ImageView>(view, 2131362138)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362138))
                ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362142)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362142))
                val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362144)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362144))
                return EmojiImageViewHolder(EmojiImageBinding(view as FrameLayout, imageButton, imageView))
            }
        }
        // Reached only for a viewType other than the two companion constants.
        throw IllegalArgumentException("Invalid Emoji List View Holder Type")
    }

    private fun bindEmojiCategoryViewHolder(holder: EmojiCategoryViewHolder, category: EmojiCategory) {
        // The leading line break puts the category name on the second line of the title.
        holder.binding.title.text = "\n${category.displayText}"
        val appContext = NativeAndroidLayerApplication.instance.mainActivity

        //Setup Category Filter Option
        val binding = holder.binding
        val optionName = category.messageText
        val optionIcon = category.messageInlineDrawable

        // Without a title resource the filter option is hidden and its listener removed, so a
        // recycled holder keeps no option from an earlier category.
        if (optionName == null) {
            binding.userIdFilterOption.visibility = View.GONE
            binding.userIdFilterOption.setOnClickListener(null)
        } else {
            binding.userIdFilterOption.visibility = View.VISIBLE

            // With a title but no icon the option shows the plain string; with both, a {0} token
            // in the string is replaced inline by the icon.
            if (optionIcon == null) {
                binding.userIdFilterOption.text = appContext.getString(optionName)
            } else {
                val context = binding.userIdFilterOption.context
                val prefix = context.getString(optionName)
                val tokenStart = prefix.indexOf("{0}")
                // A string without the token is shown unchanged and no icon is drawn.
                if (tokenStart == -1) {
                    binding.userIdFilterOption.text = prefix
                } else {
                    // The token is three characters long; for "Tap {0} to filter" tokenStart is 4
                    // and tokenEnd is 7, so the text becomes "Tap ", one placeholder character,
                    // then " to filter".
                    val tokenEnd = tokenStart + 3
                    val displayText = buildString {
                        append(prefix, 0, tokenStart)
                        append('\uFFFC')
                        append(prefix, tokenEnd, prefix.length)
                    }
                    val text = SpannableStringBuilder(displayText)
                    val emojiIcon = ContextCompat.getDrawable(binding.userIdFilterOption.context, optionIcon)
                    // If the drawable cannot be loaded, the raw string is shown with its token
                    // still in it.
                    if (emojiIcon == null) {
                        binding.userIdFilterOption.text = prefix
                    } else {
                        // The icon is scaled to 1.5 times the text size while keeping its aspect
                        // ratio: with textSize 40 and a 128x64 drawable, fallbackSize is 60, scale
                        // is 60/64 = 0.9375 and the bounds become 120x60. A drawable reporting no
                        // intrinsic size, such as -1, becomes 60x60.
                        val fallbackSize = (binding.userIdFilterOption.textSize * 1.5f).toInt().coerceAtLeast(1)
                        val targetWidth = emojiIcon.intrinsicWidth.takeIf { it > 0 } ?: fallbackSize
                        val targetHeight = emojiIcon.intrinsicHeight.takeIf { it > 0 } ?: fallbackSize
                        val scale = fallbackSize.toFloat() / targetHeight.toFloat()
                        emojiIcon.setBounds(0, 0, (targetWidth * scale).toInt(), (targetHeight * scale).toInt())
                        val emojiSpan = ImageSpan(emojiIcon)
                        // The span covers exactly the one placeholder character, so the image is
                        // drawn in its place.
                        val emojiIndex = text.indexOf('\uFFFC')
                        if (emojiIndex != -1) {
                            text.setSpan(emojiSpan, emojiIndex, emojiIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        binding.userIdFilterOption.text = text
                    }
                }
            }

            // A listener is set only when the category has an onClick; otherwise any listener
            // the view already had is removed.
            if (category.messageClickEvent != null) {
                binding.userIdFilterOption.setOnClickListener(ClickListener(0, category))
            } else {
                binding.userIdFilterOption.setOnClickListener(null)
            }
        }
    }

    /**
     * Shows the emoji in imageButton and an optional small icon in imageView. Emojis whose name
     * starts with "default_" are fetched by Glide from emoji.url and shown at once; all others go
     * through EmojiHelper.loadEmojiImage, which reports success through its callback. The last line sets
     * a listener on both paths, while the loadEmoji success callback sets a different one, so
     * whichever of the two runs later is the one the button keeps.
     */
    private fun bindEmojiImageViewHolder(holder: EmojiImageViewHolder, emoji: Emoji) {
        //Grab binding from holder
        val binding = holder.binding

        //Setup Image Button Image
        binding.imageButton.isClickable = false
        // Hidden and unclickable first, so a recycled holder shows nothing from a previous emoji
        // until this one is ready.
        binding.imageButton.visibility = View.GONE

        //If Its a Default Emoji, load its bundled drawable
        if (emoji.id.startsWith("default_")) {
            //Load the bundled image
            Glide.with(binding.root)
                .load(emoji.drawableId)
                .into(binding.imageButton)

            //Setup Image Button
            binding.imageButton.isClickable = true
            binding.imageButton.visibility = View.VISIBLE
            binding.imageView.visibility = View.GONE

        } else {
            val context = NativeAndroidLayerApplication.instance.mainActivity

            //Load The Emoji
            EmojiHelper.loadEmojiImage(emoji, binding.imageButton, context) {
                // it tells whether loading succeeded: on success the button is shown and given a
                // click listener, on failure it stays hidden and unclickable.
                if (it) {
                    holder.binding.imageButton.isClickable = true
                    holder.binding.imageButton.visibility = View.VISIBLE
                    holder.binding.imageButton.setOnClickListener(EmojiClickListener(this, emoji, 1))
                } else {
                    holder.binding.imageButton.isClickable = false
                    holder.binding.imageButton.visibility = View.GONE
                }
            }

            //Find Auxiliary Icon Res
            val iconRes = EmojiHelper.getMaskResourceId(emoji.maskTag, true)

            //Setup Icon Image View
            if (iconRes != null) {
                // The resource comes from findIconRes for emoji.iconName; when none is found
                // imageView is hidden, so a recycled holder drops an old icon.
                binding.imageView.setImageDrawable(context.getDrawable(iconRes))
                binding.imageView.visibility = View.VISIBLE
            } else {
                binding.imageView.visibility = View.GONE
            }
        }

        //Setup Image Button Click Listener
        binding.imageButton.setOnClickListener(EmojiClickListener(this, emoji, 0))
    }

    /**
     * Declared inner, so each holder keeps a reference to the adapter that created it.
     */
    inner class EmojiCategoryViewHolder(val binding: EmojiCategoryBinding) : RecyclerView.ViewHolder(binding.root)
    inner class EmojiImageViewHolder(val binding: EmojiImageBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * View-type ids shared by getItemViewType and onCreateViewHolder; they must stay distinct.
         */
        const val categoryViewType = 0
        const val imageViewType = 1
    }
}
