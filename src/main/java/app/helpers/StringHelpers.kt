/*
 * Pulls a server error text from a response body shaped like {"error":{"message":...}}. A null
 * body, non-JSON content or missing keys all fall back to a fixed string resource. Reading
 * consumes the body.
 */
package app.helpers

import app.files.Logger
import com.lannetec.app.core.NativeAndroidLayerApplication
import okhttp3.ResponseBody
import org.json.JSONObject

fun getErrorMessage(body: ResponseBody?): String {
    Logger.log("StringHelpers", "Getting error message from response")
    return NativeAndroidLayerApplication.instance.getString(2131951933).let { fallbackMessage ->
        try {
            val errorMessageJson = JSONObject(body!!.string())
            val errorMessage = errorMessageJson.getJSONObject("error").getString("message")
            errorMessage
        } catch (_: Exception) {
            fallbackMessage
        }
    }
}
