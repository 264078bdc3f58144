package com.lannetec.app.api.data.notes

import T6.b_2

/**
 * Repeats UserNoteRequest's fields and adds id, userId and createdAt, which is kept as a String.
 */
data class UserNoteResponse(
    @b_2("createdAt") val createdAt: String,
    @b_2("id") val id: String,
    @b_2("note") val note: String,
    @b_2("targetUserId") val targetUserId: String,
    @b_2("userId") val userId: String,
)
