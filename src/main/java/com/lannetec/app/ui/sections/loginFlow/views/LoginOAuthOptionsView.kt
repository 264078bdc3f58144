/*
 * Vertical stack of sign-in provider buttons plus a legacy-login text button. The constructor
 * inflates the layout, requires eight child views, then reads one integer attribute that switches
 * between two modes. Each mode picks the label format, the legacy button text and which buttons
 * show. Every provider button reports its Provider through the one shared onProviderClick
 * callback, read at tap time.
 */
package com.lannetec.app.ui.sections.loginFlow.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewbinding.ViewBindings
import app.attrs.AttrIds
import com.lannetec.app.R
import java.text.MessageFormat

class LoginOAuthOptionsView : LinearLayout {
    var onProviderClick: ((Provider) -> Unit)? = null
    @JvmName("setOnProviderClickListener")
    fun setOnProviderClick(listener: ((Provider) -> Unit)?) { onProviderClick = listener }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = DEFAULT_FLAGS
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.oauth_options, this)
        // required child views of the inflated layout, looked up by id
        val steamButton = ViewBindings.findChildViewById<AppCompatImageButton>(this, 2131362706)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362706))
        val discordButton = ViewBindings.findChildViewById<AppCompatImageButton>(this, 2131362707)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362707))
        val oldLegacyButton = ViewBindings.findChildViewById<TextView>(this, 2131362708)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362708))
        val googleButton = ViewBindings.findChildViewById<AppCompatButton>(this, 2131362709)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362709))
        val googleText = ViewBindings.findChildViewById<TextView>(this, 2131362710)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362710))
        val appleButton = ViewBindings.findChildViewById<AppCompatImageButton>(this, 2131362711)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362711))
        val googleConnectSpacer = ViewBindings.findChildViewById<TextView>(this, 2131362712)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362712))
        val metaButton = ViewBindings.findChildViewById<AppCompatImageButton>(this, 2131362713)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362713))
        orientation = VERTICAL
        val array: TypedArray = context.obtainStyledAttributes(attrs, AttrIds.ENTRY_ATTRS)
        // Only the exact value 1 enables the new mode; an absent attribute reads 0, and any value
        // other than 1 falls back to the legacy mode.
        val googleLoginEnabled = array.getInt(0, 0) == 1
        array.recycle()
        val buttonFormat: String =
            if (googleLoginEnabled) context.getString(R.string.button_format) else context.getString(
                R.string.button_format_legacy
            )
        // MessageFormat fills {0} with the provider label, so both format strings need a {0} and
        // must double any literal apostrophe.
        val buttonString: String = MessageFormat.format(buttonFormat, "Google")
        googleText.setText(buttonString)
        // The content description matches the visible label, so screen readers announce the same
        // text.
        googleButton.setContentDescription(buttonString)
        // In the new mode the spacer shows and appleButton hides; legacy mode does the reverse.
        googleConnectSpacer.setVisibility(if (googleLoginEnabled) VISIBLE else GONE)
        appleButton.setVisibility(if (googleLoginEnabled) GONE else VISIBLE)
        // Hidden in both modes, so its listener below fires only if its visibility is changed
        // again.
        steamButton.setVisibility(GONE)
        oldLegacyButton.setText(
            if (googleLoginEnabled) context.getString(R.string.legacy_credentials) else context.getString(
                R.string.legacy_login
            )
        )
        // No listener is attached to oldLegacyButton or googleText; only the five provider buttons
        // report taps.
        googleButton.setOnClickListener {
            if (onProviderClick != null) onProviderClick!!.invoke(Provider.GOOGLE)
        }
        metaButton.setOnClickListener {
            if (onProviderClick != null) onProviderClick!!.invoke(Provider.META)
        }
        appleButton.setOnClickListener {
            if (onProviderClick != null) onProviderClick!!.invoke(Provider.APPLE)
        }
        steamButton.setOnClickListener {
            if (onProviderClick != null) onProviderClick!!.invoke(Provider.STEAM)
        }
        discordButton.setOnClickListener {
            if (onProviderClick != null) onProviderClick!!.invoke(Provider.DISCORD)
        }
    }

    /**
     * apiName is not always the lowercased constant name, as META shows, so callers that need the
     * provider key should use apiName rather than name.
     */
    enum class Provider(val apiName: String) {
        GOOGLE("google"), STEAM("steam"), META("oculus"), APPLE("apple"), DISCORD("discord");
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
