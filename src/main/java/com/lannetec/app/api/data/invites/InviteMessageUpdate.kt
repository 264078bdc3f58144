/*
 * Request body that Gson sends as a single message key.
 */
package com.lannetec.app.api.data.invites

import com.google.gson.annotations.SerializedName

class InviteMessageUpdate(@field:SerializedName("message") val message: String)
