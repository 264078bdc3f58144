/*
 * A single shared instance that can be passed wherever a (FavoriteItem) -> Unit function is
 * expected.
 */
package com.lannetec.app.fragments.worlds

import favorites.FavoriteItem

// Result handler that ignores the favorite item it receives
internal object FavoriteItemNoOp : (FavoriteItem) -> Unit {
    override fun invoke(item: FavoriteItem) {
    }

}
