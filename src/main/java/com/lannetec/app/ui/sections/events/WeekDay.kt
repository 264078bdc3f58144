/*
 * Holds one day slot of a week view: its index, a day number that can change, the views that
 * display it, and a mutable list of that day's calendar entries.
 */
package com.lannetec.app.ui.sections.events

import android.widget.ImageView
import android.widget.TextView
import com.lannetec.app.api.data.events.CalendarEntry

data class WeekDay(
    val index: Int,
    var dayOfMonth: Int,
    val dayLetterText: TextView,
    val dayOfMonthText: TextView,
    val eventCountText: TextView,
    val eventCountBackground: ImageView,
    val highlightImage: ImageView,
    val backgroundImage: ImageView,
    val events: MutableList<CalendarEntry>,
)
