/*
 * A single shared instance that can be passed wherever a (FavoriteItem) -> Unit function is
 * expected.
 */
package com.lannetec.app.fragments.worlds

import com.lannetec.app.api.data.favorites.Favorite as FavoriteItem

// Result handler that ignores the favorite item it receives
internal object FavoriteItemNoOp : (FavoriteItem) -> Unit {
    override fun invoke(item: FavoriteItem) {
    }

}
