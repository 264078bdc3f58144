/*
 * Decides from the user's latest feedback entry whether the review eligibility check should run
 * again. A missing entry, or a negative one at least 180 days old, hands off to
 * ReviewPromptManager.checkEligibility. A positive entry, a newer negative one, or any other
 * sentiment only logs and stops. The object is itself the function that receives the nullable
 * entry, so it can be passed straight in as a callback.
 */
package app.review

import app.files.Logger
import com.lannetec.app.api.data.appFeedback.FeedbackEntry
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date

internal object PreviousFeedbackHandler : (FeedbackEntry?) -> Unit {
    override fun invoke(feedbackEntry: FeedbackEntry?) {
        if (feedbackEntry != null) {
            Logger.info(ReviewPromptManager.TAG, "Previous feedback found, determining next steps...")
            if (feedbackEntry.sentiment == "positive") {
                Logger.info(ReviewPromptManager.TAG, "User sentiment was positive, so we will not prompt them again")
                return
            } else {
                if (feedbackEntry.sentiment == "negative") {
                    Logger.info(ReviewPromptManager.TAG, "User sentiment was negative, checking for re-prompt eligibility...")
                    // A negative entry with a null createdAt throws a NullPointerException here,
                    // before any date check runs.
                    val createdAt = feedbackEntry.createdAt!!
                    Logger.info("DateTimeHelpers", "parseDate(dateString=$createdAt)")
                    // A 10 character date is a plain "yyyy-MM-dd" date, anything else an ISO instant
                    val formatter = if (createdAt.length == 10) {
                        DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    } else {
                        DateTimeFormatter.ISO_INSTANT
                    }
                    val instant = if (createdAt.length == 10) {
                        // A date-only value counts from midnight UTC of that day, so its age is
                        // measured from the start of that UTC day.
                        LocalDate.from(formatter.parse(createdAt)).atStartOfDay().atZone(ZoneOffset.UTC).toInstant()
                    } else {
                        // Any other length is parsed as an ISO instant, and text that fits neither
                        // form throws a DateTimeParseException out of this handler.
                        Instant.from(formatter.parse(createdAt))
                    }
                    // 180 days is 15,552,000,000 ms, and the comparison is inclusive: an entry
                    // exactly 180 days old qualifies, while one 179 days old does not.
                    if (System.currentTimeMillis() - Date.from(instant).time >= java.util.concurrent.TimeUnit.DAYS.toMillis(180)) {
                        Logger.info(ReviewPromptManager.TAG, "User is eligible to be re-prompted")
                        ReviewPromptManager.checkEligibility()
                        return
                    } else {
                        Logger.info(ReviewPromptManager.TAG, "User is not eligible to be re-prompted yet")
                        return
                    }
                }
                // Reached for any sentiment other than "positive" or "negative", including null,
                // which the message prints as "null".
                Logger.warn(ReviewPromptManager.TAG, "User sentiment is " + feedbackEntry.sentiment + ", so we will not prompt them again")
                return
            }
        }
        // A null entry means the user never gave feedback, so the eligibility check runs right
        // away.
        Logger.info(ReviewPromptManager.TAG, "No previous feedback found")
        ReviewPromptManager.checkEligibility()
    }
}
