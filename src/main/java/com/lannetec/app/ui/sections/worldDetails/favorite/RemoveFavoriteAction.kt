/*
 * Removes the fragment's current favorite for its world through WorldManager.removeFavorite, with
 * the favorite cache cleared. When the callback gets a response, it shows a long toast naming the
 * world and the list. The returned call is added to the fragment's pendingCalls, so onDestroyView
 * can cancel it if the sheet closes first.
 */
package com.lannetec.app.ui.sections.worldDetails.favorite

import android.widget.Toast
import app.files.Logger
import app.files.ToastUtils
import com.lannetec.app.R
import com.lannetec.app.api.data.shared.GenericResponse
import com.lannetec.app.core.NativeAndroidLayerApplication
import java.text.MessageFormat
import unnamed.WorldFavoriteList
import zenbetra.WorldManager

internal class RemoveFavoriteAction(
    private val fragment: WorldFavoriteListSelectFragment,
    private val favoriteList: WorldFavoriteList
) : Function0<Unit> {

    override operator fun invoke() {
        // Both world and favorite must already be set on the fragment, because the !! operators
        // throw if either is null.
        val world = fragment.world!!
        val favorite = fragment.favorite!!

        fragment.pendingCalls += WorldManager.removeFavorite(
            callback = { result: GenericResponse? ->
                if (result != null) {
                    Logger.debug(fragment.tag, "World removed from favorites successfully")
                    val app = NativeAndroidLayerApplication.instance
                    val successFormat = app.getString(
                        R.string.NativeAndroidLayerApplication_world_was_removed_from_list
                    )
                    // The name is read from the fragment again when the callback runs, not from
                    // the world captured above.
                    val worldName = fragment.world?.name
                    val list = favoriteList.title
                    val message = MessageFormat.format(successFormat, worldName, list)
                    ToastUtils.show(Toast.LENGTH_LONG, message)
                }
            },
            favorite = favorite,
            world = world,
            clearFavoriteCache = true
        )
    }
}
