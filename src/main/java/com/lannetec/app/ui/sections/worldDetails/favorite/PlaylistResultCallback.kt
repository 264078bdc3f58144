package com.lannetec.app.ui.sections.worldDetails.favorite

import com.lannetec.app.api.data.favorites.Favorite as PlaylistResult

/**
 * Discards every playlist result; it does nothing on success or failure.
 */
object PlaylistResultCallback : Function1<PlaylistResult, Unit> {
    override fun invoke(callResult: PlaylistResult) {
    }
}
