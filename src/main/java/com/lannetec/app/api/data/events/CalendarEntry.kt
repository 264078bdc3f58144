package com.lannetec.app.api.data.events

import com.google.gson.annotations.SerializedName
import android.content.Context
import android.util.Log
import app.events.EventManager
import app.localization.LocalizationManager
import com.lannetec.app.R
import java.io.Serializable
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Represents a calendar event entry.
 *
 * It includes metadata about event timing, host/guest join restrictions, instance behavior, and display info.
 */
data class CalendarEntry(
    @SerializedName("accessType") val accessType: String,
    @SerializedName("category") val category: String?,
    @SerializedName("closeInstanceAfterEndMinutes") val closeInstanceAfterEndMinutes: Int,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("deletedAt") val deletedAt: String?,
    @SerializedName("description") val description: String,
    @SerializedName("endsAt") val endsAt: String,
    @SerializedName("featured") val featured: Boolean,
    @SerializedName("guestEarlyJoinMinutes") val guestEarlyJoinMinutes: Int,
    @SerializedName("hostEarlyJoinMinutes") val hostEarlyJoinMinutes: Int,
    @SerializedName("id") val id: String,
    @SerializedName("imageId") val imageId: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("isDraft") val isDraft: Boolean,
    @SerializedName("languages") val languages: List<String>,
    @SerializedName("ownerId") val ownerId: String,
    @SerializedName("platforms") val platforms: List<String>,
    @SerializedName("roleIds") val roleIds: List<String>,
    @SerializedName("startsAt") val startsAt: String,
    @SerializedName("tags") val tags: List<String>,
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String,
    @SerializedName("updatedAt") val updatedAt: String,
    @SerializedName("usesInstanceOverflow") val usesInstanceOverflow: Boolean,
    @SerializedName("userInterest") val userInterest: UserInterest?
) : Serializable {

    private val tag = CalendarEntry::class.java.simpleName

    /**
     * Represents the lifecycle state of the event.
     */
    enum class Status {
        LIVE, UPCOMING, PAST, UNKNOWN
    }

    /**
     * Returns a full weekday and date header of the event start, used for grouping in the UI.
     */
    fun getEventDayHeader(context: Context): String {
        // The time zone is the device's, while the locale comes from LocalizationManager, so the language
        // and the zone can differ.
        val zone = ZoneId.systemDefault()
        // Instant.parse accepts only ISO-8601 instants with an offset or trailing Z, such as
        // "...T18:00:00Z". Anything else throws DateTimeParseException, and this method does not
        // catch it.
        val startDate = Instant.parse(startsAt).atZone(zone)
        val locale = LocalizationManager.getCurrentLocale()
        val formatter = DateTimeFormatter.ofPattern("EEEE, MMMM d',' yyyy", locale)

        val day = startDate.dayOfMonth
        return formatter.format(startDate).replaceFirst(Regex("\\b$day\\b"), day.toString())
    }

    /**
     * Formats the given ISO-8601 instant for display in the local time zone.
     */
    fun getFormattedDateAndTime(dateTime: String): String {
        val zone = ZoneId.systemDefault()
        val startDate = Instant.parse(dateTime).atZone(zone)
        val locale = LocalizationManager.getCurrentLocale()
        // The "d" pattern does not pad, so day 5 prints as "5" and the \b regex below matches it
        // as a whole number.
        val formatter = DateTimeFormatter.ofPattern("MMM d',' yyyy | h:mma", locale)

        // Lowercases the marker only where the locale writes it as "AM"/"PM", so "3:07PM" becomes
        // "3:07pm".
        val formatted = formatter.format(startDate).replace("AM", "am").replace("PM", "pm")
        val day = startDate.dayOfMonth
        return formatted.replaceFirst(Regex("\\b$day\\b"), day.toString())
    }

    /**
     * Returns the localized category name based on a predefined Map<String, Int> of categories.
     *
     * Looks up the category (case-insensitive) in [EventManager.categories] and resolves the
     * corresponding localized string resource. Logs an error and returns a fallback label if the
     * category is unknown.
     *
     * @param context Android context used to resolve string resources
     * @return Localized category name or fallback string if category is missing or unknown
     */
    fun getLocalizedCategoryName(context: Context): String {
        // A null or empty category yields "" without logging, unlike an unknown category, which
        // falls back to "other".
        if (category.isNullOrEmpty()) return ""

        // Any exception, such as a missing string resource, yields "" rather than propagating.
        return try {
            // Keys in EventManager.categories must be lowercase to be found, because the category
            // is lowercased before lookup.
            val key = category.lowercase()
            val resId = EventManager.categories[key]

            if (resId != null) {
                context.getString(resId)
            } else {
                Log.e(tag, "getLocalizedCategoryName(): Unknown category: $category", null)
                context.getString(R.string.events_category_other)
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Returns the localized status label (Live, Upcoming, or Past) based on current time.
     */
    fun getLocalizedStatus(context: Context): String {
        val zone = ZoneId.systemDefault()
        val startDate = Instant.parse(startsAt).atZone(zone)
        val endDate = Instant.parse(endsAt).atZone(zone)
        val currentDateTime: ZonedDateTime = ZonedDateTime.now(zone)

        return when {
            // Live is checked first, and both bounds are inclusive, so at exactly startsAt or
            // endsAt the event counts as live, not upcoming or past.
            !currentDateTime.isBefore(startDate) && !currentDateTime.isAfter(endDate) -> {
                context.getString(R.string.events_status_live)
            }
            currentDateTime.isBefore(startDate) -> {
                context.getString(R.string.events_status_upcoming)
            }
            currentDateTime.isAfter(endDate) -> {
                context.getString(R.string.events_status_past)
            }
            else -> {
                context.getString(R.string.events_status_past)
            }
        }
    }

    /**
     * Checks if the event is followed by the current user, fetching the entry when no interest is cached.
     */
    fun isFollowed(callback: (Boolean) -> Unit) {
        val calendarUserInterest = userInterest
        // A cached interest answers synchronously. The fetched interest is never stored back,
        // because userInterest is a val, so later calls fetch again.
        if (calendarUserInterest != null) {
            callback(calendarUserInterest.isFollowing)
        } else {
            EventManager.fetchGroupCalendarEntry(
                { entry: CalendarEntry? ->
                    if (entry != null) {
                        val interest = entry.userInterest
                        if (interest != null) {
                            callback(interest.isFollowing)
                        } else {
                            // A fetched entry without interest data counts as not followed.
                            callback(false)
                        }
                    } else {
                        callback(false)
                    }
                },
                ownerId,
                id
            )
        }
    }

    /**
     * Whether the current time is between start and end (inclusive).
     */
    fun isLive(): Boolean {
        val zone = ZoneId.systemDefault()
        val startDate = Instant.parse(startsAt).atZone(zone)
        val endDate = Instant.parse(endsAt).atZone(zone)
        val currentDateTime: ZonedDateTime = ZonedDateTime.now(zone)
        return !currentDateTime.isBefore(startDate) && !currentDateTime.isAfter(endDate)
    }

    /**
     * Whether the event has already ended.
     */
    fun isPast(): Boolean {
        val zone = ZoneId.systemDefault()
        val endDate = Instant.parse(endsAt).atZone(zone)
        // The comparison is strict, so at exactly endsAt isPast is false while isLive is true.
        return ZonedDateTime.now(zone).isAfter(endDate)
    }

    /**
     * Whether the event is scheduled to start in the future.
     */
    fun isUpcoming(): Boolean {
        val zone = ZoneId.systemDefault()
        val startDate = Instant.parse(startsAt).atZone(zone)
        // At exactly startsAt this is false, and isLive is true.
        return ZonedDateTime.now(zone).isBefore(startDate)
    }

    /**
     * Returns the event's status based on its start and end timestamps.
     */
    fun getStatus(): Status {
        val zone = ZoneId.systemDefault()
        val startDate = Instant.parse(startsAt).atZone(zone)
        val endDate = Instant.parse(endsAt).atZone(zone)
        val currentDateTime = ZonedDateTime.now(zone)

        return when {
            // This follows the same ordering as getLocalizedStatus, so the two always agree for
            // the same instant.
            !currentDateTime.isBefore(startDate) && !currentDateTime.isAfter(endDate) -> Status.LIVE
            currentDateTime.isBefore(startDate) -> Status.UPCOMING
            currentDateTime.isAfter(endDate) -> Status.PAST
            else -> Status.UNKNOWN
        }
    }
}
