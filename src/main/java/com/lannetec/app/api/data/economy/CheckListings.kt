/*
 * Gson payload carrying the product ids to check under the key productIds.
 */
package com.lannetec.app.api.data.economy

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CheckListings(
    @field:SerializedName("productIds")
    var productIds: List<String>,
) : Serializable
