package device

import androidx.work.Logger as h_2

/** Log tag for the process helpers. */
private val TAG = h_2.tagWithPrefix("ProcessUtils")
