/*
 * Supplies a result handler that does nothing for FavoritesApi.addFavorite calls.
 */
package com.lannetec.app.fragments.users

import favorites.FavoriteItem

// Callback that ignores its result
internal object FavoriteItemCallback : Function1<FavoriteItem?, Unit> {
        public override fun invoke(favoriteItem: FavoriteItem?) {
        }
    }
