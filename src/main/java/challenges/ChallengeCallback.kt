package challenges

import android.util.Log
import app.callbacks4.ChallengeManager
import app.files.Logger
import app.helpers.getErrorMessage
import com.lannetec.app.api.data.challenges.ClaimedRewards
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback of a rewards claim (kind 0, the only kind the claim button uses): hands the
 * claimed rewards to [callback], or null when the request fails or answers without a body.
 */
class ChallengeCallback(private val kind: Int, private val callback: (Any?) -> Unit) : Callback<ClaimedRewards> {
    override fun onResponse(call: Call<ClaimedRewards>, response: Response<ClaimedRewards>) {
        val rewards = response.body()
        if (!response.isSuccessful) {
            Log.e(ChallengeManager.TAG, "claimRewards: Response is not successful: " + getErrorMessage(response.errorBody()))
            callback(null)
        } else if (rewards == null) {
            Log.e(ChallengeManager.TAG, "claimRewards: Claimed rewards is null")
            callback(null)
        } else {
            Logger.log(ChallengeManager.TAG, "claimRewards: Claimed rewards (${rewards.claimed.size}) received")
            callback(rewards)
        }
    }

    override fun onFailure(call: Call<ClaimedRewards>, t: Throwable) {
        Log.e(ChallengeManager.TAG, "claimRewards: Failed to claim reward", t)
        callback(null)
    }
}
