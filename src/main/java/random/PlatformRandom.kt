/*
 * Delegates random generation to the java.util.Random that each subclass returns from getImpl.
 */
package random

import java.util.Random

internal abstract class PlatformRandom : RandomBase() {
  abstract fun getImpl(): Random

  /**
   * The mask is zero when bitCount is 0, so the result is then 0.
   */
  override fun nextBits(bitCount: Int): Int =
    getImpl().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)

  override fun nextInt2(): Int = getImpl().nextInt()

  override fun nextLong2(): Long = getImpl().nextLong()
}
