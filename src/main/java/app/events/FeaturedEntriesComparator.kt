package app.events

import com.lannetec.app.api.data.events.CalendarEntry
import io.sentry.config.b_2

/**
 * Orders entries by startsAt alone through b_2.e; no other field breaks ties.
 */
internal class FeaturedEntriesComparator : Comparator<CalendarEntry> {
    override fun compare(calendarEntry: CalendarEntry, calendarEntry2: CalendarEntry): Int {
        return b_2.e(calendarEntry.startsAt, calendarEntry2.startsAt)
    }
}
