/*
 * Turns the answer to a theme update into one boolean for onDone. A successful status logs the
 * theme id and name and passes true; an error status or a failed call logs the cause and passes
 * false.
 */
package managers

import android.util.Log
import app.cosmetics.ProfileManager
import app.files.Logger
import com.lannetec.app.api.data.users.ThemeUpdate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of `PUT` of a UI theme: reports true when the theme was stored, false otherwise.
 */
class ThemeUpdateCallback(
    private val themeId: String,
    private val update: ThemeUpdate,
    private val onDone: (Boolean) -> Unit
) : Callback<Void> {
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        // Any 2xx status counts; the Void body is never read.
        if (response.isSuccessful) {
            Logger.log(ProfileManager.TAG, "Successfully updated theme $themeId (${update.name})")
            onDone(true)
        } else {
            Log.e(ProfileManager.TAG, "Failed to update theme $themeId: ${response.code()}")
            onDone(false)
        }
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        Log.e(ProfileManager.TAG, "Failed to update theme $themeId: ${t.message}", t)
        onDone(false)
    }
}
