/*
 * Reports a null openHelper and throws NullPointerException from W, close and
 * setWriteAheadLoggingEnabled.
 */
package sqlite

import l2.b_2
import l2.c_2

internal class FrameworkOpenHelper :
  c_2, OpenHelperProvider {
  override val openHelper: c_2?
    get() = null

  override fun W(): b_2 = throw NullPointerException()

  override fun close(): Unit = throw NullPointerException()

  override fun setWriteAheadLoggingEnabled(enabled: Boolean): Unit =
    throw NullPointerException()
}
