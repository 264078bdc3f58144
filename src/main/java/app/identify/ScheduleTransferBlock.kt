package app.identify

import app.identify.g_2
import kotlinx.coroutines.delay

/**
 * Transfers the intercepted identify events after the configured delay,
 * unless a transfer is already scheduled.
 */
suspend fun g_2.scheduleTransferBlock() {
    // The flag stays set through the delay, so calls made meanwhile schedule nothing.
    if (f.compareAndSet(false, true)) {
        delay(d.q)
        this.c()
        f.getAndSet(false)
    }
}
