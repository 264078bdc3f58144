/*
 * Gson maps a JSON page of CalendarEntry results, its hasNext flag and totalCount into this
 * Serializable holder.
 */
package com.lannetec.app.api.data.events

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class EventQuery(
    @SerializedName("hasNext")
    val hasNext: Boolean,
    @SerializedName("results")
    val results: ArrayList<CalendarEntry>,
    @SerializedName("totalCount")
    val totalCount: Int
) : Serializable
