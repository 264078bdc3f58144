/*
 * Custom footer row with two tappable text links, a start one and an end one. The constructor
 * inflates the layout, requires both TextViews by id and wraps them in a FooterLinksBinding. It
 * then applies the XML attributes through the text and visibility properties, so binding must be
 * assigned before those setters run. Each tap reads the current callback at click time, so
 * callbacks can be assigned any time after construction.
 */
package com.lannetec.app.ui.sections.loginFlow.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.attrs.AttrIds
import com.lannetec.app.R
import app.databinding.FooterLinksBinding

class LoginFooterLinksView : ConstraintLayout {
    private val binding: FooterLinksBinding
    var onStartClick: (() -> Unit)? = null
    var onEndClick: (() -> Unit)? = null
    /**
     * JvmName gives this function its own JVM name; without it, it would clash with the setter
     * that the onStartClick property already generates.
     */
    @JvmName("setOnStartClickListener")
    fun setOnStartClick(listener: (() -> Unit)?) { onStartClick = listener }
    @JvmName("setOnEndClickListener")
    fun setOnEndClick(listener: (() -> Unit)?) { onEndClick = listener }
    /**
     * Backed by binding.textA, while startText below uses binding.textB.
     */
    var endText: CharSequence?
        get() = binding.textA.getText()
        set(endText) {
            binding.textA.setText(endText)
        }
    var startText: CharSequence?
        get() = binding.textB.getText()
        set(startText) {
            binding.textB.setText(startText)
        }
    /**
     * Reads true only for VISIBLE, so a view made INVISIBLE elsewhere reads false; setting false
     * uses GONE, which also frees its layout space.
     */
    var endVisible: Boolean
        get() = binding.textA.getVisibility() == View.VISIBLE
        set(endVisible) {
            binding.textA.setVisibility(if (endVisible) View.VISIBLE else View.GONE)
        }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = DEFAULT_FLAGS
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.footer_links, this)
        // required child views of the inflated layout, looked up by id
        val endView = ViewBindings.findChildViewById<TextView>(this, 2131362695)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362695))
        val startView = ViewBindings.findChildViewById<TextView>(this, 2131362696)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362696))
        binding = FooterLinksBinding(this, endView, startView)
        // TRIPLE_ATTRS index 2 is the start text, 0 the end text and 1 the end visibility, which
        // defaults to true when unset; the array is recycled once read.
        val array: TypedArray = context.obtainStyledAttributes(attrs, AttrIds.TRIPLE_ATTRS)
        startText = array.getString(2)
        endText = array.getString(0)
        endVisible = array.getBoolean(1, true)
        array.recycle()
        binding.textB.setOnClickListener {
            if (onStartClick != null) onStartClick!!.invoke()
        }
        binding.textA.setOnClickListener {
            if (onEndClick != null) onEndClick!!.invoke()
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
