/*
 * Runs as a suspending block in a CoroutineScope supplied by the caller, starting three async
 * children so the followed, featured and regular requests run at the same time. Each request asks
 * for 100 entries at the same offset. Each child turns a callback-style Retrofit call into a
 * suspended value through EventManager.awaitResult. The block waits for all three, then hands the
 * combined list to onComplete in a new EventQuery.
 */
package app.events

import app.api.ApiClients
import app.util.futures.EventsCallback
import com.lannetec.app.api.data.events.CalendarEntry
import com.lannetec.app.api.data.events.EventQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import retrofit2.Callback

// Loads followed, featured and regular entries in parallel, merges them without duplicate ids and sorts them by start
internal class GetUserEventsListContinuation(val onComplete: (EventQuery?) -> Unit, val offset: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val deferredFollowed = coroutineScope.async {
            EventManager.awaitResult {
                ApiClients.eventsApi.getFollowedCalendarEntries(100, offset).enqueue(EventsCallback(it))
            }
        }
        val deferredFeatured = coroutineScope.async {
            EventManager.awaitResult {
                ApiClients.eventsApi.getFeaturedCalendarEntries(100, offset).enqueue(FeaturedOrIapCallback(0, it as (Any?) -> Unit) as Callback<EventQuery>)
            }
        }
        val deferredRegular = coroutineScope.async {
            EventManager.awaitResult {
                ApiClients.eventsApi.getCalendarEntries(100, offset).enqueue(CalendarEntriesCallback(it))
            }
        }
        // Concatenation order decides which copy is kept when an id appears in several sources, in
        // the order followed, then featured, then regular; e.g. followed [a,b], featured [b,c] and
        // regular [c,d] give a,b,c,d.
        val queryFromList = deferredFollowed.await() + deferredFeatured.await() + deferredRegular.await()
        val uniqueEntries = ArrayList<CalendarEntry>()
        val entryIds = HashSet<String>()
        for (calendarEntry in queryFromList) {
            if (entryIds.add(calendarEntry.id)) {
                uniqueEntries.add(calendarEntry)
            }
        }
        // sortedWith is stable, so entries with equal startsAt keep that source order.
        val sortedEntries = uniqueEntries.sortedWith(UserEventsComparator())
        onComplete(EventQuery(false, ArrayList(sortedEntries), sortedEntries.size))
    }
}
