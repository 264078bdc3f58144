/*
 * A horizontal row holding a checkbox and a label, built in init by inflating a layout and
 * wrapping its two children in a CheckboxRowBinding. A tap anywhere on the row toggles the
 * checkbox. Each change of checked state is forwarded to the optional onCheckedChange lambda. The
 * row saves and restores its checked flag in its own Bundle and keeps its children from saving
 * separately. setHtmlText renders HTML in the label and installs LinkOnlyMovementMethod, so the
 * label claims only touches that land on a link.
 */
package com.lannetec.app.ui.sections.loginFlow.views

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBindings
import app.databinding.CheckboxRowBinding
import app.files.Logger
import com.lannetec.app.R

class LoginCheckboxRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init and never replaced.
     */
    private val binding: CheckboxRowBinding
    /**
     * While this is null, checked-state changes are not reported to anyone.
     */
    var onCheckedChange: ((checked: Boolean) -> Unit)? = null
    /**
     * Java callers see this method as setOnCheckedChangeListener.
     */
    @JvmName("setOnCheckedChangeListener")
    fun setOnCheckedChange(listener: ((checked: Boolean) -> Unit)?) { onCheckedChange = listener }

    val isChecked: Boolean
        get() = binding.checkBox.isChecked

    /**
     * Because init wires the checkbox listener, a change made through setChecked also reaches
     * onCheckedChange.
     */
    fun setChecked(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }

    init {
        LayoutInflater.from(context).inflate(2131558723, this)
        // If the inflated layout lacks this child, construction fails with a NullPointerException
        // naming the resource.
        val checkBox = ViewBindings.findChildViewById<CheckBox>(this, R.id.checkBox)
            ?: throw missingViewException(R.id.checkBox)
        val labelText = ViewBindings.findChildViewById<TextView>(this, R.id.labelText)
            ?: throw missingViewException(R.id.labelText)
        binding = CheckboxRowBinding(this, checkBox, labelText)
        orientation = HORIZONTAL
        gravity = android.view.Gravity.TOP
        // Styleable index 0 supplies the label text; an unset attribute yields null, which leaves
        // the label empty.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.LoginCheckboxRowView)
        labelText.text = attributes.getString(0)
        // Recycled only after the label text has been read.
        attributes.recycle()
        checkBox.setOnCheckedChangeListener { _, checked ->
            onCheckedChange?.invoke(checked)
        }
        // Toggling fires the checkbox listener above, so row taps are reported like direct
        // checkbox taps.
        setOnClickListener {
            checkBox.toggle()
        }
    }

    // Mirrors the message thrown by generated view bindings when a child view is absent.
    private fun missingViewException(id: Int): NullPointerException {
        val resourceName = resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Only this view's own state goes into the container, so the child CheckBox does not save
     * itself under its shared ID. This keeps several rows on one screen from overwriting each
     * other's restored state.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    /**
     * The parent state goes under "super" and the flag under "checked"; onRestoreInstanceState
     * reads the same keys.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("super", super.onSaveInstanceState())
        bundle.putBoolean("checked", isChecked)
        return bundle
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    /**
     * State that is not a Bundle is passed to the superclass unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is Bundle) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.getParcelable("super"))
        // Restoring goes through setChecked, so a listener already set is notified of the restored
        // value.
        setChecked(state.getBoolean("checked"))
    }

    fun setHtmlText(html: String) {
        val labelText = binding.labelText
        Logger.debug("TextViewHelpers", "Setting HTML text in TextView: ${labelText.id}")
        // In legacy mode, block-level HTML elements are separated by blank lines.
        val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        labelText.text = spanned
        labelText.movementMethod = LinkMovementMethod.getInstance()

        val binding = this.binding
        // Replaces the LinkMovementMethod set just above, so the row-aware link handling is what
        // stays active.
        binding.labelText.movementMethod = LinkOnlyMovementMethod
        // With clicking and focus turned off, touches that LinkOnlyMovementMethod does not claim
        // are not consumed by the label and can reach the row's toggle.
        binding.labelText.isClickable = false
        binding.labelText.isFocusable = false
        binding.labelText.isLongClickable = false
    }

    /**
     * A single shared instance; it holds no per-view state, because everything comes from the
     * event arguments.
     */
    object LinkOnlyMovementMethod : LinkMovementMethod() {
        public override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            // Only down and up are considered; moves and cancels return false and are not claimed.
            if (event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_DOWN) {
                return false
            }
            // Touch coordinates are converted into text-layout space. For example, x 50 with left
            // padding 10 and no scroll gives offsetX 40.
            val paddingLeft = event.x.toInt() - widget.totalPaddingLeft
            val offsetX = paddingLeft + widget.scrollX
            val paddingTop = event.y.toInt() - widget.totalPaddingTop
            val offsetY = paddingTop + widget.scrollY
            val layout = widget.layout ?: return false
            val line = layout.getLineForVertical(offsetY)
            // A touch left of the text or past the end of the touched line is treated as not being
            // on a link.
            if (offsetX < 0 || offsetX > layout.getLineWidth(line)) {
                return false
            }
            val offset = layout.getOffsetForHorizontal(line, offsetX.toFloat())
            // Looks up any ClickableSpan covering the character under the touch; the first one
            // found is used.
            val spans = buffer.getSpans(offset, offset, ClickableSpan::class.java)
            val span = spans.firstOrNull() ?: return false
            // Down is claimed so that the matching up arrives, but the link fires only on up.
            if (event.action == MotionEvent.ACTION_UP) {
                span.onClick(widget)
            }
            return true
        }
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
