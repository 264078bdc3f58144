/*
 * Interface the emoji picker fragment implements as the adapter's listener.
 */
package com.lannetec.app.fragments.emojis;

public interface EmojiPickerListAdapterListener {
}
