/*
 * Removes one favorite by its id through the favorites API, logging the favorite and owner first,
 * tracking the call with UserManager, and handing the asynchronous response to
 * RemoveFavoriteCallback along with the list name and a completion lambda that does nothing.
 */
package com.lannetec.app.ui.sections.userProfile.options

import app.api.ApiClients as LanneTecApiClients
import app.files.Logger
import managers.RemoveFavoriteCallback
import app.cosmetics.UserManager

class RemoveFavoriteAction(
    private val userId: String,
    private val favoriteId: String,
    private val listName: String,
) : () -> Unit {
    override fun invoke() {
        val callback: (Boolean) -> Unit = { }
        Logger.log(UserManager.TAG, "Removing favorite user: " + favoriteId + " from user: " + userId)
        val call = LanneTecApiClients.favoritesApi.removeFavoriteById(favoriteId)
        UserManager.trackCall(call)
        call.enqueue(RemoveFavoriteCallback(favoriteId, userId, listName, callback))
    }
}
