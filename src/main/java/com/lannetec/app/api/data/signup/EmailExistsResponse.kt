/*
 * Gson reads a reply whose only field is a flag saying whether the user already exists.
 */
package com.lannetec.app.api.data.signup

import com.google.gson.annotations.SerializedName

data class EmailExistsResponse(
    @SerializedName("userExists")
    val userExists: Boolean
)
