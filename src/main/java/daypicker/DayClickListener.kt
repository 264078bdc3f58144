package daypicker

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannetec.app.ui.sections.events.EventTabListAdapter
import com.lannetec.app.ui.sections.events.EventTabListFragment

/**
 * A tap on one day of an events tab's 7-day strip: scrolls the event list to that day's header.
 * A day without events leaves the list where it is.
 */
class DayClickListener(private val fragment: EventTabListFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val list = fragment.binding?.eventList ?: return
        val adapter = list.adapter as? EventTabListAdapter ?: return
        val firstEvent = fragment.weekDays[index].events.firstOrNull() ?: return
        val eventPosition = adapter.items.indexOf(firstEvent)
        if (eventPosition < 0) return
        // The day header sits just above the day's first event.
        val headerPosition = if (eventPosition > 0 && adapter.items[eventPosition - 1] is String) eventPosition - 1 else eventPosition
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(headerPosition, 0)
    }
}
