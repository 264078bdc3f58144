/*
 * Runs one of three jobs, chosen by the integer type fixed at construction, and casts target and
 * data back to the types that job needs. Type 0 calls a banner callback with its banner, type 1
 * starts an unfriend request, and any other type runs a regex search.
 */
package shop

import app.api.ApiClients
import com.lannetec.app.api.data.ips.IPSVRChatStoreBanner
import users.RemoveFriendCallback
import users.UnfriendCallback
import app.cosmetics.UserManager
import app.files.Logger

class MultiTask : () -> Any? {
    private val target: Any?
    private val data: Any?
    private val type: Int

    constructor(target: Any?, type: Int, data: Any?) {
        this.type = type
        this.target = target
        this.data = data
    }

    constructor(userId: String, callback: (Boolean) -> Unit) {
        this.type = 1
        this.data = userId
        this.target = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (this.type) {
            0 -> {
                val function = this.target as ((IPSVRChatStoreBanner?) -> Unit)
                function(this.data as IPSVRChatStoreBanner?)
            }

            1 -> {
                val unfriendCallback = UnfriendCallback(this.target as ((Boolean) -> Unit))
                val userId = this.data as String
                Logger.log(UserManager.TAG, "Unfriend user: " + userId)
                val removeFriendCall = ApiClients.friendsApi.removeFriend(userId)
                // The call is registered with UserManager before it is enqueued.
                // RemoveFriendCallback receives the user id and the UnfriendCallback built from
                // the caller's function.
                UserManager.registerCall(removeFriendCall)
                removeFriendCall.enqueue(RemoveFriendCallback(userId, unfriendCallback))
            }

            else -> {
                val pattern = this.target as Regex
                val input = this.data as String
                val matcher = pattern.toPattern().matcher(input)
                // Returns the MatchResult of the first match found from index 0, or null when the
                // Java matcher finds none. Types 0 and 1 fall through and return Unit instead.
                return if (matcher.find(0)) pattern.find(input, 0) else null
            }
        }

        return Unit
    }
}
