/*
 * Lets the host react after the options sheet successfully changes the calendar.
 */
package com.lannetec.app.ui.sections.events

interface EventOptionsListener {
    fun onCalendarChanged()
}
