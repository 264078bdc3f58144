/*
 * Turns an ImageButton into a square button whose padding shrinks its icon to iconSize. onMeasure
 * makes the view square, and the padding is then set to half of whatever the side has left after
 * the icon. Public setPadding calls are redirected to that same calculation, so padding always
 * comes from the size. Setting buttonColor builds an oval state-list background with disabled,
 * pressed and focused shades of that color.
 */
package com.lannetec.vega.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.lannetec.vega.R
import androidx.core.graphics.ColorUtils
import kotlin.math.max
import kotlin.math.min

/** Square icon button whose padding insets an icon of [iconSize] inside a button of [buttonSize]. */
@SuppressLint("AppCompatCustomView")
class VegaIconButton(context: Context, attrs: AttributeSet?) :
  ImageButton(context, attrs, R.attr.vegaIconButtonStyle, R.style.Widget_Vega_IconButton) {
  var buttonColor: Int? = null
    set(color) {
      // Equal values return early, so the background is rebuilt only on a real change. A null
      // color leaves the current background as it is.
      if (field == color) return
      field = color

      if (color != null) {
        // White when the luminance of color is below 0.5, black otherwise; it is blended in for the
        // pressed and focused layers.
        val strongContrast =
          if (ColorUtils.calculateLuminance(color) < 0.5) Color.WHITE else Color.BLACK

        // StateListDrawable uses the first entry that matches, so a disabled button shows the
        // disabled color even while pressed. The wildcard entry comes last as the default.
        background =
          StateListDrawable().apply {
            addState(
              intArrayOf(-android.R.attr.state_enabled),
              createSolidDrawable(
                resolveThemeColor(R.attr.vegaColorInteractiveDisabled) ?: color
              ),
            )
            addState(
              intArrayOf(android.R.attr.state_pressed),
              createSolidDrawable(ColorUtils.blendARGB(color, strongContrast, 0.2F)),
            )
            addState(
              intArrayOf(android.R.attr.state_focused),
              createSolidDrawable(ColorUtils.blendARGB(color, strongContrast, 0.12F)),
            )
            addState(StateSet.WILD_CARD, createSolidDrawable(color))
          }
      }
    }

  var buttonSize = 0
    set(size) {
      if (field == size) return
      // Padding is not updated here; the requestLayout leads to onMeasure, which recalculates it.
      field = size
      requestLayout()
    }

  var iconSize = 0
    set(size) {
      if (field == size) return
      field = size
      updatePadding()
    }

  var iconColor: Int? = null
    set(color) {
      if (field == color) return
      field = color
      (if (color != null) ColorStateList.valueOf(color) else null)?.let { imageTintList = it }
    }

  init {
    val typedArray =
      context.obtainStyledAttributes(
        attrs,
        R.styleable.VegaIconButton,
        R.attr.vegaIconButtonStyle,
        R.style.Widget_Vega_IconButton,
      )
    buttonSize =
      typedArray.getDimensionPixelSize(
        R.styleable.VegaIconButton_vegaIconButtonSize,
        resources.getDimensionPixelSize(R.dimen.vega_button_default_size),
      )

    iconSize =
      typedArray.getDimensionPixelSize(
        R.styleable.VegaIconButton_vegaIconButtonIconSize,
        resources.getDimensionPixelSize(R.dimen.vega_button_icon_size),
      )

    buttonColor =
      if (typedArray.hasValue(R.styleable.VegaIconButton_vegaIconButtonColor)) {
        typedArray.getColor(R.styleable.VegaIconButton_vegaIconButtonColor, Color.TRANSPARENT)
      } else {
        null
      }

    iconColor =
      if (typedArray.hasValue(R.styleable.VegaIconButton_android_iconTint)) {
        typedArray.getColor(R.styleable.VegaIconButton_android_iconTint, Color.TRANSPARENT)
      } else {
        null
      }
    typedArray.recycle()
    scaleType = ImageView.ScaleType.FIT_CENTER
    // Called explicitly because the iconSize setter returns early when the value read is 0
    // (already the field's value). In that case it would never have set the padding.
    updatePadding()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val widthMode = MeasureSpec.getMode(widthMeasureSpec)
    val widthSize = MeasureSpec.getSize(widthMeasureSpec)
    val measuredWidth =
      when (widthMode) {
        MeasureSpec.EXACTLY -> widthSize

        MeasureSpec.AT_MOST -> min(widthSize, buttonSize)

        else -> buttonSize
      }

    val heightMode = MeasureSpec.getMode(heightMeasureSpec)
    val heightSize = MeasureSpec.getSize(heightMeasureSpec)

    val measuredHeight =
      when (heightMode) {
        MeasureSpec.EXACTLY -> heightSize

        MeasureSpec.AT_MOST -> min(heightSize, buttonSize)

        else -> buttonSize
      }

    // The larger side wins, so the view stays square. Example: an exact width of 48 with an
    // unspecified height and buttonSize 40 gives 48x48; with iconSize 24 the padding is 12.
    val resolvedSize = max(measuredWidth, measuredHeight)
    setMeasuredDimension(resolvedSize, resolvedSize)
    updatePadding(resolvedSize)
  }

  /**
   * The arguments are ignored; the padding is always recalculated from the current width, or from
   * buttonSize before the first layout.
   */
  override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
    val measuredWidth = width
    updatePadding(if (measuredWidth > 0) measuredWidth else buttonSize)
  }

  private fun updatePadding(measuredSize: Int = if (width > 0) width else buttonSize) {
    // The padding is clamped at 0 when the icon is larger than the button.
    val diff = max(0, (measuredSize - iconSize) / 2)
    setSquarePadding(diff)
  }

  private fun setSquarePadding(size: Int) {
    if (paddingLeft == size &&
        paddingTop == size &&
        paddingRight == size &&
        paddingBottom == size
    ) {
      return
    }

    super.setPadding(size, size, size, size)
  }

  private fun resolveThemeColor(color: Int): Int? {
    val typedValue = TypedValue()
    // Returns null when the theme lacks the attribute; the disabled state then falls back to the
    // button color.
    if (!context.theme.resolveAttribute(color, typedValue, true)) return null
    return when {
      typedValue.resourceId != 0 -> ContextCompat.getColor(context, typedValue.resourceId)

      else -> typedValue.data
    }
  }

  private companion object {
    fun createSolidDrawable(color: Int): GradientDrawable =
      GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
      }
  }
}
