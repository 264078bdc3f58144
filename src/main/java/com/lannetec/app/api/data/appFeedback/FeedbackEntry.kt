package com.lannetec.app.api.data.appFeedback

import T6.b_2

data class FeedbackEntry(
    @b_2("sentiment") val sentiment: String,
    @b_2("feedback") val feedback: List<String>? = null,
    @b_2("text") val text: String? = null,
    @b_2("allowContact") val allowContact: Boolean? = null,
    @b_2("id") val id: String? = null,
    @b_2("userId") val userId: String? = null,
    @b_2("createdAt") val createdAt: String? = null,
    @b_2("updatedAt") val updatedAt: String? = null,
) {
    /**
     * Instance member, so a receiver entry is needed, but none of its fields carry over; id,
     * userId and timestamps stay null.
     */
    fun createPositiveFeedback(text: String, feedback: List<String>, allowContact: Boolean): FeedbackEntry = FeedbackEntry(
        sentiment = "positive",
        text = text,
        feedback = feedback,
        allowContact = allowContact
    )

    /**
     * Same shape as the positive builder; only the sentiment value differs.
     */
    fun createNegativeFeedback(text: String, feedback: List<String>, allowContact: Boolean): FeedbackEntry = FeedbackEntry(
        sentiment = "negative",
        text = text,
        feedback = feedback,
        allowContact = allowContact
    )

    companion object
}
