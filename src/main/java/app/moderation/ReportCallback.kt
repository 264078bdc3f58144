/*
 * Turns the outcome of a report submission into a (success, response) pair for the caller, with
 * logging, analytics and an error toast along the way. A network failure, an error status, or a
 * successful status with no body all yield (false, null). Only a successful status that has a body
 * yields (true, body). The activity is used only to look up strings.
 */
package app.moderation

import android.widget.Toast
import android.util.Log
import analytics.AmplitudeWrapper
import app.files.Logger
import app.files.ToastUtils
import com.lannetec.app.R
import com.lannetec.app.api.data.reports.Report
import com.lannetec.app.api.data.reports.ReportResponse
import com.lannetec.app.MainActivity
import java.text.MessageFormat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportCallback(
	private val report: Report,
	private val callback: (Boolean, ReportResponse?) -> Unit,
	private val activity: MainActivity
) : Callback<ReportResponse> {

	override fun onFailure(call: Call<ReportResponse>, t: Throwable) {
		// t.message may be null, in which case the text "null" is appended.
		val errorMsg = activity.getString(R.string.report_submission_error) + " " + t.message

		Log.e(ReportManager.TAG, errorMsg, t)

		callback(false, null)
	}

	override fun onResponse(
		call: Call<ReportResponse>,
		response: Response<ReportResponse>
	) {
		val httpResponse = response.raw()

		// isSuccessful on the raw response means a status code in 200..299.
		if (httpResponse.isSuccessful) {
			Logger.info(ReportManager.TAG, "Report submitted successfully")

			val reportType = report.type
			// Exactly one event is tracked: the group event for type "group" and the content event
			// for every other type.
			if (reportType == "group") {
				AmplitudeWrapper.trackEvent(
					eventName = 10, // Group_ReportGroup
					properties = mapOf(
						AmplitudeWrapper.EventProperty.REASON to report.reason,
						AmplitudeWrapper.EventProperty.GROUPID to report.contentId,
						AmplitudeWrapper.EventProperty.GROUPNAME to report.contentName
					)
				)
			} else if (reportType != "group") {
				AmplitudeWrapper.trackEvent(
					eventName = 4, // Feedback_ReportContent
					properties = mapOf(
						AmplitudeWrapper.EventProperty.REASON to report.reason,
						AmplitudeWrapper.EventProperty.CONTENTTYPE to report.type,
						AmplitudeWrapper.EventProperty.CONTENTID to report.contentId,
						AmplitudeWrapper.EventProperty.CONTENTNAME to report.contentName
					)
				)
			}

			// Analytics are sent before the body is checked, so a 2xx with no body is still
			// tracked but reaches callback as a failure.
			val body = response.body()
			if (body != null) {
				callback(true, body)
			} else {
				Logger.warn(ReportManager.TAG, "Report submission failed: ${httpResponse.code} ${httpResponse.message}")

				callback(false, null)
			}
			
		} else {
			// Error response
			val errorMsg = "Report submission failed: ${httpResponse.code} ${httpResponse.message}"
			Log.e(ReportManager.TAG, errorMsg)

			// Get error message from response body
			val errorBody = response.errorBody()
			var errorMessage = ""
			if (errorBody != null) {
				// string() consumes the error body, so it can be read only once.
				val bodyString = errorBody.string()
				if (bodyString != null) {
					// For {"message":"Report pending"} this yields Report pending. If the key is
					// absent, substringAfter returns "" and errorMessage stays empty.
					val messageStart = bodyString.substringAfter("message\":\"", "")
					errorMessage = messageStart.substringBefore("\"")
				}
			}

			// Check for pending report message
			val displayMessage = if (errorMessage.contains("pending")) {
				// "pending" anywhere in the extracted message selects the pending text, with
				// report.type filled into its placeholder.
				MessageFormat.format(activity.getString(R.string.report_submission_pending), report.type)
			} else {
				MessageFormat.format(activity.getString(R.string.report_submission_error_specific), report.type, errorMessage)
			}

			// Display error toast
			ToastUtils.show(Toast.LENGTH_LONG, displayMessage)

			Log.e(ReportManager.TAG, displayMessage)

			callback(false, null)
		}
	}
}
