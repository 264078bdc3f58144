/*
 * Supplies random numbers from the calling thread's ThreadLocalRandom, so threads never share one
 * Random instance.
 */
package random2

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : fa.a_2() {
    /**
     * from is inclusive and until is exclusive; ThreadLocalRandom throws IllegalArgumentException
     * unless from < until.
     */
    override fun c(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun e(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    /**
     * Same range as the method above, [0, bound); bound must be positive.
     */
    override fun f(bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(0, bound)
    }

    override fun g(): Random = ThreadLocalRandom.current()
}
