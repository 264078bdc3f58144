/*
 * Turns an error response body into the list of field names the server flagged, wrapped in a
 * Gson-mappable result. Parsing failures are logged rather than thrown, so callers always get a
 * result object back.
 */
package com.lannetec.app.api.data.moderations

import okhttp3.ResponseBody
import app.init.PlatformHelper
import com.google.gson.annotations.SerializedName
import org.json.JSONArray
import org.json.JSONObject

data class ModerationResult(@SerializedName("fields") val fields: ArrayList<String>) {
    companion object {
        private const val TAG = "ModerationResult"

        // Reads the offending field names from the "error.fields" array of an error response body
        fun fromErrorBody(errorBody: ResponseBody?): ModerationResult {
            // Starts empty, so a null body or unparsable JSON still yields a result with no
            // fields.
            val fieldsList = ArrayList<String>()

            if (errorBody != null) {
                try {
                    // OkHttp's string() consumes the body, so it can be read only once.
                    val jsonObj = JSONObject(errorBody.string())
                    val errorObj = jsonObj.optJSONObject("error")
                    // A missing "error" object or a missing "fields" key leaves the list empty
                    // without raising an error.
                    if (errorObj?.has("fields") == true) {
                        val fieldsArray: JSONArray = errorObj.getJSONArray("fields")
                        for (i in 0 until fieldsArray.length()) {
                            fieldsList.add(fieldsArray.getString(i))
                        }
                    }
                } catch (e: Exception) {
                    // Any field names added before the failure stay in the list.
                    PlatformHelper.logError("Error parsing JSON: ", e.message, "message", TAG, null)
                }
            }

            return ModerationResult(fieldsList)
        }
    }
}
