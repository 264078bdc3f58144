package com.lannetec.app.api.data.invites

import T6.b_2

/**
 * Carries only the new message text, with no id or slot.
 */
class InviteMessageUpdate(@field:b_2("message") val message: String)
