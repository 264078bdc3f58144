/*
 * Handles the response of an ICS export request by saving the body as a file in the public
 * Downloads folder and then reading that file back. The saved text is unfolded into logical lines
 * and scanned for VEVENT blocks, each built up as an EventManager.ICalendarEvent. The first event
 * found fills an insert intent for the device calendar. The callback receives the response body
 * when that intent is started and null on every failure path, most of which also show a toast.
 */
package app.events

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Environment
import android.provider.CalendarContract
import android.util.Log
import android.widget.Toast
import app.events.EventManager.ICalendarEvent
import app.files.Logger
import app.files.ToastUtils
import app.helpers.getErrorMessage
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import java.io.File
import java.io.FileOutputStream
import java.text.MessageFormat
import java.time.Instant
import java.time.format.DateTimeFormatterBuilder
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Same tag as EventManager, so both files log under one filter.
 */
private const val TAG = "EventManager"

/**
 * name is preferred for the file name and fallbackName is used only when name is null or empty.
 */
class IcsExportCallback(
    val name: String?,
    val fallbackName: String?,
    val callback: (ResponseBody?) -> Unit
) : Callback<ResponseBody> {
    @SuppressLint("QueryPermissionsNeeded")
    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        val sData: ResponseBody? = response.body()
        // An error status and a successful status with no body are treated alike: logged, and the
        // callback gets null without a toast.
        if (!response.raw().isSuccessful || sData == null) {
            val msg = "Failed to export ICS: " + getErrorMessage(response.errorBody())
            Log.e(TAG, msg, null)
            callback.invoke(null)
        } else {
            Logger.info(TAG, "Successfully retrieved ICS data")
            // Save the stream to a file
            val app = NativeAndroidLayerApplication.instance
            val act = app.mainActivity
            val saved: File
            try {
                // MessageFormat fills {0}, so a name of "Party" gives "iCal_Party.ics"; when both
                // names are null or empty, eName stays the unfilled template text.
                val template = "iCal_{0}.ics"
                var eName = template;
                if (name != null && name.isNotEmpty()) {
                    eName = MessageFormat.format(template, name)
                } else if (fallbackName != null && fallbackName.isNotEmpty()) {
                    eName = MessageFormat.format(template, fallbackName)
                }
                val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                saved = File(downloads, eName)
                // require throws IllegalArgumentException when the canonical path does not lie
                // under the downloads folder, so a name containing path steps is refused before
                // anything is written; the catch below turns it into the failure toast.
                require(saved.canonicalPath.startsWith(downloads.canonicalPath + File.separator)) {
                    "ICS file name resolves outside the downloads folder"
                }
                val inputData = sData.source().inputStream()
                // use closes the input and output streams even when the copy throws.
                inputData.use { input ->
                    FileOutputStream(saved).use { output ->
                        input.copyTo(output)
                    }
                }
                Logger.info(TAG, "ICS file saved to " + saved.absolutePath)
                ToastUtils.show(
                    Toast.LENGTH_LONG, act.getString(R.string.events_ics_export_success)
                )
            } catch (ex: Exception) {
                Log.e(TAG, "Failed to export ICS file", ex)
                ToastUtils.show(Toast.LENGTH_LONG, act.getString(R.string.events_ics_export_failure))
                callback.invoke(null)
                return
            }
            // Read the saved file back and hand its first event to the calendar app
            try {
                val lines = mutableListOf<String>()
                var collapsed = ""
                // Lines that begin with a space or tab continue the previous one, so
                // "DESCRIPTION:Hel" followed by " lo" becomes "DESCRIPTION:Hello"; trimStart
                // removes all leading whitespace, not just one character, and blank lines are
                // dropped.
                saved.readLines().forEach { line ->
                    if (line.startsWith(" ") || line.startsWith("\t")) {
                        collapsed += line.trimStart()
                    } else {
                        // New line, add the previous collapsed line to the list
                        if (collapsed.isNotEmpty()) {
                            lines.add(collapsed)
                        }
                        collapsed = line
                    }
                }
                // Add the last collapsed line if it exists
                if (collapsed.isNotEmpty()) {
                    lines.add(collapsed)
                }
                // Parse basic ICS fields; properties are only read after a BEGIN:VEVENT
                val events = mutableListOf<ICalendarEvent>()
                // currentEvent is replaced by a new copy at each property, so an event already
                // added to the list is not changed by later lines.
                var currentEvent: ICalendarEvent? = null
                for (line in lines) {
                    when {
                        line.startsWith("BEGIN:VEVENT") -> {
                            currentEvent = ICalendarEvent()
                        }

                        line.startsWith("END:VEVENT") -> {
                            currentEvent?.let { events.add(it) }
                        }

                        // Skips properties outside any VEVENT, such as calendar-level ones, and
                        // lets the branches below use currentEvent as non-null.
                        currentEvent == null -> {
                        }

                        // Matching on "NAME:" means a property that carries parameters, as in
                        // "SUMMARY;LANGUAGE=en:...", matches none of these branches and is
                        // ignored.
                        line.startsWith("UID:") -> {
                            currentEvent = currentEvent.copy(uid = line.removePrefix("UID:"))
                        }

                        line.startsWith("SUMMARY:") -> {
                            currentEvent = currentEvent.copy(summary = line.removePrefix("SUMMARY:"))
                        }

                        line.startsWith("DTSTAMP:") -> {
                            currentEvent = currentEvent.copy(timestamp = line.removePrefix("DTSTAMP:"))
                        }

                        line.startsWith("LOCATION:") -> {
                            currentEvent = currentEvent.copy(location = line.removePrefix("LOCATION:"))
                        }

                        line.startsWith("IMAGE;") -> {
                            // Ignore image data
                        }

                        // Matches with or without parameters, taking the text after the first
                        // colon. The pattern needs date, 'T', time and an offset such as Z, so
                        // Instant.from can produce an instant; a date-only value or one without an
                        // offset throws, and the outer catch reports it as the open failure.
                        line.startsWith("DTSTART") -> {
                            // The value follows the first ':'
                            val rawDate = line.substringAfter(":")
                            Logger.info("DateTimeHelpers", "customInstantParser(dateString=" + rawDate + ")")
                            val formatter = DateTimeFormatterBuilder()
                                .appendPattern("yyyyMMdd'T'HHmmssX").toFormatter()
                            val instant = Instant.from(formatter.parse(rawDate))
                            currentEvent = currentEvent.copy(
                                dateStart = rawDate,
                                dateStartMillis = instant?.toEpochMilli()
                            )
                        }

                        line.startsWith("DTEND") -> {
                            val rawDate = line.substringAfter(":")
                            Logger.info("DateTimeHelpers", "customInstantParser(dateString=" + rawDate + ")")
                            val formatter = DateTimeFormatterBuilder()
                                .appendPattern("yyyyMMdd'T'HHmmssX").toFormatter()
                            val instant = Instant.from(formatter.parse(rawDate))
                            currentEvent = currentEvent.copy(
                                dateEnd = rawDate,
                                dateEndMillis = instant?.toEpochMilli()
                            )
                        }

                        // Turns each literal backslash-n escape into a real newline; other
                        // escapes, such as an escaped comma, stay as written.
                        line.startsWith("DESCRIPTION:") -> {
                            currentEvent =
                                currentEvent.copy(
                                    description = line.removePrefix("DESCRIPTION:")
                                        .replace("\\n", "\n")
                                )
                        }
                    }
                }
                Logger.info(TAG, "Parsed ${events.size} events from ICS file")
                // A file without any complete VEVENT block ends here with a warning toast and a
                // null callback.
                if (events.isEmpty()) {
                    Logger.warn(TAG, "ICS file contains no events!")
                    ToastUtils.show(Toast.LENGTH_LONG, act.getString(R.string.events_ics_export_no_events))
                    callback.invoke(null)
                    return
                }
                // Only the first event is used below; any others are logged and dropped.
                if (events.size > 1) {
                    Logger.debug(
                        TAG,
                        "ICS file contains multiple events! We only support one event currently."
                    )
                }
                // ACTION_INSERT on the Events content URI opens a calendar app's new-event screen
                // prefilled from the first event; the begin and end extras carry the epoch
                // milliseconds parsed above.
                val intent = Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.TITLE, events.first().summary)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, events.first().location)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, events.first().dateStartMillis)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, events.first().dateEndMillis)
                    .putExtra(CalendarContract.Events.DESCRIPTION, events.first().description)
                val actv = NativeAndroidLayerApplication.instance.mainActivity
                // startActivity throws ActivityNotFoundException when no app handles the intent;
                // the catch below shows the cannot-open toast.
                actv.startActivity(intent)
                // The body has already been read by the file copy, so the callback receives it
                // only after its content was consumed.
                callback.invoke(sData)
            } catch (ex: Exception) {
                Log.e(TAG, "Failed to open ICS file", ex)
                ToastUtils.show(
                    Toast.LENGTH_LONG, act.getString(R.string.events_ics_export_cant_open)
                )
                callback.invoke(null)
            }
        }
        // Runs after the callback has returned, so a callback must not keep the body to read
        // later.
        sData?.close()
    }

    /**
     * A transport failure shows the same failure toast as a save error, taking the string from the
     * application rather than the activity.
     */
    override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
        Log.e(TAG, "Failed to export ICS", throwable)
        ToastUtils.show(
            Toast.LENGTH_LONG,
            NativeAndroidLayerApplication.instance.getString(R.string.events_ics_export_failure)
        )
        callback.invoke(null)
    }
}
