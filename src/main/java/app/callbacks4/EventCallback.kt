/*
 * Adapts Retrofit results into one untyped callback, with kind choosing how the body is read: 0
 * expects Challenges and any other value expects an EventQuery. Every path ends by invoking the
 * callback exactly once: a failure, an unsuccessful status or a null body gives null, and success
 * gives the parsed body. The caller must pass a kind that matches the call's response type,
 * because the body is cast to that type.
 */
package app.callbacks4

import android.util.Log
import app.events.StartsAtComparator
import app.files.Logger
import app.helpers.getErrorMessage
import com.lannetec.app.api.data.challenges.Challenges
import com.lannetec.app.api.data.events.EventQuery
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventCallback<T>(
    val kind: Int,
    val callback: (Any?) -> Unit) : Callback<T> {

    override fun onFailure(
        call: Call<T>,
        t: Throwable
    ) {
        when(kind) {
            0 -> {
                Log.e(ChallengeManager.TAG, "getChallenges: Failed to get challenges", t)
                callback.invoke(null)
            }
            else -> {
                Log.e("EventManager", "Failed to get discover calendar entries", t)
                callback.invoke(null)
            }
        }
    }

    override fun onResponse(
        call: Call<T>,
        response: Response<T>
    ) {
        when(kind) {
            0 -> {
                // Success is taken from the raw response, so only 2xx codes reach the body;
                // anything else goes to the error-body branch.
                if (response.raw().isSuccessful) {
                    val data = response.body() as Challenges?
                    if (data != null) {
                        Logger.log(
                            "ChallengeManager",
                            "getChallenges: Challenges (${data.challenges.size}) " +
                                    "and rewards (${data.rewards.size}) received"
                        )
                        callback.invoke(data)
                    } else {
                        Log.e(ChallengeManager.TAG, "getChallenges: Challenges and rewards is null")
                        callback.invoke(null)
                    }
                } else {
                    // The decoded error text is used only for the log; the callback still receives
                    // null.
                    val errorMsg = getErrorMessage(response.errorBody())
                    Log.e(ChallengeManager.TAG, "getChallenges: Response is not successful: $errorMsg")
                    callback.invoke(null)
                }
            }
            else -> {
                if (response.raw().isSuccessful) {
                    val result = response.body() as EventQuery?
                    if (result != null) {
                        Logger.log(
                            "EventManager",
                            "Retrieved ${result.totalCount} discover events, has next: ${result.hasNext}"
                        )
                        val list = result.results
                        // With 0 or 1 result no sort is needed; otherwise the results list is
                        // sorted in place, so the callback gets the same EventQuery with its
                        // results reordered by StartsAtComparator.
                        if (list.size > 1) {
                            list.sortWith(StartsAtComparator())
                        }
                        callback.invoke(result)
                    } else {
                        Log.e("EventManager", "Search result is null")
                        callback.invoke(null)
                    }
                } else {
                    val errorMsg = getErrorMessage(response.errorBody())
                    Log.e("EventManager", "Failed to get discover calendar entries: $errorMsg")
                    callback.invoke(null)
                }
            }
        }
    }
}
