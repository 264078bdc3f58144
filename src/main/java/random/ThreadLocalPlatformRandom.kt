/*
 * Backs PlatformRandom with the Random that a RandomThreadLocal returns on each call.
 */
package random

import java.util.Random

internal class ThreadLocalPlatformRandom : PlatformRandom() {
  private val threadLocal = RandomThreadLocal()

  override fun getImpl(): Random = threadLocal.get()
}
