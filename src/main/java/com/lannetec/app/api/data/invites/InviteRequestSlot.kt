/*
 * Request body holding one integer, which Gson sends under the requestSlot key.
 */
package com.lannetec.app.api.data.invites

import com.google.gson.annotations.SerializedName

class InviteRequestSlot(@field:SerializedName("requestSlot") val requestSlot: Int)
