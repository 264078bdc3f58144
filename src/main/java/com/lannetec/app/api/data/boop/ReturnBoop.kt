/*
 * Wraps a Boop under the JSON key data, null when absent.
 */
package com.lannetec.app.api.data.boop

import com.google.gson.annotations.SerializedName

data class ReturnBoop(
    @SerializedName("data") val data: Boop? = null,
)
