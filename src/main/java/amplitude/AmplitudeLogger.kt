/*
 * Sends error, warn and debug messages to Android's Log under the "Amplitude" tag. Each one is
 * written only when a fixed INFO level compares less than or equal to that message's level.
 */
package amplitude

import android.util.Log
import logging.Logger

internal object AmplitudeLogger : Logger {
    override fun error(message: String) {
        if (Logger.LogLevel.INFO <= Logger.LogLevel.ERROR) {
            Log.e("Amplitude", message)
        }
    }

    override fun debug(message: String) {
        if (Logger.LogLevel.INFO <= Logger.LogLevel.DEBUG) {
            Log.d("Amplitude", message)
        }
    }

    override fun warn(message: String) {
        if (Logger.LogLevel.INFO <= Logger.LogLevel.WARN) {
            Log.w("Amplitude", message)
        }
    }
}
