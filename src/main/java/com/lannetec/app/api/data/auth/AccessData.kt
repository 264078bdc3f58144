/*
 * Holds a token response mapped by Gson with every field nullable; implementing Serializable lets
 * it travel through Java serialization.
 */
package com.lannetec.app.api.data.auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccessData(
    @SerializedName("accessToken") val accessToken: String?,
    @SerializedName("expiresIn") val expiresIn: Int?,
    @SerializedName("scope") val scope: String?,
    @SerializedName("tokenType") val tokenType: String?,
) : Serializable
