/*
 * Custom header with a back button and a title. The constructor inflates the layout, requires both
 * child views and builds the HeaderHolder. It then sets the title from the first styled attribute
 * and wires the back button to onBack, which is read on each click.
 */
package com.lannetec.app.ui.sections.loginFlow.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.attrs.AttrIds
import com.lannetec.app.R
import app.databinding.HeaderHolder

class LoginHeaderView : ConstraintLayout {
    private val binding: HeaderHolder
    var onBack: (() -> Unit)? = null
    /**
     * Renamed for the JVM so it does not clash with the setter generated for the onBack property.
     */
    @JvmName("setOnBackListener")
    fun setOnBack(listener: (() -> Unit)?) { onBack = listener }
    @JvmName("setTitleText")
    fun setTitle(text: CharSequence?) { title = text }
    /**
     * Goes through binding.extraView cast to TextView; the cast throws ClassCastException if that
     * view is anything else.
     */
    var title: CharSequence?
        get() = (binding.extraView as TextView).text
        set(title) {
            (binding.extraView as TextView).text = title
        }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = DEFAULT_FLAGS
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.login_header, this)
        // required child views of the inflated layout, looked up by id
        val backView = ViewBindings.findChildViewById<ImageView>(this, 2131362699)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362699))
        val titleView = ViewBindings.findChildViewById<TextView>(this, 2131362700)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362700))
        binding = HeaderHolder(this, backView, titleView)
        val array: TypedArray = context.obtainStyledAttributes(attrs, AttrIds.FLAG_ATTRS)
        title = array.getString(0)
        array.recycle()
        // The listener is set on the local backView rather than through the binding; while onBack
        // is null a tap does nothing.
        backView.setOnClickListener {
            if (onBack != null) onBack!!.invoke()
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
