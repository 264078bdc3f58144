/*
 * Derives bounded random Int and Long values from the nextBits, nextInt2 and nextLong2 primitives
 * that subclasses supply. Power-of-two ranges take just the needed bits, while other ranges reject
 * samples from the final partial block to avoid modulo bias. The Default companion forwards its
 * calls to a PlatformRandom chosen once at initialization.
 */
package random

import K0.m_2
import java.io.Serializable

public abstract class RandomBase {
  public abstract fun nextBits(bitCount: Int): Int

  public abstract fun nextInt2(): Int

  public abstract fun nextLong2(): Long

  public open fun nextIntRange(
    from: Int,
    until: Int,
  ): Int {
    if (until <= from) {
      throw IllegalArgumentException(m_2.a(from, until).toString())
    }

    val n = until - from

    // n is negative only when until - from overflows, and n == Int.MIN_VALUE is a range of exactly
    // 2^31 values, which the power-of-two path covers with 31 bits.
    if (n > 0 || n == Int.MIN_VALUE) {
      val rnd =
        if (n and -n == n) {
          nextBits(31 - n.countLeadingZeroBits())
        } else {
          var bits: Int
          var result: Int
          do {
            bits = nextInt2().ushr(1)
            result = bits % n
          } while (bits - result + (n - 1) < 0)
          result
        }
      return from + rnd
    } else {
      while (true) {
        val rnd = nextInt2()
        if (from <= rnd && rnd < until) return rnd
      }
    }
  }

  public open fun nextLongUntil(until: Long): Long = nextLongBounded(until)

  public open fun nextLongBounded(until: Long): Long {
    if (until <= 0L) {
      throw IllegalArgumentException(m_2.a(0L, until).toString())
    }

    return if (until > 0L) {
      if (until and -until == until) {
        // For until = 2^40 the low bits are zero and upperBits is 256, so 8 random high bits are
        // joined to 32 random low bits.
        val lowerBits: Int = (until and 0xffff_ffffL).toInt()
        if (lowerBits != 0) {
          return nextBits(31 - lowerBits.countLeadingZeroBits()).toLong().and(0xffff_ffffL)
        } else {
          val upperBits: Int = until.ushr(32).toInt()
          if (upperBits == 1) {
            return nextInt2().toLong().and(0xffff_ffffL)
          } else {
            return (nextBits(31 - upperBits.countLeadingZeroBits()).toLong() shl 32) +
              (nextInt2().toLong() and 0xffffffffL)
          }
        }
      } else {
        var bits: Long
        var result: Long
        do {
          bits = nextLong2().ushr(1)
          result = bits % until
        } while (bits - result + (until - 1L) < 0L)
        result
      }
    } else {
      while (true) {
        val rnd = nextLong2()
        if (0L <= rnd && rnd < until) return rnd
      }
    }
  }

  public companion object Default : RandomBase(), Serializable {
    private val platformImpl: PlatformRandom

    init {
      // A null sdkInt also selects ga.a_2().
      val sdkInt = Y9.a_2.a_3.a

      // Below API level 34 the thread-local java.util.Random based implementation is used
      platformImpl = if (sdkInt != null && sdkInt < 34) {
        ThreadLocalPlatformRandom()
      } else {
        ga.a_2()
      }
    }

    override fun nextBits(bitCount: Int): Int = platformImpl.nextBits(bitCount)

    override fun nextInt2(): Int = platformImpl.nextInt2()

    /**
     * nextFloat skips the primitives and reads the platform Random directly.
     */
    public fun nextFloat(): Float = platformImpl.getImpl().nextFloat()

    override fun nextIntRange(
      from: Int,
      until: Int,
    ): Int = platformImpl.nextIntRange(from, until)

    override fun nextLong2(): Long = platformImpl.nextLong2()

    public override fun nextLongUntil(until: Long): Long = throw NullPointerException()

    override fun nextLongBounded(until: Long): Long = platformImpl.nextLongBounded(until)
  }
}
