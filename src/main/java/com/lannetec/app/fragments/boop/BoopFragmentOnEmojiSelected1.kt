/*
 * Load callback for non-default emojis: it reveals the hidden emoji image only after a successful
 * load, so failures leave it hidden.
 */
package com.lannetec.app.fragments.boop

import android.view.View
import android.widget.ImageView

class BoopFragmentOnEmojiSelected1(private val fragment: BoopFragment) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        if (loaded) {
            (fragment.binding!!.emojiImage as ImageView).visibility = View.VISIBLE
        }
    }
}
