package com.lannetec.vega.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.lannetec.vega.R

/**
 * Base class for tag lists built on FlexboxLayout.
 *
 * This base handles:
 *  - XML attribute loading (style, corner radius, background, spacing, initial tags)
 *  - Tag view creation and teardown
 *  - forEachTagView iteration
 *
 * Subclasses override onTagsChanged, styleTag and bindTag for their needs.
 */
open class VegaTagList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, 0) {
    /** Backing list for [tags]; set directly while inflating so tag views are built on attach. */
    private var currentTags: List<CharSequence> = emptyList()

    var tags: List<CharSequence>
        get() = currentTags
        set(value) {
            // The list is copied, so later changes to the caller's list do not alter the shown
            // tags.
            currentTags = value.toList()
            onTagsChanged(currentTags)
            // This is cleared so onAttachedToWindow does not rebuild a second time.
            pendingTagsLoad = false
            rebuildTagViews()
        }

    private var tagStyle: Int = 2132018334

    /** The corner radius that child tags use. */
    var cornerRadius: Float = 0f
        set(value) {
            field = value
            // During init there are no child views yet, so styleTag is not invoked from the
            // constructor.
            forEachTagView { index, tagView -> styleTag(tagView, index) }
        }

    /** The background color used for child tag backgrounds. */
    var tagBackground: Int = 0
        set(value) {
            field = value
            forEachTagView { index, tagView -> styleTag(tagView, index) }
        }

    private var pendingTagsLoad = false

    init {
        flexWrap = FlexWrap.WRAP

        val spacing = resources.getDimensionPixelSize(2131166008)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.VegaTagList, 0, 0)
        tagStyle = ta.getResourceId(R.styleable.VegaTagList_vegaTagListStyle, 2132018334)
        cornerRadius =
            ta.getDimension(R.styleable.VegaTagList_vegaTagListCornerRadius, resources.getDimension(2131165993))
        tagBackground = ta.getColor(R.styleable.VegaTagList_vegaTagListBackground, resolveThemeColor(R.attr.vegaColorSurfaceContainer))
        val spacingX =
            ta.getDimensionPixelSize(R.styleable.VegaTagList_vegaTagListSpacingHorizontal, spacing)
        val spacingY =
            ta.getDimensionPixelSize(R.styleable.VegaTagList_vegaTagListSpacingVertical, spacing)
        val tagsRes = ta.getResourceId(R.styleable.VegaTagList_vegaTagListTags, 0)
        // Tags from the XML array are stored without calling onTagsChanged. Their views are built
        // in onAttachedToWindow.
        if (tagsRes != 0) {
            currentTags = resources.getStringArray(tagsRes).toList()
            pendingTagsLoad = true
        }
        ta.recycle()

        // Transparent dividers act as gaps: spacingX wide between tags on a line, spacingY tall
        // between lines. SHOW_DIVIDER_MIDDLE keeps them off the outer edges.
        dividerDrawableVertical = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            setSize(spacingX, 0)
        }
        dividerDrawableHorizontal = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            setSize(0, spacingY)
        }
        showDividerVertical = SHOW_DIVIDER_MIDDLE
        showDividerHorizontal = SHOW_DIVIDER_MIDDLE
    }

    /** Re-applies the tag styling to every tag view. */
    fun applyTagStyles() {
        // A VegaTagSelector uses its TagStyler. Any other list re-applies styleTag to each tag.
        if (this is VegaTagSelector) {
            forEachTagView(TagStyler(this))
        } else {
            forEachTagView { index, tagView -> styleTag(tagView, index) }
        }
    }

    /** Resolve a theme-attribute color to an integer. */
    protected fun resolveThemeColor(attrRes: Int): Int {
        val tv = TypedValue()
        context.theme.resolveAttribute(attrRes, tv, true)
        // A nonzero resourceId means a color resource reference. Otherwise tv.data is the color
        // itself.
        return if (tv.resourceId != 0) {
            context.getColor(tv.resourceId)
        } else {
            tv.data
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (pendingTagsLoad) {
            pendingTagsLoad = false
            rebuildTagViews()
        }
    }

    /** Called when the tags list is replaced. */
    protected open fun onTagsChanged(tags: List<CharSequence>) {}

    /**
     * Bind item-specific data to a tag view after its text and style have been set.
     * Called during rebuild.
     */
    protected open fun bindTag(tagView: TextView, index: Int) {}

    /** Applies the rounded background to a tag view. */
    open fun styleTag(tagView: TextView, index: Int) {
        tagView.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = this@VegaTagList.cornerRadius
            setColor(this@VegaTagList.tagBackground)
        }
    }

    /** Iterate over existing tag views, calling [action] with the view's index in the container. */
    protected fun forEachTagView(action: (index: Int, tagView: TextView) -> Unit) {
        for (i in 0 until childCount) {
            val tv = getChildAt(i) as? TextView ?: continue
            action(i, tv)
        }
    }

    protected fun rebuildTagViews() {
        // Existing children are reused. With 5 children and 3 tags, the last 2 are removed and
        // none are added.
        while (childCount > tags.size) {
            removeViewAt(childCount - 1)
        }
        while (childCount < tags.size) {
            addView(TextView(context, null, 0, tagStyle).apply {
                layoutParams = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })
        }

        // The child index is used as the tag index, so every child must be a TextView created here
        // for the two to line up.
        forEachTagView { index, tagView ->
            tagView.text = tags[index]
            styleTag(tagView, index)
            bindTag(tagView, index)
        }
    }
}
