/*
 * Gson-mapped holder whose single "accepted" flag defaults to true unless false is passed.
 */
package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName

data class AcceptTiliaTOS(
    @SerializedName("accepted") val accepted: Boolean = true,
)
