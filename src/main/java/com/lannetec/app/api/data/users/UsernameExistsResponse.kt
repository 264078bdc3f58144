/*
 * Holds two flags from a Gson-mapped reply to a username check.
 */
package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName

data class UsernameExistsResponse(
    @field:SerializedName("userExists") val userExists: Boolean,
    @field:SerializedName("nameOk") val nameOk: Boolean
)
