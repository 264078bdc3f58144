/*
 * Implements Logger by sending error, debug and warn through one shared print, which writes to
 * standard output only when the level compares at or above INFO.
 */
package app.logging

import app.log.Logger

class ConsoleLogger : Logger {
    companion object {
          fun print(level: Logger.Level, message: String) {
            if (Logger.Level.INFO <= level) {
                println(message)
            }
          }
    }

    override fun error(message: String) = Companion.print(Logger.Level.ERROR, message)

    override fun debug(message: String) = Companion.print(Logger.Level.DEBUG, message)

    override fun warn(message: String) = Companion.print(Logger.Level.WARN, message)
}
