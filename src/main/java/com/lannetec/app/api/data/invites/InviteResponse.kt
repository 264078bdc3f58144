/*
 * Reply body with a responseSlot whose rsvp defaults to true when built from Kotlin.
 */
package com.lannetec.app.api.data.invites

import com.google.gson.annotations.SerializedName

class InviteResponse(
    @field:SerializedName("responseSlot")
    val responseSlot: Int,
    @field:SerializedName("rsvp")
    val rsvp: Boolean = true,
)
