/*
 * Shows one owner's events as a seven-day strip plus a list grouped under date headers, with the
 * owner taken from the "ownerId" argument. onCreateView builds the binding and the day cells, then
 * resetAndReload starts paging. loadPageOfEvents asks for 100 entries at a time, from the
 * followed-calendar endpoint for "usr_" owners or from EventsApi otherwise, and onEventsLoaded
 * merges each page into the shared events list and asks for the next page while hasMore is true.
 * After the last page, updateWeekDays keeps the events that start in the shown week, builds the
 * adapter items and marks the day cells. The binding is null once the view is destroyed, so the
 * async entry points check it and return early.
 */
package com.lannetec.app.fragments.events

import F5.DayClickListener
import F5.WeekNavListener
import T4.FragmentEventTabListBinding
import W3.DrawableUtils
import Y4.ActivityProvider
import Z4.ApiClient
import Z5.AnalyticsReporter
import Z5.EventKey
import a6.ApiCallback
import a6.EventsApi
import a6.EventsCallback
import android.graphics.drawable.Drawable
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
import b6.AppLogger
import com.lannetec.app.R
import com.lannetec.app.api.objects.response.events.Event
import com.lannetec.app.api.objects.response.events.EventsResponse
import e7.ViewLookup
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import l7.Cancelable
import y5.ScrollToTopAware

/**
 * onScrollToTop scrolls the list back to the start and jumps the strip back to the current week.
 */
class EventTabListFragment : Fragment(), ScrollToTopAware {
  private val TAG = "EventTabListFragment"

  /**
   * Null before onCreateView and after onDestroyView, so async callbacks must check it before
   * touching views.
   */
  private var binding: FragmentEventTabListBinding? = null
  /**
   * A "usr_" prefix selects the followed-calendar request and the detail mode of the adapter; any
   * other non-null value takes the EventsApi path.
   */
  private var ownerId: String? = null
  /**
   * Set in resetAndReload and cleared in onEventsLoaded or onDestroyView, so a second refresh is
   * ignored while the first request is out.
   */
  private var loading = false

  // Pagination state
  private var eventOffset = 0
  /**
   * Limits the scroll to the current event to the first updateWeekDays call; onDestroyView does
   * not reset it.
   */
  private var firstUpdate = true
  /**
   * onDestroyView cancels every non-null entry here and then empties the list.
   */
  private val pendingRequests = ArrayList<Cancelable?>()

  /**
   * The number of weeks away from the week that holds today: 0 is the current week and -1 is the
   * week before.
   */
  private var weekOffset = 0
  /**
   * Seven entries in the order their cells were added to the strip; index i matches child i of
   * weekDaysLayout.
   */
  private val weekDays = ArrayList<WeekDay>()
  /**
   * The standalone month name and year in the first configured locale; the start and end of the
   * week are compared in this format to choose one label or two.
   */
  private val dateFormat: SimpleDateFormat

  private val events = ArrayList<Event>()

  /**
   * Loaded from ActivityProvider's context when the fragment is built, so they exist before the
   * fragment is attached.
   */
  private val noEventsDrawable =
      DrawableUtils.getDrawable(ActivityProvider.getInstance().getContext(), R.drawable.no_events)
  private val hasEventsDrawable =
      DrawableUtils.getDrawable(ActivityProvider.getInstance().getContext(), R.drawable.has_events)

  init {
    val activity = ActivityProvider.getInstance().getContext()
    val locale = activity.resources.configuration.locales.get(0)
    this.dateFormat = SimpleDateFormat("LLLL yyyy", locale)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    AppLogger.log(TAG, "EventTabListFragment():onCreateView()")

    // Reuse the binding if the view was already created.
    val existing = binding
    // A second onCreateView while the binding is still held returns the old root; it does not
    // rebuild the day cells or reload.
    if (existing != null) {
      return existing.root
    }
    val root = inflater.inflate(R.layout.fragment_event_tab_list, container, false)

    // Looks up a required child view; the first missing one aborts with its resource name.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findRequired(id: Int): T =
        ViewLookup.findChildViewById(root, id) as T?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    val eventList = findRequired<RecyclerView>(R.id.event_list)
    val nextWeekButton = findRequired<ImageView>(R.id.next_week_button)
    val noEventsText = findRequired<TextView>(R.id.no_events_text)
    val prevWeekButton = findRequired<ImageView>(R.id.prev_week_button)
    val swipeRefresh = findRequired<SwipeRefreshLayout>(R.id.swipe_refresh)
    val weekDaysLayout = findRequired<LinearLayout>(R.id.week_days_layout)
    // Looked up only so that a layout without the week header fails here as well.
    findRequired<LinearLayout>(R.id.week_header)
    val startDateText = findRequired<TextView>(R.id.start_date_text)
    val endDateText = findRequired<TextView>(R.id.end_date_text)
    val singleDateText = findRequired<TextView>(R.id.single_date_text)

    // The last argument selects this layout's variant of the binding.
    binding = FragmentEventTabListBinding(
        root as ConstraintLayout, eventList, nextWeekButton, noEventsText, prevWeekButton,
        swipeRefresh, weekDaysLayout, startDateText, endDateText, singleDateText, 2)

    // Only non-empty ids with a "usr_" or "grp_" prefix send the analytics event; the two calls
    // differ only in PAGENAME.
    this.ownerId = arguments?.getString("ownerId")
    if (ownerId != null && !ownerId!!.isEmpty()) {
      if (ownerId != null && ownerId!!.startsWith("usr_")) {
        val params = mapOf(
          Pair(EventKey.SOURCE_ID, ownerId),
          Pair(EventKey.PAGENAME, "user")
        )
        AnalyticsReporter.logEvent(65, params)
      } else if (ownerId != null && ownerId!!.startsWith("grp_")) {
        val params = mapOf(
          Pair(EventKey.SOURCE_ID, ownerId),
          Pair(EventKey.PAGENAME, "group")
        )
        AnalyticsReporter.logEvent(65, params)
      }
    }

    val b = binding!!

    // Event list
    b.eventList.setNestedScrollingEnabled(false)
    b.eventList.setHasFixedSize(true)

    // Stays shown until updateWeekDays knows whether the week has events.
    b.noEventsText.setVisibility(View.VISIBLE)

    // A pull starts a full reload; onEventsLoaded stops the spinner.
    b.swipeRefresh.setOnRefreshListener {
      resetAndReload()
    }

    b.prevWeekButton.setOnClickListener(
        WeekNavListener(this, 0)
    )

    b.nextWeekButton.setOnClickListener(
        WeekNavListener(this, 1)
    )

    // Cleared first so that rebuilding the view cannot stack a second set of seven cells.
    weekDays.clear()
    b.weekDaysLayout.removeAllViews()

    // Each cell's index goes to DayClickListener and to WeekDay; the letter for each index
    // follows the locale's first weekday.
    for (i in 0..<7) {
      val dayView = layoutInflater.inflate(R.layout.event_week_day_item, b.weekDaysLayout, false)
      b.weekDaysLayout.addView(dayView)

      dayView.setOnClickListener(
          DayClickListener(this, i)
      )

      val dayLetterText = dayView.findViewById<TextView>(R.id.weekday_letter)
      val dayOfMonthText = dayView.findViewById<TextView>(R.id.day_number)
      val eventCountText = dayView.findViewById<TextView>(R.id.event_count)
      val eventCountBackground = dayView.findViewById<ImageView>(R.id.event_count_background)
      val highlightImage = dayView.findViewById<ImageView>(R.id.day_outline)
      val backgroundImage = dayView.findViewById<ImageView>(R.id.day_background)


      // Day of month starts at 0 and the event list starts empty; updateWeekDays fills in both.
      val week = WeekDay(i, 0, dayLetterText, dayOfMonthText, eventCountText, eventCountBackground, highlightImage, backgroundImage, ArrayList<Event>())

      var dayLetter: String? = ""
      when ((Calendar.getInstance().getFirstDayOfWeek() - 1 + i) % 7) {
        0 -> dayLetter = getString(R.string.sunday_letter)
        1 -> dayLetter = getString(R.string.monday_letter)
        2 -> dayLetter = getString(R.string.tuesday_letter)
        3 -> dayLetter = getString(R.string.wednesday_letter)
        4 -> dayLetter = getString(R.string.thursday_letter)
        5 -> dayLetter = getString(R.string.friday_letter)
        6 -> dayLetter = getString(R.string.saturday_letter)
      }

      week.dayLetterText.setText(dayLetter)

      weekDays.add(week)
    }

    resetAndReload()

    return b.root
  }

  /**
   * Dropping the listeners and the binding makes late callbacks hit the null checks; clearing
   * events means the next view starts with no stored events.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    AppLogger.log(TAG, "EventTabListFragment():onDestroyView()")

    if (binding != null) {
      binding!!.swipeRefresh.setOnRefreshListener(null)
      binding!!.prevWeekButton.setOnClickListener(null)
      binding!!.nextWeekButton.setOnClickListener(null)
      binding = null
    }

    for (cancelable in pendingRequests) {
      cancelable?.cancel()
    }
    pendingRequests.clear()

    loading = false

    events.clear()
  }

  /**
   * Returns at once with no owner, while a load is running or with no view. The events list is
   * emptied here, so the reload starts from the server's current events.
   */
  fun resetAndReload() {
    if (ownerId == null) {
      return
    }
    if (loading) {
      return
    }

    val b = binding ?: return

    loading = true

    if (b.eventList.getAdapter() != null) {
      // updateWeekDays only ever sets an EventTabListAdapter, so this cast holds.
      val adapter = b.eventList.getAdapter() as EventTabListAdapter
      adapter.items.clear()
      adapter.d()
    }

    eventOffset = 0
    events.clear()

    loadPageOfEvents()
  }

  /**
   * Both callers have already checked ownerId, so the !! holds. For "usr_" owners the id is only
   * logged and is not sent with the request.
   */
  fun loadPageOfEvents() {
    val limit = 100

    if (ownerId!!.startsWith("usr_")) {
      AppLogger.log(TAG, "Loading user events for " + ownerId + ", offset " + eventOffset)
      ApiClient.service.getFollowedCalendarEntries(limit, eventOffset)
        .k(ApiCallback(1, EventsCallback(eventOffset) { response -> onEventsLoaded(response) }))
    } else {
      AppLogger.log(TAG, "Loading group events for " + ownerId + ", offset " + eventOffset)
      EventsApi.loadGroupEvents(ownerId!!, limit, eventOffset) { response ->
        onEventsLoaded(response)
      }
    }
  }

  /**
   * A destroyed view returns at once; a null response returns after loading is cleared and the
   * spinner stops.
   */
  fun onEventsLoaded(response: EventsResponse?) {
    val b = binding ?: return

    loading = false
    b.swipeRefresh.setRefreshing(false)

    if (ownerId == null || response == null) {
      return
    }

    AppLogger.log(TAG, "Loaded " + response.results.size + " events for ownerId: " + ownerId)

    // Collect all events not already known.
    for (event in response.results) {
      // Compares ids one by one, so a page of 100 against 250 stored events can take 25,000
      // comparisons.
      var found = false
      for (existingEvent in events) {
        if (existingEvent.id == event.id) {
          found = true
          break
        }
      }
      if (!found) {
        events.add(event)
      }
    }

    // Pages chain one after another: with 250 events, offsets 0, 100 and 200 are fetched, and the
    // last page has hasMore false.
    if (response.hasMore) {
      eventOffset += 100
      loadPageOfEvents()
      return
    }

    AppLogger.log(TAG, "All events loaded, total: " + events.size)

    // Populate the UI.
    updateWeekDays(weekOffset)
  }

  /**
   * Rebuilds the header, the day cells and the list for the chosen week from the events already in
   * memory; it makes no network request.
   */
  fun updateWeekDays(newWeekOffset: Int) {
    this.weekOffset = newWeekOffset

    val calendar = Calendar.getInstance()
    // Moves by whole weeks and then back to the locale's first weekday. For a Sunday-first locale,
    // a Wednesday becomes the Sunday before it, and endDate six days later is the Saturday.
    calendar.add(Calendar.WEEK_OF_YEAR, weekOffset)

    calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek())

    val startDate = calendar.clone() as Calendar
    val endDate = calendar.clone() as Calendar
    endDate.add(Calendar.DAY_OF_WEEK, 6)

    val startDateStr = dateFormat.format(startDate.getTime())
    val endDateStr = dateFormat.format(endDate.getTime())

    // A week that falls inside one month shows one label; a week from the 29th to the 4th shows
    // two month labels.
    val month = startDateStr == endDateStr

    binding!!.startDateText.setVisibility(if (!month) View.VISIBLE else View.GONE)
    binding!!.endDateText.setVisibility(if (!month) View.VISIBLE else View.GONE)
    binding!!.singleDateText.setVisibility(if (!month) View.GONE else View.VISIBLE)

    binding!!.startDateText.setText(startDateStr)
    binding!!.endDateText.setText(endDateStr)
    binding!!.singleDateText.setText(startDateStr)

    val currentDate = calendar.clone() as Calendar

    var i = 0
    for (weekDay in weekDays) {
      if (i > 0) {
        // Every cell after the first is one day later, so the seven cells hold seven days in a
        // row.
        currentDate.add(Calendar.DAY_OF_WEEK, 1)
      }

      weekDay.dayOfMonth = currentDate.get(Calendar.DAY_OF_MONTH)
      weekDay.dayOfMonthText.setText(weekDay.dayOfMonth.toString())

      val today = Calendar.getInstance()
      val isToday = (currentDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)) && (currentDate.get(Calendar.MONTH) == today.get(Calendar.MONTH)) && (currentDate.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH))
      weekDay.highlightImage.setVisibility(if (isToday) View.VISIBLE else View.GONE)

      // Each cell is reset to the no-events drawable and an empty list before events are shared
      // out again.
      weekDay.backgroundImage.setImageDrawable(this.noEventsDrawable)

      weekDay.events.clear()

      i++
    }

    val zoneId = ZoneId.systemDefault()

    val filteredEvents = ArrayList<Event>()
    for (event in events) {
      // Instant.parse needs an ISO-8601 instant such as one ending in "Z" and throws
      // DateTimeParseException for any other form.
      val d = Instant.parse(event.startsAt).atZone(zoneId)
      val end = Instant.parse(event.endsAt).atZone(zoneId)

      // Keep events that start within the current week range.
      val startOfWeek = ZonedDateTime.ofInstant(Instant.ofEpochMilli(startDate.getTimeInMillis()), zoneId).withHour(0).withMinute(0).withSecond(0).withNano(0)
      val endOfWeek = ZonedDateTime.ofInstant(Instant.ofEpochMilli(endDate.getTimeInMillis()), zoneId).withHour(23).withMinute(59).withSecond(59)

      if (d >= startOfWeek && d <= endOfWeek) {
        filteredEvents.add(event)
      }
    }

    // Sort events.
    val sortedEvents =
        filteredEvents.sortedWith({ e1: Event, e2: Event ->
          val s1 =
              Instant.parse(e1.startsAt).atZone(zoneId)
          val s2 =
              Instant.parse(e2.startsAt).atZone(zoneId)
          compareValues(s1, s2)
        })

    if (sortedEvents.isEmpty()) {
      AppLogger.log(TAG, "No events to display for week offset " + weekOffset)

      // With nothing to show, the old adapter stays attached but the list is hidden.
      binding!!.noEventsText.setVisibility(View.VISIBLE)
      binding!!.eventList.setVisibility(View.GONE)
    } else {
      AppLogger.log(
          TAG,
          "Displaying " + sortedEvents.size + " events for week offset " + weekOffset
      )

      binding!!.noEventsText.setVisibility(View.GONE)
      binding!!.eventList.setVisibility(View.VISIBLE)

      // Create the event list with date headers.
      val itemsWithHeaders = ArrayList<Any>()
      var lastDate: String? = null

      for (event in sortedEvents) {
        val dateKey = event.formatDateHeader(requireContext())

        if (dateKey != lastDate) {
          itemsWithHeaders.add(dateKey)
          lastDate = dateKey
        }

        val eventDate = Instant.parse(event.startsAt).atZone(zoneId)
        val dayOfMonth = eventDate.dayOfMonth

        // Day of month is enough to find the cell because the seven days in a row never repeat a
        // number.
        for (weekDay in weekDays) {
          if (weekDay.dayOfMonth == dayOfMonth) {
            // The drawable is changed only for a cell's first event.
            if (weekDay.events.isEmpty()) {
              weekDay.backgroundImage.setImageDrawable(this.hasEventsDrawable)
            }
            weekDay.events.add(event)
            break
          }
        }

        itemsWithHeaders.add(event)
      }

      AppLogger.log(TAG, "Total items (including headers): " + itemsWithHeaders.size)

      // Specify a layout manager.
      val layoutManager = LinearLayoutManager(requireContext())
      binding!!.eventList.setLayoutManager(layoutManager)

      // Specify an adapter.
      val adapter = EventTabListAdapter(itemsWithHeaders)
      // The detail mode is turned on only for "usr_" owners.
      adapter.showDetails = ownerId!!.startsWith("usr_")
      binding!!.eventList.setAdapter(adapter)
    }

    for (weekDay in weekDays) {
      if (!weekDay.events.isEmpty()) {
        weekDay.eventCountBackground.setVisibility(View.VISIBLE)
        weekDay.eventCountText.setVisibility(View.VISIBLE)
        weekDay.eventCountText.setText(weekDay.events.size.toString())
      } else {
        weekDay.eventCountBackground.setVisibility(View.GONE)
        weekDay.eventCountText.setVisibility(View.GONE)
        weekDay.eventCountText.setText("")
      }
    }

    // Runs once even if no adapter is set yet, because the flag is cleared first.
    if (this.firstUpdate) {
      this.firstUpdate = false

      val b = binding
      if (b != null) {
        val adapter = b.eventList.getAdapter() as? EventTabListAdapter
        if (adapter != null) {
          val itemsWithHeaders = adapter.items

          var currentEventIndex = -1
          for (i in itemsWithHeaders.indices) {
            val item = itemsWithHeaders[i]

            if (item is Event) {
              // Finds the first event that is ongoing or upcoming, then walks back to its header.
              // For [Mon, A past, B upcoming], B at index 2 gives the header Mon at index 0.
              if (item.isOngoing() || item.isUpcoming()) {
                currentEventIndex = i
                break
              }
            }
          }

          if (currentEventIndex >= 0) {
            for (i in currentEventIndex downTo 0) {
              if (itemsWithHeaders[i] is String) {
                currentEventIndex = i
                break
              }
            }
          }

          if (currentEventIndex >= 0) {
            AppLogger.log(
                TAG,
                "Scrolling to current/next event at position $currentEventIndex"
            )

            io.sentry.config.a_2.t(binding!!.eventList, currentEventIndex)
          }
        }
      }
    }
  }

  override fun onScrollToTop() {
    val b = binding ?: return

    // Scrolls the list back to position 0.
    b.eventList.d0(0)

    // Jumps back to the week that holds today and rebuilds the strip and the list.
    weekOffset = 0
    updateWeekDays(weekOffset)
  }

  companion object {
  }
}
