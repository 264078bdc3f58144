package com.lannetec.app.fragments.users

import favorites.FavoriteResponse

// Callback that ignores the result it receives.
internal object FavoriteNoOpCallback : (FavoriteResponse) -> Unit {
    /**
     * The result is dropped; nothing is done on any response.
     */
    override fun invoke(response: FavoriteResponse) {
    }
}
