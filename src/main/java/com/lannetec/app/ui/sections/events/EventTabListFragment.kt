/*
 * Shows a week-by-week calendar of events for one user or group, whose id comes from the "ownerId"
 * fragment argument. onCreateView builds the binding and seven day cells, then reloadEvents starts
 * a paged fetch. Each page comes back through onEventsLoaded, which merges it into the shared
 * events list and then either asks loadPageOfEvents for the next page or, on the last page, calls
 * updateWeekDays. updateWeekDays turns the cached events and weekOffset into the month header, the
 * day cells and a RecyclerView of day headers and events, without fetching. onDestroyView drops
 * the binding and cached events, so a later onCreateView rebuilds everything.
 */
package com.lannetec.app.ui.sections.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.FragmentEventTabListBinding
import kotlinx.coroutines.launch
import refresh.TabRefreshListener
import app.files.Logger
import app.events.EventManager
import app.events.GetUserEventsListContinuation
import app.ui.clicks.FragmentClickListener
import app.ui.clicks2.ViewClickListener
import daypicker.DayClickListener
import analytics.AmplitudeWrapper
import scrolling.ScrollToTopAware
import androidx.core.content.ContextCompat
import retrofit2.Call
import com.lannetec.app.R
import com.lannetec.app.api.data.events.CalendarEntry
import com.lannetec.app.api.data.events.EventQuery
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar

/**
 * Implements ScrollToTopAware through scrollToTop, which returns both the list and the visible
 * week to the current week.
 */
class EventTabListFragment : Fragment(), ScrollToTopAware {
    /**
     * Non-null between a completed onCreateView and onDestroyView; updateWeekDays force-unwraps it
     * and would throw if called while the view is destroyed.
     */
    internal var binding: FragmentEventTabListBinding? = null
    /**
     * Set when reloadEvents starts a fetch and cleared by onEventsLoaded on each page;
     * reloadEvents returns without doing anything while it is true.
     */
    private var loadingInProgress = false
    /**
     * Its "usr_" prefix selects the user fetch path, the "user" page name and the adapter's group
     * icon; any other value is fetched as a group.
     */
    private var ownerId: String? = null
    internal var weekOffset = 0 // 0 = current week, 1 = next week, etc.
    /**
     * Paging offset sent with each fetch; reloadEvents resets it to 0 and each page reporting
     * hasNext adds 100, so the third page is requested at offset 200.
     */
    private var eventOffset = 0
    private val logTag = "EventTabListFragment"
    /**
     * Each non-null call here is cancelled, and the list emptied, in onDestroyView.
     */
    private val pendingCalls: MutableList<Call<*>?> = ArrayList()
    /**
     * Seven entries in the same order as the day cells in the container, filled by index from the
     * first day of the week in updateWeekDays.
     */
    internal val weekDays = ArrayList<WeekDay>()
    /**
     * Standalone month name plus year in the activity's first configured locale; updateWeekDays
     * compares two of these strings to detect a week that crosses months.
     */
    private val monthFormat =
        SimpleDateFormat(
            "LLLL yyyy",
            NativeAndroidLayerApplication.ApplicationAccessor.getInstance().mainActivity.resources.configuration.locales[0]
        )
    /**
     * Events gathered over all pages of the current load, kept unique by id; updateWeekDays
     * filters this list per week, so changing week needs no new fetch.
     */
    private val events = ArrayList<CalendarEntry>()
    /**
     * Cell backgrounds for days without and with events, loaded from the main activity when the
     * fragment is constructed.
     */
    private val defaultDayBackground =
        ContextCompat.getDrawable(NativeAndroidLayerApplication.ApplicationAccessor.getInstance().mainActivity, 2131231988)
    private val eventDayBackground =
        ContextCompat.getDrawable(NativeAndroidLayerApplication.ApplicationAccessor.getInstance().mainActivity, 2131231989)
    /**
     * Lets updateWeekDays jump to the first live or upcoming event once per fragment instance; the
     * first call clears it whether or not a scroll happens.
     */
    private var initialScrollPending = true

    /**
     * Returns the existing root while the binding is still held; otherwise it inflates the layout,
     * checks each required view and builds the binding by hand.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.log(logTag, "onCreateView()")
        if (binding != null) {
            return binding!!.root
        }
        val root = inflater.inflate(R.layout.fragment_event_tab_list, container, false)
        // viewId always holds the ID looked up last, so when a check below fails the exception at
        // the end names the first missing view.
        var viewId = R.id.event_list
        val eventList = root.findViewById<RecyclerView>(viewId)
        if (eventList != null) {
            viewId = R.id.next_week_button
            val nextWeekButton = root.findViewById<ImageView>(viewId)
            if (nextWeekButton != null) {
                viewId = R.id.no_events_text
                val noEventsText = root.findViewById<TextView>(viewId)
                if (noEventsText != null) {
                    viewId = R.id.previous_week_button
                    val previousWeekButton = root.findViewById<ImageView>(viewId)
                    if (previousWeekButton != null) {
                        viewId = R.id.swipeRefresh
                        val swipeRefresh = root.findViewById<SwipeRefreshLayout>(viewId)
                        if (swipeRefresh != null) {
                            viewId = R.id.week_days_container
                            val weekDaysContainer = root.findViewById<LinearLayout>(viewId)
                            if (weekDaysContainer != null) {
                                viewId = R.id.week_days_header
                                if (root.findViewById<LinearLayout>(viewId) != null) {
                                    viewId = R.id.week_range_start
                                    val weekRangeStart = root.findViewById<TextView>(viewId)
                                    if (weekRangeStart != null) {
                                        viewId = R.id.week_range_end
                                        val weekRangeEnd = root.findViewById<TextView>(viewId)
                                        if (weekRangeEnd != null) {
                                            viewId = R.id.week_range_month
                                            val weekRangeMonth = root.findViewById<TextView>(viewId)
                                            if (weekRangeMonth != null) {
                                                val binding = FragmentEventTabListBinding(
                                                    (root as ConstraintLayout),
                                                    eventList,
                                                    nextWeekButton,
                                                    noEventsText,
                                                    previousWeekButton,
                                                    swipeRefresh,
                                                    weekDaysContainer,
                                                    weekRangeStart,
                                                    weekRangeEnd,
                                                    weekRangeMonth)
                                                this.binding = binding
                                                val args = this.arguments
                                                // A missing argument leaves ownerId null, which
                                                // skips tracking here and makes reloadEvents do
                                                // nothing.
                                                this.ownerId = args?.getString("ownerId")

                                                // Track page view
                                                ownerId?.let { ownerIdValue ->
                                                    when {
                                                        // An id with neither prefix sends no page-view
                                                        // event.
                                                        ownerIdValue.startsWith("usr_") -> {
                                                            AmplitudeWrapper.trackEvent(
                                                                65,
                                                                mapOf(
                                                                    AmplitudeWrapper.EventProperty.SOURCE_ID to ownerIdValue,
                                                                    AmplitudeWrapper.EventProperty.PAGENAME to "user"
                                                                )
                                                            )
                                                        }
                                                        ownerIdValue.startsWith("grp_") -> {
                                                            AmplitudeWrapper.trackEvent(
                                                                65,
                                                                mapOf(
                                                                    AmplitudeWrapper.EventProperty.SOURCE_ID to ownerIdValue,
                                                                    AmplitudeWrapper.EventProperty.PAGENAME to "group"
                                                                )
                                                            )
                                                        }
                                                    }
                                                }

                                                // Scrolling is handled by the list itself rather
                                                // than passed to a parent, and fixed size tells
                                                // RecyclerView that its own size does not depend on
                                                // adapter contents.
                                                binding.eventList.setNestedScrollingEnabled(false)
                                                binding.eventList.setHasFixedSize(true)
                                                // The empty message stays until the first completed
                                                // load lets updateWeekDays decide between it and the
                                                // list.
                                                binding.noEventsText.setVisibility(View.VISIBLE)
                                                binding.swipeRefresh.setOnRefreshListener(
                                                    TabRefreshListener(
                                                        6,
                                                        this))
                                                binding.previousWeekButton.setOnClickListener(
                                                    ViewClickListener(
                                                        11,
                                                        this))
                                                binding.nextWeekButton.setOnClickListener(
                                                    FragmentClickListener(
                                                        11,
                                                        this))

                                                // Initialize week days in the container
                                                weekDays.clear()
                                                // Clearing both the list and the container keeps
                                                // weekDays entry i matched to the i-th child view.
                                                binding.weekDaysContainer.removeAllViews()

                                                // Each DayClickListener gets the cell index i, the
                                                // same index the cell has in weekDays.
                                                for (i in 0 until 7) {
                                                    // Uses the fragment's own layoutInflater with the
                                                    // container only for layout params; the view is
                                                    // attached explicitly on the next line.
                                                    val dayLayout = layoutInflater.inflate(
                                                            R.layout.week_day_item,
                                                            binding.weekDaysContainer,
                                                            false)
                                                    binding.weekDaysContainer.addView(dayLayout)
                                                    dayLayout.setOnClickListener(
                                                        DayClickListener(
                                                            this,
                                                            i))

                                                    // The !! calls throw at once if the day-cell layout
                                                    // lacks any of these views.
                                                    val dayLetterTextView = dayLayout.findViewById<TextView>(R.id.weekday_letter)!!
                                                    val dayOfMonthTextView =
                                                        dayLayout.findViewById<TextView>(R.id.day_number)!!
                                                    val eventCountTextView =
                                                        dayLayout.findViewById<TextView>(R.id.event_count)!!
                                                    val eventCountImageView =
                                                        dayLayout.findViewById<ImageView>(R.id.event_count_background)!!
                                                    val highlightImageView =
                                                        dayLayout.findViewById<ImageView>(R.id.day_outline)!!
                                                    val backgroundImageView =
                                                        dayLayout.findViewById<ImageView>(R.id.day_background)!!
                                                    val events = ArrayList<CalendarEntry>()
                                                    // dayOfMonth starts at 0 and the events list starts
                                                    // empty; updateWeekDays sets the real day and fills
                                                    // the list.
                                                    val weekDay = WeekDay(
                                                        i,
                                                        0,
                                                        dayLetterTextView,
                                                        dayOfMonthTextView,
                                                        eventCountTextView,
                                                        eventCountImageView,
                                                        highlightImageView,
                                                        backgroundImageView,
                                                        events)
                                                    weekDays.add(weekDay)
                                                }
                                                // The day cells keep their placeholder values until
                                                // the last page arrives and updateWeekDays runs.
                                                reloadEvents()
                                                return binding.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(viewId))
    }

    /**
     * Detaches the listeners that hold this fragment, releases the binding, cancels tracked calls
     * and empties the event cache.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(logTag, "onDestroyView()")
        binding?.let { binding ->
            binding.swipeRefresh.setOnRefreshListener(null)
            binding.previousWeekButton.setOnClickListener(null)
            binding.nextWeekButton.setOnClickListener(null)
            this.binding = null
        }
        val iterator: MutableIterator<Call<*>?> = pendingCalls.iterator()
        while (iterator.hasNext()) {
            iterator.next()?.cancel()
        }
        pendingCalls.clear()
        // weekOffset and initialScrollPending are left as they are, so a recreated view reloads
        // into the same week and does not scroll automatically again.
        events.clear()
    }

    /**
     * Does nothing without an owner, without a view or while a fetch is marked in progress;
     * otherwise it empties the shown adapter at once, so old rows disappear during the fetch.
     */
    internal fun reloadEvents() {
        if (ownerId != null && !loadingInProgress) {
            binding?.let { binding ->
                loadingInProgress = true
                if (binding.eventList.adapter != null) {
                    // The cast expects the EventTabListAdapter that updateWeekDays installs.
                    var adapter = binding.eventList.adapter as EventTabListAdapter
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                }
                // The stored events are cleared here, so the reload starts from the server's
                // current events.
                eventOffset = 0
                events.clear()
                loadPageOfEvents()
            }
        }
    }

    /**
     * Requests one page at eventOffset; ownerId!! relies on both callers having checked ownerId
     * for null. Each path reports back to onEventsLoaded, which chains further pages.
     */
    private fun loadPageOfEvents() {
        val currentOwnerId = ownerId!!
        if (currentOwnerId.startsWith("usr_")) {
            Logger.log(logTag, "Loading user events for $ownerId, offset $eventOffset")
            val continuation = GetUserEventsListContinuation({ query -> onEventsLoaded(this, query) }, eventOffset)
            // The user path runs its continuation in the main activity's coroutine scope and
            // passes that scope to it.
            MainActivity.mainActivityScope.launch { continuation.invoke(this) }
        } else {
            Logger.log(logTag, "Loading group events for $ownerId, offset $eventOffset")
            // Every owner without the "usr_" prefix, including one with neither prefix, goes to
            // the group fetch.
            EventManager.fetchGroupCalendarEntries(eventOffset, { query -> onEventsLoaded(this, query) }, currentOwnerId)
        }
    }

    /**
     * Rebuilds the header, the seven cells and the list for the week newWeekOffset weeks from
     * today, using only the cached events.
     */
    internal fun updateWeekDays(newWeekOffset: Int) {
        weekOffset = newWeekOffset
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.WEEK_OF_YEAR, weekOffset)
        // Moves from today by whole weeks, then to the locale's first day of that week; with
        // Monday first, a Wednesday today and offset 1, it lands on next week's Wednesday and then
        // on that week's Monday.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)

        // Get start and end of the week
        val weekStart = calendar.clone() as Calendar
        // Both copies keep the current time of day; weekEnd is six days later, the last day of the
        // same week.
        val weekEnd = calendar.clone() as Calendar
        weekEnd.add(Calendar.DAY_OF_WEEK, 6)

        // Format month names for start and end of the week
        val startMonth = monthFormat.format(weekStart.time)
        val endMonth = monthFormat.format(weekEnd.time)
        // The year is part of the text, so a week crossing a year also counts as two months; a
        // week from the 29th of one month to the 4th of the next shows start and end labels
        // instead of the single month label.
        val isSameMonth = startMonth == endMonth

        // Update the TextViews in the binding
        binding!!.weekRangeStart.setVisibility(if (!isSameMonth) View.VISIBLE else View.GONE)
        binding!!.weekRangeEnd.setVisibility(if (!isSameMonth) View.VISIBLE else View.GONE)
        binding!!.weekRangeMonth.setVisibility(if (!isSameMonth) View.GONE else View.VISIBLE)
        binding!!.weekRangeStart.setText(startMonth)
        binding!!.weekRangeEnd.setText(endMonth)
        binding!!.weekRangeMonth.setText(startMonth)

        // calendar still sits on the week's first day and advances one day for every cell after
        // the first, so cell i shows day i of the week.
        weekDays.forEachIndexed { index, weekDay ->
            if (index > 0) {
                calendar.add(Calendar.DAY_OF_WEEK, 1)
            }
            val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]

            // Update the TextViews
            weekDay.dayLetterText.setText(
                when (calendar[Calendar.DAY_OF_WEEK]) {
                // The letter comes from the actual weekday, so the labels follow the locale's
                // first day of the week instead of a fixed order.
                Calendar.MONDAY -> getString(R.string.mo)
                Calendar.TUESDAY -> getString(R.string.tu)
                Calendar.WEDNESDAY -> getString(R.string.we)
                Calendar.THURSDAY -> getString(R.string.th)
                Calendar.FRIDAY -> getString(R.string.fr)
                Calendar.SATURDAY -> getString(R.string.sa)
                Calendar.SUNDAY -> getString(R.string.su)
                else -> ""
            })

            // Stored so events can later be matched to this cell by day of month.
            weekDay.dayOfMonth = dayOfMonth
            weekDay.dayOfMonthText.setText(dayOfMonth.toString())

            // Check if the current day is today
            val today = Calendar.getInstance()
            // Compared field by field against a fresh Calendar, so the time of day plays no part.
            val isToday = calendar[Calendar.YEAR] == today[Calendar.YEAR] && calendar[Calendar.MONTH] == today[Calendar.MONTH] && calendar[Calendar.DAY_OF_MONTH] == today[Calendar.DAY_OF_MONTH]
            weekDay.highlightImage.setVisibility(if (isToday) View.VISIBLE else View.GONE)
            // Each cell is reset to the plain background and an empty events list before the
            // events are assigned below.
            weekDay.backgroundImage.setImageDrawable(defaultDayBackground)
            weekDay.events.clear()
        }

        // Filter events to display only those that are within the current week
        val zoneId = ZoneId.systemDefault()
        // Keeps events that start between midnight of the first day and 23:59:59 of the last day
        // in the default zone; endsAt is parsed but not used to decide, so an event that begins
        // before the week is not shown, and a timestamp Instant.parse cannot read throws here.
        val eventsToDisplay = events.filter { event ->
            val startTime = Instant.parse(event.startsAt).atZone(zoneId)
            val endTime = Instant.parse(event.endsAt).atZone(zoneId)
            val currentWeekStart = ZonedDateTime.ofInstant(Instant.ofEpochMilli(weekStart.timeInMillis), zoneId).withHour(0).withMinute(0).withSecond(0).withNano(0)
            val currentWeekEnd = ZonedDateTime.ofInstant(Instant.ofEpochMilli(weekEnd.timeInMillis), zoneId).withHour(23).withMinute(59).withSecond(59)

            // Event is in the current week if it starts within the week range
            startTime.compareTo(currentWeekStart) >= 0 && startTime.compareTo(currentWeekEnd) <= 0
        }.sortedWith { event1, event2 ->
            val startTime1 = Instant.parse(event1.startsAt).atZone(zoneId)
            val startTime2 = Instant.parse(event2.startsAt).atZone(zoneId)
            startTime1.compareTo(startTime2)
        }

        // Check if there are events to display
        if (eventsToDisplay.isEmpty()) {
            // Show the no-events message
            Logger.log(logTag, "No events to display for week offset $weekOffset")
            binding!!.noEventsText.setVisibility(View.VISIBLE)
            binding!!.eventList.setVisibility(View.GONE)
        } else {
            Logger.log(logTag, "Displaying ${eventsToDisplay.size} events for week offset $weekOffset")

            // Show the event list
            binding!!.noEventsText.setVisibility(View.GONE)
            binding!!.eventList.setVisibility(View.VISIBLE)

            // Group events by day and insert headers
            var previousDayHeader: String? = null
            val items = ArrayList<Any>()

            // Builds a flat list of String day headers and CalendarEntry rows; three events on two
            // days give header, event, event, header, event.
            eventsToDisplay.forEach { event ->
                val dayHeader = event.getEventDayHeader(requireContext())

                // Add header if this is the first event of a new day
                if (dayHeader != previousDayHeader) {
                    items.add(dayHeader)
                    previousDayHeader = dayHeader
                }

                // Add event to calendar days
                val eventDate = Instant.parse(event.startsAt).atZone(zoneId)
                val dayOfMonth = eventDate.dayOfMonth
                // Day of month is unique within seven consecutive days, and every event here
                // starts inside the week, so this finds that event's cell.
                val weekDay = weekDays.find { it.dayOfMonth == dayOfMonth }
                weekDay?.let { day ->
                    if (day.events.isEmpty()) {
                        day.backgroundImage.setImageDrawable(eventDayBackground)
                    }
                    day.events.add(event)
                }

                // Add event
                items.add(event)
            }

            Logger.log(logTag, "Total items (including headers): ${items.size}")

            // Always use vertical layout
            val layoutManager = LinearLayoutManager(requireContext())
            binding!!.eventList.setLayoutManager(layoutManager)

            // Use EventTabListAdapter directly for a single RecyclerView
            val adapter = EventTabListAdapter(items)
            // The group icon is shown when the list belongs to a user.
            adapter.showGroupIcon = ownerId!!.startsWith("usr_")

            binding!!.eventList.setAdapter(adapter)
        }

        // Update event count indicators
        weekDays.forEach { day ->
            val hasEvents = day.events.isNotEmpty()
            // A cell holding two events shows the badge with 2; a cell with none hides the badge
            // and clears its text.
            val backgroundImageView = day.eventCountBackground
            val eventTextView = day.eventCountText

            if (hasEvents) {
                backgroundImageView.setVisibility(View.VISIBLE)
                eventTextView.setVisibility(View.VISIBLE)
                eventTextView.setText(day.events.size.toString())
            } else {
                backgroundImageView.setVisibility(View.GONE)
                eventTextView.setVisibility(View.GONE)
                eventTextView.setText("")
            }
        }

        // Scroll to the first upcoming or live event after adapter is set
        if (initialScrollPending) {
            initialScrollPending = false
            // The flag is already cleared, so when no EventTabListAdapter is set yet, for example
            // because the first week shown had no events, the automatic scroll is never tried
            // again.
            val adapter = binding?.eventList?.adapter as? EventTabListAdapter ?: return
            val items = adapter.items
            // Finds the first event that is live or upcoming; everything before it is a past event
            // or a header.
            val firstLivePosition = items.indexOfFirst { item ->
                item is CalendarEntry && (item.isLive() || item.isUpcoming())
            }
            if (firstLivePosition >= 0) {
                // Find the preceding day header
                val headerPosition = items.subList(0, firstLivePosition).indexOfLast { item ->
                    item is String
                }
                // For items header A, past event, header B, live event, the live event is at 3 and
                // the last String before it is at 2, so the list scrolls to header B and the day
                // title stays visible.
                val targetPosition = if (headerPosition >= 0) headerPosition else firstLivePosition
                Logger.log(logTag, "Scrolling to current/next event at position $targetPosition")
                (binding!!.eventList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(targetPosition, 0)
            }
        }
    }

    /**
     * Does nothing without a view; otherwise it starts a smooth scroll to the top and then
     * switches to the current week through updateWeekDays, which sets a new adapter.
     */
    override fun scrollToTop() {
        val currentBinding = binding ?: return
        currentBinding.eventList.smoothScrollToPosition(0)
        weekOffset = 0
        updateWeekDays(0)
    }

    companion object {
        /**
         * Handles each page result by merging it into the fragment's events, then either
         * requesting the next page or drawing the week; being in the companion, it reaches the
         * fragment only through the passed reference.
         */
        private fun onEventsLoaded(fragment: EventTabListFragment, query: EventQuery?) {
            val binding = fragment.binding
            // A response that arrives after onDestroyView finds binding null and is dropped.
            // loadingInProgress is cleared on every path, including a failed load or a dropped
            // response.
            if (binding != null && fragment.ownerId != null && query != null) {
                fragment.loadingInProgress = false
                // The refresh spinner stops as soon as any page arrives, even when more pages
                // follow.
                binding.swipeRefresh.setRefreshing(false)

                Logger.log(fragment.logTag, "Loaded ${query.results.size} events for ownerId: ${fragment.ownerId}")

                // Add all events directly to our flat list, avoiding duplicates
                for (event in query.results) {
                    // Check if event already exists (by ID)
                    val isDuplicate = fragment.events.any { it.id == event.id }
                    if (!isDuplicate) {
                        fragment.events.add(event)
                    }
                }
                // Pages are requested one after another and the week is drawn only after a page
                // without hasNext, so if a later page comes back null the events already merged
                // stay cached but undrawn.
                if (query.hasNext) {
                    fragment.eventOffset += 100
                    fragment.loadPageOfEvents()
                } else {
                    Logger.log(fragment.logTag, "All events loaded, total: ${fragment.events.size}")
                    // Draws the week currently selected, which need not be the current week.
                    fragment.updateWeekDays(fragment.weekOffset)
                }
            } else {
                // Covers a null query, a null ownerId or a missing binding; events merged from
                // earlier pages stay in the list.
                fragment.loadingInProgress = false
                binding?.swipeRefresh?.setRefreshing(false)
            }
        }
    }
}
