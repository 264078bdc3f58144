package device

import androidx.work.Logger

/** Log tag for the process helpers. */
private val TAG = Logger.tagWithPrefix("ProcessUtils")
