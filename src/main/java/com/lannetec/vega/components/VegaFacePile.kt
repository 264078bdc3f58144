/*
 * Draws a horizontal row of overlapping circular avatars, then a "+N" circle for users that don't
 * fit, then an optional text label. Callers set a user count or bind images through bindAvatars,
 * which creates up to 16 ImageView children on demand. onMeasure decides from the width,
 * avatarSize, overlap and maxVisible how many avatars fit. It stores visibleCount and
 * overflowCount, sets child visibility and writes the badge text. onLayout then reads those two
 * fields, so it depends on the measure pass that ran before it.
 */
package com.lannetec.vega.components

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lannetec.vega.R
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import selector.ImageDrawableBinder

/** A compact stack showing the first few avatars followed by an overflow count. */
class VegaFacePile(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs, 0) {
  /**
   * Diameter in pixels of every avatar and of the overflow circle; also the unit from which
   * stepSize is derived.
   */
  var avatarSize = 0
    set(value) {
      field = value
      requestLayout()
    }

  /**
   * Fraction by which each avatar overlaps the previous one, at most `0.9`.
   *
   * `0` places avatars edge-to-edge with no overlap; `0.9` stacks them nearly on top of each
   * other, advancing by only ~10% of the avatar width per step. Defaults to `0.1`.
   */
  var overlap = 0.1F
    set(value) {
      field = value.coerceAtMost(MAX_OVERLAP)
      requestLayout()
    }

  /**
   * Horizontal gap in pixels between the last circle and the count label; onMeasure adds it to the
   * label's width.
   */
  private val countSpacing: Int =
    resources.getDimensionPixelSize(R.dimen.vega_face_pile_count_spacing)

  // Avatar ImageView children; created on demand and never removed.
  private val avatarViews = ArrayList<ImageView>()

  /**
   * Requested number of users, clamped to zero or more by bindAvatars; it may exceed the number of
   * avatar views.
   */
  var totalCount = 0
    private set

  private val strokeWidth: Int
  private var strokeColor: Int
  private val overflowView: TextView

  /**
   * Upper limit on visible circles, including the overflow badge; zero or less means only the
   * available width limits them.
   */
  var maxVisible = 0
    set(value) {
      field = value
      requestLayout()
    }

  /**
   * Label drawn after the circles; null or blank text hides it and removes it from measurement.
   */
  var countText: CharSequence? = null
    set(text) {
      field = text
      countView.text = text
      countView.visibility = if (text.isNullOrBlank()) GONE else VISIBLE
      requestLayout()
    }

  private val countView: TextView
  /**
   * Both counts are written by onMeasure and read by onLayout.
   */
  private var visibleCount = 0
  private var overflowCount = 0

  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VegaFacePile, 0, 0)
    avatarSize =
      typedArray.getDimensionPixelSize(
        R.styleable.VegaFacePile_vegaFacePileAvatarSize,
        resources.getDimensionPixelSize(R.dimen.vega_face_pile_default_avatar_size),
      )

    overlap = typedArray.getFloat(R.styleable.VegaFacePile_vegaFacePileOverlap, 0.1F)
    maxVisible = typedArray.getInt(R.styleable.VegaFacePile_vegaFacePileMaxVisible, 0)

    strokeWidth =
      typedArray.getDimensionPixelSize(
        R.styleable.VegaFacePile_vegaFacePileStrokeWidth,
        resources.getDimensionPixelSize(R.dimen.vega_face_pile_default_stroke_width),
      )

    strokeColor =
      typedArray.getColor(
        R.styleable.VegaFacePile_vegaFacePileStrokeColor,
        resolveThemeColor(R.attr.vegaColorSurface),
      )

    val initialCountText =
      typedArray.getString(R.styleable.VegaFacePile_vegaFacePileCountText)

    val usersInitial = typedArray.getInt(R.styleable.VegaFacePile_vegaFacePileUsersInitial, 0)
    typedArray.recycle()

    overflowView =
      TextView(context).apply {
        gravity = android.view.Gravity.CENTER
        maxLines = 1
        includeFontPadding = false
        setTextColor(resolveThemeColor(R.attr.vegaColorContentPrimary))
        setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.vega_text_label_size),
        )
        background =
          GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(resolveThemeColor(R.attr.vegaColorSurfaceContainerHighest))
          }

        foreground = createStrokeDrawable()
        visibility = GONE
      }

    countView =
      TextView(context).apply {
        maxLines = 1
        setTextAppearance(R.style.TextAppearance_Vega_Label_Default)
        setTextColor(resolveThemeColor(R.attr.vegaColorContentSecondary))
        visibility = GONE
      }

    addView(overflowView)
    addView(countView)
    // Assigned only here, after countView exists, because the setter writes to countView; the
    // property initializer above stores null without running the setter.
    countText = initialCountText
    if (usersInitial > 0) {
      setUsers(usersInitial)
    }
  }

  /**
   * Sets how many avatars the pile represents. Up to the first 16 avatars are shown and the
   * remainder collapses into a "+N" overflow badge. Existing avatar images are cleared.
   */
  fun setUsers(count: Int) = bindAvatars(count, null)

  /**
   * Binds avatars through [binder], which receives the avatar views and populates each one. Calls
   * [ImageDrawableBinder] once per avatar view in index order. Pass `null` to clear the images.
   */
  fun bindAvatars(count: Int, binder: ImageDrawableBinder?) {
    totalCount = count.coerceAtLeast(0)

    // At most MAX_TOTAL_AVATARS views are ever created; any larger count can only be shown through
    // the overflow badge.
    val desiredViewCount = totalCount.coerceAtMost(MAX_TOTAL_AVATARS)
    while (avatarViews.size < desiredViewCount) {
      val imageView =
        ImageView(context).apply {
          scaleType = ImageView.ScaleType.CENTER_CROP
          // The oval outline together with clipToOutline crops each image to a circle; the stroke
          // foreground is drawn over the image.
          outlineProvider = ovalOutlineProvider
          clipToOutline = true

          background =
            GradientDrawable().apply {
              shape = GradientDrawable.OVAL
              setColor(resolveThemeColor(R.attr.vegaColorSurfaceContainerHighest))
            }

          foreground = createStrokeDrawable()
        }
      avatarViews += imageView
      // Inserting at the avatar's own index keeps every avatar before overflowView and countView
      // in child order, so the badge draws above the avatars and later avatars draw over earlier
      // ones.
      addView(imageView, avatarViews.lastIndex)
    }

    // Every existing view is rebound or cleared, including views left over from an earlier, larger
    // count.
    avatarViews.forEachIndexed { index, view ->
      if (binder == null) view.setImageDrawable(null) else binder(view, index)
    }
    requestLayout()
  }

  /** Same as [setUsers], but each avatar is a real [Drawable] the caller already has available. */
  fun setUsers(drawables: List<Drawable>) =
    bindAvatars(drawables.size, ImageDrawableBinder(drawables))

  /**
   * The stroke drawables keep the color they were built with, so each foreground is recreated
   * rather than updated.
   */
  fun setStrokeColor(color: Int) {
    strokeColor = color
    avatarViews.forEach { it.foreground = createStrokeDrawable() }
    overflowView.foreground = createStrokeDrawable()
    invalidate()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val widthMode = MeasureSpec.getMode(widthMeasureSpec)
    val widthSize = MeasureSpec.getSize(widthMeasureSpec)

    // When width is unbounded, use a large sentinel instead.
    val availableWidth =
      if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE shr 1
      else max(0, widthSize - paddingLeft - paddingRight)
    var countWidth = 0
    var countHeight = 0
    if (countView.visibility != GONE) {
      measureChild(countView, unspecifiedSpec, unspecifiedSpec)
      countWidth = countView.measuredWidth + countSpacing

      countHeight = countView.measuredHeight
    }

    // Example: avatarSize 40 and overlap 0.1 give step 36. With 200px free, slots = floor((200 -
    // 40) / 36) + 1 = 5. Even when the width is too small, one slot is kept if there are any
    // users.
    val avatarWidth = availableWidth - countWidth
    val visibleSlots =
      if (avatarWidth < avatarSize) {
        if (totalCount > 0) 1 else 0
      } else {
        floor((avatarWidth - avatarSize).toDouble() / stepSize).toInt() + 1
      }
    val configuredMax = if (maxVisible > 0) min(visibleSlots, maxVisible) else visibleSlots
    val slotBudget = configuredMax.coerceAtMost(MAX_TOTAL_AVATARS)

    // Reserve one slot for the "+N" badge when there are more avatars than we can fit.
    val hasOverflow = totalCount > slotBudget || totalCount > avatarViews.size
    // Example: 8 users and 5 slots give 4 avatars plus a badge reading "+4". With 1 slot, no
    // avatar is shown and the badge reads "+8".
    visibleCount = if (hasOverflow) slotBudget - 1 else totalCount
    visibleCount = visibleCount.coerceAtLeast(0).coerceAtMost(avatarViews.size)
    overflowCount = if (hasOverflow) totalCount - visibleCount else 0

    avatarViews.forEachIndexed { index, view ->
      val targetVisibility = if (index < visibleCount) VISIBLE else GONE
      if (view.visibility != targetVisibility) {
        view.visibility = targetVisibility
      }
    }
    val overflowVisibility = if (overflowCount > 0) VISIBLE else GONE
    if (overflowView.visibility != overflowVisibility) {
      overflowView.visibility = overflowVisibility
    }

    if (overflowCount > 0) {
      val overflowText = "+$overflowCount"
      // The text is set only when it changes, because setting a TextView's text can request
      // another layout from inside this measure pass.
      if (overflowView.text != overflowText) {
        overflowView.text = overflowText
      }
    }

    val childSpec = MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY)

    avatarViews.forEachIndexed { index, view ->
      if (index >= visibleCount) return@forEachIndexed
      view.measure(childSpec, childSpec)
    }

    if (overflowCount > 0) {
      overflowView.measure(childSpec, childSpec)
    }

    // Counts every drawn circle, the badge included. Width is one full diameter plus one step for
    // each further circle: 5 circles at 40/36 give 40 + 36*4 = 184px, before padding and the
    // label.
    val villagerCount = visibleCount + if (overflowCount > 0) 1 else 0
    val contentWidth =
      paddingLeft + paddingRight + countWidth +
        if (villagerCount == 0) 0 else avatarSize + stepSize * (villagerCount - 1)

    val contentHeight =
      paddingTop + paddingBottom + max(if (villagerCount != 0) avatarSize else 0, countHeight)

    val measuredWidth =
      when (widthMode) {
        MeasureSpec.EXACTLY -> widthSize

        // An AT_MOST width shrinks to the content. An EXACTLY width is used as given, even if the
        // circles and label need less space.
        MeasureSpec.AT_MOST -> min(widthSize, contentWidth)

        else -> contentWidth
      }

    setMeasuredDimension(measuredWidth, resolveSize(contentHeight, heightMeasureSpec))
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    val contentTop = paddingTop
    val contentHeight = bottom - top - paddingTop - paddingBottom
    var x = paddingLeft
    val stepSize = stepSize

    val overflowVisible = if (overflowCount > 0) 1 else 0
    val villagerCount = visibleCount + overflowVisible
    for (index in 0 until visibleCount) {
      val child = avatarViews[index]
      // Each circle is centered vertically within the padded height.
      val childTop = contentTop + (contentHeight - avatarSize) / 2
      child.layout(x, childTop, x + avatarSize, childTop + avatarSize)

      x += stepSize
    }

    if (overflowCount > 0) {
      val childTop = contentTop + (contentHeight - avatarSize) / 2
      overflowView.layout(x, childTop, x + avatarSize, childTop + avatarSize)

      x += stepSize
    }

    // Moves x from one step past the last circle's left edge to its right edge. Example: 3 circles
    // at step 36 and size 40 end at 108 + 4 = 112 = 72 + 40.
    if (villagerCount > 0) x += avatarSize - stepSize

    if (countView.visibility != GONE) {
      // With no circles, the label starts at the left padding and no spacing is added.
      val textLeft = if (villagerCount > 0) x + countSpacing else paddingLeft
      val textTop = contentTop + (contentHeight - countView.measuredHeight) / 2
      countView.layout(
        textLeft,
        textTop,
        textLeft + countView.measuredWidth,
        textTop + countView.measuredHeight,
      )
    }
  }

  // Horizontal distance between consecutive avatars, never less than 1px.
  private val stepSize: Int
    get() = (avatarSize * (1F - overlap)).roundToInt().coerceAtLeast(1)

  private fun createStrokeDrawable(): GradientDrawable =
    GradientDrawable().apply {
      shape = GradientDrawable.OVAL
      setStroke(strokeWidth, strokeColor)
    }

  /**
   * A color that points to a resource is loaded through ContextCompat; any other resolved value is
   * used as the raw color.
   */
  private fun resolveThemeColor(attr: Int): Int {
    val tv = TypedValue()
    context.theme.resolveAttribute(attr, tv, true)
    return if (tv.resourceId != 0) ContextCompat.getColor(context, tv.resourceId) else tv.data
  }

  private class OvalOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
      outline.setOval(0, 0, view.width, view.height)
    }
  }

  companion object {
    private const val MAX_TOTAL_AVATARS = 16

    private const val MAX_OVERLAP = 0.9F
    private val unspecifiedSpec =
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    /**
     * A single stateless provider is shared by all avatar views of all instances.
     */
    private val ovalOutlineProvider = OvalOutlineProvider()
  }
}
