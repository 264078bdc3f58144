package app.push

import Q1.d_2
import b6.M_2
import b6.z0_2
import o1.a_2
import u6.b_2

/**
 * An ordered set of timed cues.
 *
 * The current cues can be queried, using specific timeUs to access the cue at that specific time, as well as cues with future
 * and past times.
 */
class CueTimeline(
    variant: Int
) : a_2 {
    // Holds the timed cues, or the listeners notified by notifyListeners.
    val cues: ArrayList<Any?> = when (variant) {
        1 -> ArrayList()
        else -> ArrayList()
    }

    /** Returns the next time after [timeUs] at which the cues change, or [Long.MIN_VALUE] if there is none. */
    override fun a(timeUs: Long): Long {
        // Long.MIN_VALUE means no later change exists.
        if (cues.isEmpty()) {
            return Long.MIN_VALUE
        }
        val firstCue = cues[0] as d_2
        if (timeUs < firstCue.b) {
            return firstCue.b
        }
        for (i in 1 until cues.size) {
            val cue = cues[i] as d_2
            if (timeUs < cue.b) {
                val endTimeUs = (cues[i - 1] as d_2).d
                // The previous cue's end counts only between timeUs and the next start: cues 0–500
                // and 1000–, timeUs 200 gives 500, timeUs 600 gives 1000.
                return if (endTimeUs != TIME_UNSET && endTimeUs > timeUs && endTimeUs < cue.b) {
                    endTimeUs
                } else {
                    cue.b
                }
            }
        }

        // We are after all known cues.
        val lastCue = cues.last() as d_2
        val lastCueEndTimeUs = lastCue.d
        // Past the last start, only that cue's end is still ahead.
        return if (lastCueEndTimeUs != TIME_UNSET && timeUs < lastCueEndTimeUs) {
            lastCueEndTimeUs
        } else {
            Long.MIN_VALUE
        }
    }

    /** Returns the cues shown at [timeUs]. */
    override fun b(timeUs: Long): M_2 {
        val pos = findIndexAfter(timeUs)
        if (pos == 0) {
            // The first cue starts after the time so there are no current cues.
            return z0_2.d
        }
        val cue = cues[pos - 1] as d_2
        val cueEndTimeUs = cue.d
        // Only the latest cue starting at or before timeUs is returned, even if earlier cues
        // overlap it.
        return if (cueEndTimeUs == TIME_UNSET || timeUs < cueEndTimeUs) {
            cue.a
        } else {
            z0_2.d
        }
    }

    /** Inserts [cue] in start time order and returns whether it is shown at [timeUs]. */
    override fun c(cue: d_2, timeUs: Long): Boolean {
        val newCueStartTimeUs = cue.b
        b_2.f(newCueStartTimeUs != TIME_UNSET)
        var added = newCueStartTimeUs <= timeUs && (cue.d == TIME_UNSET || timeUs < cue.d)
        // Traverse to find the insertion position, from the end of the list.
        // We're looking for the position such that the cue we're inserting starts at or after
        // the cue we're going after (i.e., thatCue.getStartTimeUs() <= thisCue.getStartTimeUs())
        // and starts before the following cue (i.e., thisCue.getStartTimeUs() < nextCue.getStartTimeUs())
        for (i in cues.indices.reversed()) {
            // Equal start times go after existing cues, keeping the order they were added among
            // ties.
            if (newCueStartTimeUs >= (cues[i] as d_2).b) {
                // Insert after cue i.
                cues.add(i + 1, cue)
                return added
            } else if ((cues[i] as d_2).b <= timeUs) {
                // The new cue is before the current cue starting at or before the current time, which
                // means that that the new cue also starts at or before the current time.
                added = false
            }
        }
        // Insert at the beginning.
        cues.add(0, cue)
        // Inserting first can still report shown if no existing cue starts at or before timeUs.
        return added
    }

    override fun clear() {
        cues.clear()
    }

    /** Returns the last time at or before [timeUs] at which the cues changed. */
    override fun d(timeUs: Long): Long {
        if (cues.isEmpty() || timeUs < (cues[0] as d_2).b) {
            return TIME_UNSET
        }
        for (i in 1 until cues.size) {
            val cueStartTimeUs = (cues[i] as d_2).b
            // A cue starting exactly at timeUs is itself the last change.
            if (timeUs == cueStartTimeUs) {
                return cueStartTimeUs
            } else if (timeUs < cueStartTimeUs) {
                val previousCue = cues[i - 1] as d_2
                val previousCueEndTimeUs = previousCue.d
                // Cues 0–500 and 1000–, timeUs 700 gives 500; timeUs 300 gives 0.
                return if (previousCueEndTimeUs != TIME_UNSET && previousCueEndTimeUs <= timeUs) {
                    previousCueEndTimeUs
                } else {
                    previousCue.b
                }
            }
        }

        // We are after all known cues.
        val lastCue = cues.last() as d_2
        val lastCueEndTimeUs = lastCue.d
        // An unset end means the last cue is still shown, so its start is the last change.
        return if (lastCueEndTimeUs != TIME_UNSET && timeUs >= lastCueEndTimeUs) {
            lastCueEndTimeUs
        } else {
            lastCue.b
        }
    }

    /** Removes the cues that start at or before [timeUs], keeping the last of them unless it ended before [timeUs]. */
    override fun e(timeUs: Long) {
        val pos = findIndexAfter(timeUs)
        if (pos == 0) {
            // All cues start after timeUs.
            return
        }
        val cueEndTimeUs = (cues[pos - 1] as d_2).d
        // With pos 3, cues 0 and 1 are removed and cue 2 stays unless it ended before timeUs.
        cues.subList(0, if (cueEndTimeUs == TIME_UNSET || cueEndTimeUs >= timeUs) pos - 1 else pos).clear()
    }

    /**
     * Calls [NotificationListener.onChanged] on a copy of the registered listeners.
     */
    fun notifyListeners() {
        // Iterates a copy so a listener that changes the list during onChanged does not disturb
        // the loop.
        for (listener in ArrayList(cues)) {
            val notificationListener = listener as NotificationListener?
            notificationListener?.onChanged()
        }
    }

    /**
     * Returns the index of the first cue that starts after the given time, or the size if there is none.
     */
    fun findIndexAfter(timeUs: Long): Int {
        // Assumes the list is sorted by start time; a cue starting exactly at timeUs is not after
        // it.
        for (i in cues.indices) {
            // Find the first cue that starts after timeUs and return it.
            if (timeUs < (cues[i] as d_2).b) {
                return i
            }
        }
        return cues.size
    }

    private companion object {
        /** Marks an unset start or end time. */
        const val TIME_UNSET = -9223372036854775807L
    }
}
