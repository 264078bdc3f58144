/*
 * Yields true for an entry whose ownerId is not among the given group ids, so retainAll keeps it.
 */
package app.events

import com.lannetec.app.api.data.events.CalendarEntry

internal class NotInGroupPredicate(private val groupIds: Set<String>) : (CalendarEntry) -> Boolean {
    override fun invoke(calendarEntry: CalendarEntry): Boolean {
        return calendarEntry.ownerId !in groupIds
    }
}
