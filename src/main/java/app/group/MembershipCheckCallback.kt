/*
 * Decides whether a group list contains the given group id and reports the answer as a Boolean. A
 * null list reports false, the same as not being a member, so the caller cannot tell the two
 * apart.
 */
package app.group

import android.util.Log
import app.files.Logger
import app.group.GroupManager.Companion.TAG
import com.lannetec.app.api.data.groups.Group

class MembershipCheckCallback(
    private val callback: (Boolean) -> Unit,
    private val userId: String,
    private val groupId: String
) : (ArrayList<Group>?) -> Unit {

    override fun invoke(groups: ArrayList<Group>?) {
        if (groups != null) {
            // Matches on group id only: groupId "g2" against groups with ids g1 and g2 gives true.
            val isMember = groups.any { it.groupId == groupId }

            if (isMember) {
                Logger.info(TAG, "User is a member of the group: userId=$userId, groupId=$groupId")
                callback(true)
            } else {
                Log.e(TAG, "User is not a member of the group: userId=$userId, groupId=$groupId")
                callback(false)
            }
        } else {
            Log.e(TAG, "Failed to find group membership: groups is null for userId=$userId")
            callback(false)
        }
    }
}
