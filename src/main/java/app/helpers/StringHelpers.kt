package app.helpers

import app.files.Logger
import com.lannetec.app.core.NativeAndroidLayerApplication
import Ca.E_2
import org.json.JSONObject

fun getErrorMessage(body: E_2?): String {
    Logger.log("StringHelpers", "Getting error message from response")
    return NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getString(2131951933).let { fallbackMessage ->
        try {
            // A null body, non-JSON text or a missing error.message all yield the generic fallback
            // string.
            val errorMessageJson = JSONObject(body!!.m())
            val errorMessage = errorMessageJson.getJSONObject("error").getString("message")
            errorMessage
        } catch (_: Exception) {
            fallbackMessage
        }
    }
}
