package challenges

import android.util.Log
import app.callbacks4.ChallengeManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answers of challenge calls, chosen by kind. Kind 0: a rewards claim; the target gets the claimed
 * rewards, or null when the call failed.
 */
class ChallengeCallback(@JvmField val kind: Int, @JvmField val target: Any) : Callback<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (kind) {
            0 -> (target as (Any?) -> Unit)(if (response.isSuccessful) response.body() else null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (kind) {
            0 -> {
                Log.e(ChallengeManager.TAG, "Failed to claim rewards", t)
                (target as (Any?) -> Unit)(null)
            }
        }
    }
}
