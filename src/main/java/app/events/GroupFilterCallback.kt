/*
 * Invoked with the groups GroupManager.fetchUserGroups returns for a request begun in
 * CalendarEntriesCallback. It completes that request with the EventQuery, filtered when groups
 * arrive and unfiltered when the list is null.
 */
package app.events

import android.util.Log
import app.files.Logger
import com.lannetec.app.api.data.events.EventQuery
import com.lannetec.app.api.data.groups.Group

internal class GroupFilterCallback(private val query: EventQuery, private val callback: (EventQuery?) -> Unit) : (ArrayList<Group>?) -> Unit {
    override fun invoke(arrayList: ArrayList<Group>?) {
        if (arrayList != null) {
            val ids = arrayList.map { it.id }.toSet()
            // Keeps only the entries whose owner is not one of the user's groups
            query.results.retainAll(NotInGroupPredicate(ids))
            Logger.info("EventManager", "Filtered events by group membership, " + query.results.size + " events remain")
            callback(query)
            return
        }
        Log.e("EventManager", "Failed to get user groups, returning unfiltered events", null)
        callback(query)
    }
}
