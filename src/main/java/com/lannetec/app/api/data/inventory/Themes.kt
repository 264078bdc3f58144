/*
 * Builds the fallback theme from the localized default name and three colors read from the shared
 * config on MainActivity. Each color falls back to its fixed hex constant when the config is
 * absent or that field is null. The application instance must already be set, because getDefault
 * dereferences it with !!.
 */
package com.lannetec.app.api.data.inventory

import com.lannetec.app.R
import com.lannetec.app.api.data.users.Theme
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity

class Themes {
    companion object {
        /**
         * The fallback colors are six hex digits with no leading '#'.
         */
        const val DEFAULT_ICON_COLOR = "6BE4FA"
        const val DEFAULT_BUTTON_COLOR = "009599"
        const val DEFAULT_SUBTEXT_COLOR = "A9A9A9"
    }

    fun getDefault(): Theme {
        val context = NativeAndroidLayerApplication.instance!!
        val name = context.getString(R.string.file_theme_default_theme)
        NativeAndroidLayerApplication.AppServices.getInstance().mainActivity
        val config = MainActivity.config
        // The fallback is applied per color, so a config that lacks only the icon color still
        // keeps its button and subtext colors.
        val iconColor = config?.themeIconColor ?: DEFAULT_ICON_COLOR
        NativeAndroidLayerApplication.AppServices.getInstance().mainActivity
        val buttonColor = MainActivity.config?.themeButtonColor ?: DEFAULT_BUTTON_COLOR
        NativeAndroidLayerApplication.AppServices.getInstance().mainActivity
        val subTextColor = MainActivity.config?.themeSubtextColor ?: DEFAULT_SUBTEXT_COLOR
        // The id is always the literal "default", and only the name is localized.
        return Theme("default", name, iconColor, buttonColor, subTextColor)
    }
}
