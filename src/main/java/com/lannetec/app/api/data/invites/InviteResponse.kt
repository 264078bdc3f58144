package com.lannetec.app.api.data.invites

import T6.b_2

/**
 * Callers that omit rsvp get true, not false.
 */
class InviteResponse(
    @field:b_2("responseSlot")
    val responseSlot: Int,
    @field:b_2("rsvp")
    val rsvp: Boolean = true,
)
