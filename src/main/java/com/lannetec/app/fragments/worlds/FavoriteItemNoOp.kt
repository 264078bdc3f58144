/*
 * A single shared instance that can be passed wherever a (Favorite) -> Unit function is
 * expected.
 */
package com.lannetec.app.fragments.worlds

import com.lannetec.app.api.data.favorites.Favorite

// Result handler that ignores the favorite item it receives
internal object FavoriteItemNoOp : (Favorite) -> Unit {
    override fun invoke(item: Favorite) {
    }

}
