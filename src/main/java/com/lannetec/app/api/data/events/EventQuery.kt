package com.lannetec.app.api.data.events

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable
import java.util.ArrayList

/**
 * results is a concrete ArrayList, not a List. hasNext reports whether more results follow.
 */
data class EventQuery(
    @JsonFieldName("hasNext")
    val hasNext: Boolean,
    @JsonFieldName("results")
    val results: ArrayList<CalendarEntry>,
    @JsonFieldName("totalCount")
    val totalCount: Int
) : Serializable
