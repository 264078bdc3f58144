/*
 * Shows a long toast confirming that a world was added to a favorite list, after logging under the
 * adapter's tag. It fills the app's string resource with MessageFormat, passing the adapter's
 * world name and this list's title. invoke ignores the Favorite it receives.
 */
package com.lannetec.app.ui.sections.worldDetails.favorite

import android.widget.Toast
import app.files.Logger
import app.files.ToastUtils
import com.lannetec.app.R
import com.lannetec.app.api.data.favorites.Favorite
import com.lannetec.app.core.NativeAndroidLayerApplication
import java.text.MessageFormat
import unnamed.WorldFavoriteList

// Simple callback for adding
internal class AddToListCallback(
    private val adapter: WorldFavoriteListSelectAdapter,
    private val favoriteList: WorldFavoriteList
) : Function1<Favorite?, Unit> {

    override fun invoke(favorite: Favorite?) {
        Logger.debug(adapter.tag, "Added world to favorite list successfully!")
        val app = NativeAndroidLayerApplication.instance
        val successFormat = app.getString(
            R.string.NativeAndroidLayerApplication_world_was_added_to_list
        )
        // A null world passes null to MessageFormat, which prints the text null in its place.
        val worldTitle = adapter.world?.name
        val listTitle = favoriteList.title
        val message = MessageFormat.format(successFormat, worldTitle, listTitle)
        ToastUtils.show(Toast.LENGTH_LONG, message)
    }
}
