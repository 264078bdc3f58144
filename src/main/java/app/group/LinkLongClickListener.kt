/*
 * Long-press handler that puts a URL on the clipboard as plain text and shows that URL in a short
 * toast.
 */
package app.group

import android.widget.Toast
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.files.ToastUtils

/**
 * A long press on a group link copies the link.
 */
class LinkLongClickListener(private val url: String) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("link", url))
        ToastUtils.show(Toast.LENGTH_SHORT, url)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
