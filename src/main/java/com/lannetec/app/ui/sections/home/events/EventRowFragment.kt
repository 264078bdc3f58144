/*
 * Shows one titled horizontal row of events for a single scope. The view is built once per view
 * lifecycle: it attaches an EventListFeedAdapter, requests calendar entries for the scope, sorts
 * them by start time and appends them. The title stays hidden unless at least one event arrives.
 * Every request is kept in jobs so that onDestroyView can cancel it.
 */
package com.lannetec.app.ui.sections.home.events

import analytics.AmplitudeWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.api.ApiClients
import app.callbacks4.EventCallback
import com.lannetec.app.R
import app.databinding.RecyclerPanelBinding
import com.lannetec.app.api.data.events.EventQuery
import app.files.Logger
import retrofit2.Call

/**
 * Fragment which shows a row of event items.
 *
 * @param rowTitle the title of the row
 * @param scope the LanneTec API "scope" to fetch
 */
class EventRowFragment(
    private val rowTitle: String,
    private val scope: String
) : Fragment() {

    private val tag: String = "EventRowFragment"
    /**
     * These calls are kept so that onDestroyView can cancel requests that are still running.
     */
    private val jobs = ArrayList<Call<*>?>()

    private var _binding: RecyclerPanelBinding? = null
    /**
     * This is only valid between onCreateView and onDestroyView; reading it outside that window
     * throws NullPointerException.
     */
    private val binding: RecyclerPanelBinding
        get() = this._binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // After onDestroyView clears the binding, the next onCreateView rebuilds the panel and
        // fetches the events again.
        if (this._binding == null) {
            val rootView: View = inflater.inflate(R.layout.recycler_panel, container, false)

            this._binding = RecyclerPanelBinding.bind(rootView)

            val adapter = EventListFeedAdapter()

            this.binding.recyclerView.setAdapter(adapter)
            this.binding.recyclerView.setHasFixedSize(true)
            this.binding.recyclerView.setNestedScrollingEnabled(false)
            this.binding.titleText.text = this.rowTitle
            this.binding.titleText.visibility = View.GONE

            val api = ApiClients.eventsApi

            // The call is recorded in jobs before it is enqueued, so it can be cancelled even
            // while it is still in flight.
            api.getDiscoverCalendarEntries(100, 0, this.scope).also { this.jobs.add(it) }.enqueue(
                EventCallback(1) {

                    // A null response or null results becomes an empty list, which takes the early
                    // return below.
                    val events = (it as EventQuery?)?.results ?: ArrayList()

                    Logger.info(this.tag, "Loaded ${events.size} discover events")

                    if (events.isEmpty()) {
                        Logger.info(this.tag, "No events found for collection: ${this.scope}")
                        return@EventCallback
                    }

                    // The events are sorted ascending by startsAt, and events with equal start
                    // times keep their server order.
                    val sortedEvents = ArrayList(events.sortedBy { event -> event.startsAt })
                    Logger.debug(adapter.tag, "addEvents()")
                    adapter.events.addAll(sortedEvents)
                    adapter.notifyDataSetChanged()

                    AmplitudeWrapper.trackEvent(76)

                    this.binding.titleText.visibility = View.VISIBLE
                }
            )
        }
        return this._binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(this.tag, "onDestroyView()")
        // Clearing the binding makes the next onCreateView build a fresh view instead of returning
        // the old one.
        if (this._binding != null) {
            this._binding = null
        }
        // Cancelling the pending calls keeps their callbacks from reaching the binding after it
        // has been set to null.
        for (job in this.jobs) {
            job?.cancel()
        }
        this.jobs.clear()
    }
}
