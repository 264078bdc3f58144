package callbacks

import android.util.Log
import com.lannetec.app.MainActivity
import com.lannetec.app.api.data.users.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The reloaded session's user: one with an id completes login again (true skips the
 * login-restriction check); anything else is only logged.
 */
class CurrentUserCallback(private val activity: MainActivity) : Callback<User> {
    override fun onResponse(call: Call<User>, response: Response<User>) {
        val body = response.body()
        if (response.isSuccessful && body?.id != null) {
            activity.completeLogin(body, true)
        } else {
            Log.e("MainActivity", "Failed to reload the current user: ${response.code()}")
        }
    }

    override fun onFailure(call: Call<User>, t: Throwable) {
        Log.e("MainActivity", "Failed to reload the current user: ${t.message}", t)
    }
}
