package com.lannetec.app.api.data.notes

import T6.b_2

/**
 * Both fields are non-null Strings; note is the text attached to targetUserId.
 */
data class UserNoteRequest(
    @b_2("targetUserId") val targetUserId: String,
    @b_2("note") val note: String,
)
