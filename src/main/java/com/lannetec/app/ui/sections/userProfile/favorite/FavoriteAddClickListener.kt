/*
 * Handles a tap on one favorite-group row. It first confirms the add with a toast and a checked
 * icon, then queues a background request that adds the profile's user to that group, and closes
 * the menu without waiting for the reply.
 */
package com.lannetec.app.ui.sections.userProfile.favorite

import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.api.ApiClients
import app.cosmetics.FavoriteAddCallback
import app.cosmetics.UserManager
import app.files.Logger
import app.files.ToastUtils
import com.lannetec.app.R
import com.lannetec.app.api.data.favorites.Favorite
import com.lannetec.app.api.data.favorites.FavoriteAdd
import com.lannetec.app.api.data.favorites.FavoriteList
import java.text.MessageFormat

class FavoriteAddClickListener(
    private val fragment: UserFavoriteFragment,
    private val textView: TextView,
    private val favoriteRef: FavoriteList,
    private val nameRef: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The fragment's arguments must hold both keys, because a missing one makes the !! throw
        // before anything is shown.
        val userId = fragment.arguments?.getString("userId")!!
        val name = fragment.arguments?.getString("displayName")!!
        val formattedString = MessageFormat.format(fragment.getString(R.string.user_favorite_added), name, nameRef)

        ToastUtils.show(Toast.LENGTH_SHORT, formattedString)
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.new_ui_ic_checkbox_checked, 0)

        val manager = UserManager.instance
        // This is a no-op, so a successful add triggers nothing further from this listener.
        val onAdded: (Favorite) -> Unit = {}
        Logger.log(UserManager.TAG, "Adding favorite user: $userId to list: ${favoriteRef.name}")
        // The request names exactly one group: the one this row was bound to.
        val request = FavoriteAdd("friend", userId, listOf(favoriteRef.name))
        val call = ApiClients.favoritesApi.addFavorite(request)
        manager.trackCall(call)
        call.enqueue(FavoriteAddCallback(userId, favoriteRef, onAdded))

        // The dismiss runs right after enqueue, so the sheet closes while the request is still
        // pending.
        fragment.dismiss()
    }
}
