package app.sync

import S9.Node
import java.util.concurrent.atomic.AtomicReferenceArray
import qa.w_2

/** Linked list segment holding [Callback2.SEGMENT_SIZE] slots. */
class SemaphoreSegment(
    id: Long,
    prev: SemaphoreSegment?,
    pointers: Int
) : w_2<SemaphoreSegment>(id, prev, pointers) {

    /**
     * One slot per index from 0 until SEGMENT_SIZE; f() reports this same count.
     */
    @JvmField
    val slots : AtomicReferenceArray<Any?> = AtomicReferenceArray(Callback2.SEGMENT_SIZE)

    override fun f(): Int = Callback2.SEGMENT_SIZE

    override fun toString() = "SemaphoreSegment[id=$c, hashCode=${hashCode()}]"

    /**
     * Replaces the slot at [index] with the [Callback2.CLEANED] marker.
     */
    override fun g(index: Int, context: Node) {
        // The CLEANED marker is written before h() runs, so that call already sees the slot
        // cleared.
        slots[index] = Callback2.CLEANED
        h()
    }
}
