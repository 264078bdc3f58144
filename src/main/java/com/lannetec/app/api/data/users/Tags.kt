package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName

/**
 * Wraps the JSON "tags" array as one Gson-mapped ArrayList of strings, declared non-null.
 */
data class Tags(
    @field:SerializedName("tags") val tags: ArrayList<String>
)
