package app.files

import android.text.InputFilter
import android.text.Spanned

/** Keeps only the characters of a hex colour ("#" and 0-9, a-f, A-F) in an input field. */
class HexColorInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c == '#' || c in '0'..'9' || c in 'a'..'f' || c in 'A'..'F') kept.append(c)
        }
        return if (kept.length == end - start) null else kept
    }

    companion object {
        @JvmField val instance = HexColorInputFilter()
    }
}
