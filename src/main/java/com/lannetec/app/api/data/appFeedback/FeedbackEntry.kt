/*
 * Models one app-feedback record mapped by Gson, where sentiment is always set and every other
 * field is optional. The two helpers build a new entry with a fixed sentiment string plus text,
 * feedback tags and contact consent, and leave id, userId and timestamps null.
 */
package com.lannetec.app.api.data.appFeedback

import com.google.gson.annotations.SerializedName

data class FeedbackEntry(
    @SerializedName("sentiment") val sentiment: String,
    @SerializedName("feedback") val feedback: List<String>? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("allowContact") val allowContact: Boolean? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
) {
    /**
     * These are instance methods, so a caller needs an entry to call them on, yet the receiver's
     * own fields are ignored and the result holds only "positive" and the passed values.
     */
    fun createPositiveFeedback(text: String, feedback: List<String>, allowContact: Boolean): FeedbackEntry = FeedbackEntry(
        sentiment = "positive",
        text = text,
        feedback = feedback,
        allowContact = allowContact
    )

    fun createNegativeFeedback(text: String, feedback: List<String>, allowContact: Boolean): FeedbackEntry = FeedbackEntry(
        sentiment = "negative",
        text = text,
        feedback = feedback,
        allowContact = allowContact
    )

    companion object
}
