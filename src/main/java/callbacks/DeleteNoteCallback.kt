package callbacks

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Note deletions chosen by kind; profileId is only held. Kind 3: any successful status counts as
 * deleted (the body may be empty); onResult gets whether it worked.
 */
class DeleteNoteCallback(@JvmField val profileId: String, @JvmField val kind: Int, private val onResult: (Boolean) -> Unit) :
    Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (kind) {
            3 -> onResult(response.isSuccessful)
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (kind) {
            3 -> onResult(false)
        }
    }
}
