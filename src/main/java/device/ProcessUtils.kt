package device

import A2.h_2

/** Log tag for the process helpers. */
private val TAG = h_2.f("ProcessUtils")
