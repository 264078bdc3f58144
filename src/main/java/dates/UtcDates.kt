@file:JvmName("UtcDates")

package dates

import app.files.Logger
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * "2024-05-01T10:20:30.000Z" -> "2024-05-01". (The same conversion as
 * app.media.AppUtils.utcToLocalDate, whose merged class does not build.)
 */
fun utcToLocalDate(dateString: String): String {
    Logger.log("DateTimeHelpers", "Convert UTC String to Local Date: $dateString")
    val parsed = LocalDateTime.parse(dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
    return parsed.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
}
