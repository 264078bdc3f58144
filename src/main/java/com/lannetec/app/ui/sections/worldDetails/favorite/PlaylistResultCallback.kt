/*
 * Accepts a Favorite result and ignores it, serving as a no-op callback.
 */
package com.lannetec.app.ui.sections.worldDetails.favorite

import com.lannetec.app.api.data.favorites.Favorite

object PlaylistResultCallback : Function1<Favorite, Unit> {
    override fun invoke(callResult: Favorite) {
    }
}
