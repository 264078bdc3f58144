/*
 * Takes the custom emoji list, puts a custom category and a recent category at the front of the
 * shared category list, then passes the whole list to the callback.
 */
package app.emoji

import com.lannetec.app.R
import com.lannetec.app.MainActivity

class EmojiCategoryBuilder(
    private val emojis: ArrayList<EmojiHelper.EmojiCategory>,
    private val activity: MainActivity,
    private val callback: (ArrayList<EmojiHelper.EmojiCategory>) -> Unit
) : (ArrayList<EmojiHelper.Emoji>) -> Unit {
    override fun invoke(p1: ArrayList<EmojiHelper.Emoji>) {
        if (p1.isNotEmpty()) {
            // drawable resources of the custom category
            val icon = 2131231186
            val iconUri = 2131231187
            val title = activity.getString(R.string.emojis_category_custom)
            // Inserted at position 0 before the recent category is, so when both exist the final
            // order is recent, custom, then the existing categories.
            emojis.add(0, EmojiHelper.EmojiCategory(icon, iconUri, title, p1))
        }
        val recentEmojis = EmojiHelper.getRecentEmojis(activity, p1)
        if (recentEmojis.isNotEmpty()) {
            // drawable resources of the recent category
            val icon = 2131231178
            val iconUri = 2131231179
            val title = activity.getString(R.string.emojis_category_recent)
            val recents = EmojiHelper.getRecentEmojis(activity, p1)
            emojis.add(0, EmojiHelper.EmojiCategory(icon, iconUri, title, recents))
        }
        // Called even when both lists are empty, with the categories left unchanged.
        callback(emojis)
    }
}
