/*
 * Shows a long toast confirming that a world moved to another favorite list, after logging under
 * the adapter's tag. The message is filled with MessageFormat from the adapter's world name and
 * this list's title. invoke ignores the Favorite it receives.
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

internal class MoveToListCallback(
    private val adapter: WorldFavoriteListSelectAdapter,
    private val favoriteList: WorldFavoriteList
) : Function1<Favorite?, Unit> {

    override fun invoke(favorite: Favorite?) {
        // Logging and the toast happen only when the adapter was initialised with a non-null
        // favorite. Otherwise invoke does nothing at all.
        if (adapter.favorite != null) {
            Logger.debug(adapter.tag, "Moved favorite to new list successfully!")
            val app = NativeAndroidLayerApplication.instance
            val successFormat = app.getString(
                R.string.NativeAndroidLayerApplication_world_was_moved_to_list
            )
            val worldTitle = adapter.world?.name
            val listTitle = favoriteList.title
            val message = MessageFormat.format(successFormat, worldTitle, listTitle)
            ToastUtils.show(Toast.LENGTH_LONG, message)
        }
    }
}
