package util

import android.text.InputFilter

/** Drops control characters (line breaks excepted) from typed or pasted profile text. */
val textInputFilter = InputFilter { source, start, end, _, _, _ ->
    val kept = StringBuilder()
    for (i in start until end) {
        val c = source[i]
        if (c == '\n' || !Character.isISOControl(c)) kept.append(c)
    }
    if (kept.length == end - start) null else kept
}
