package app.events

import com.lannetec.app.api.data.events.CalendarEntry
import kotlin.comparisons.compareValues

/**
 * Orders entries by startsAt alone through compareValues; no other field breaks ties.
 */
internal class EntryTimeComparator : Comparator<CalendarEntry> {
    override fun compare(calendarEntry: CalendarEntry, calendarEntry2: CalendarEntry): Int {
        return compareValues(calendarEntry.startsAt, calendarEntry2.startsAt)
    }
}
