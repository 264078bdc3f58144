package com.lannetec.app.api.data.invites

import T6.b_2

/**
 * Wraps a single slot number under the key requestSlot.
 */
class InviteRequestSlot(@field:b_2("requestSlot") val requestSlot: Int)
