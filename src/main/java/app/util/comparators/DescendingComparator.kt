/*
 * Orders values descending by swapping the arguments, and reversing it gives AscendingComparator.
 */
package app.util.comparators

import java.util.Comparator

object DescendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed() = AscendingComparator
}
