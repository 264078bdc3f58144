package daypicker

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannetec.app.ui.sections.events.EventTabListAdapter
import com.lannetec.app.ui.sections.events.EventTabListFragment

/**
 * A day of the events tab's week strip: scrolls the list to that day's header; a day without
 * events leaves the list where it is.
 */
class DayClickListener(@JvmField val fragment: EventTabListFragment, @JvmField val day: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val list = fragment.binding?.eventList ?: return
        val adapter = list.adapter as? EventTabListAdapter
        val firstEvent = fragment.weekDays[day].events.firstOrNull()
        val position = if (adapter != null && firstEvent != null) adapter.items.indexOf(firstEvent) else -1
        if (position >= 0) {
            val target = if (position > 0 && adapter!!.items[position - 1] is String) position - 1 else position
            (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(target, 0)
        }
    }
}
