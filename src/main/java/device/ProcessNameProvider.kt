package device

import android.app.Application

/**
 * Gives access to the name of the current process.
 */
object ProcessNameProvider {

    /**
     * Returns the current process name.
     */
    fun getProcessName(): String = Application.getProcessName()
}
