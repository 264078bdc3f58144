/*
 * Interface the emoji picker fragment implements as the adapter's listener.
 */
package com.lannetec.app.fragments.emojis;

import app.emoji.EmojiHelper;

public interface EmojiPickerListAdapterListener {
    void onEmojiSelected(EmojiHelper.Emoji emoji);
}
