/*
 * Gson model carrying one nullable provisionalId string from a JSON body.
 */
package com.lannetec.app.api.data.auth.steam

import com.google.gson.annotations.SerializedName

data class SteamProvisionalId (
    @SerializedName("provisionalId")
    val provisionalId: String?
)
