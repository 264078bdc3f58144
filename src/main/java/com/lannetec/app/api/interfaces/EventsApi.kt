/*
 * Declares Retrofit calls for calendar events: paged lists, search, a group's entries, following
 * an event, and iCalendar exports. Paged calls take nullable n and offset, which are left out of
 * the query when null. The .ics calls return a raw ResponseBody instead of a decoded type, so the
 * caller reads the bytes and must close the body.
 */
package com.lannetec.app.api.interfaces

import okhttp3.ResponseBody

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.lannetec.app.api.data.events.CalendarEntry
import com.lannetec.app.api.data.events.EventQuery
import com.lannetec.app.api.data.events.FollowEvent

interface EventsApi {

    @GET("calendar")
    fun getCalendarEntries(@Query("n") n: Int?, @Query("offset") offset: Int?): Call<EventQuery>

    @GET("calendar/featured")
    fun getFeaturedCalendarEntries(@Query("n") n: Int?, @Query("offset") offset: Int?): Call<EventQuery>

    /**
     * Only searchTerm is required. A null category, tags, platforms or languages filter is omitted
     * from the URL.
     */
    @GET("calendar/search")
    fun searchCalendarEntries(@Query("searchTerm") searchTerm: String, @Query("category") category: String?, @Query("tags") tags: String?, @Query("platforms") platforms: String?, @Query("languages") languages: String?, @Query("n") n: Int?, @Query("offset") offset: Int?): Call<EventQuery>

    @GET("calendar/{groupId}")
    fun getGroupCalendarEntries(@Path("groupId") groupId: String, @Query("n") n: Int?, @Query("offset") offset: Int?): Call<EventQuery>

    /**
     * Unlike the other paged calls, this one takes a non-null scope, which is always sent.
     */
    @GET("calendar/discover")
    fun getDiscoverCalendarEntries(@Query("n") n: Int?, @Query("offset") offset: Int?, @Query("scope") scope: String): Call<EventQuery>

    @GET("calendar/following")
    fun getFollowedCalendarEntries(@Query("n") n: Int?, @Query("offset") offset: Int?): Call<EventQuery>

    @GET("calendar/{groupId}/next")
    fun getGroupNextGroupCalendarEntry(@Path("groupId") groupId: String): Call<CalendarEntry>
    @GET("calendar/{groupId}/{eventId}")
    fun getGroupCalendarEntryById(@Path("groupId") groupId: String, @Path("eventId") eventId: String): Call<CalendarEntry>

    /**
     * The reply is typed Any?, so the caller must interpret whatever the server returns.
     */
    @POST("calendar/{groupId}/{eventId}/follow")
    fun addOrRemoveGroupCalendarEntry(@Path("groupId") groupId: String, @Path("eventId") eventId: String, @Body body: FollowEvent): Call<Any?>

    /**
     * The .ics suffix is fixed text after the eventId segment, so eventId e yields
     * calendar/{groupId}/e.ics. eventId is URL-encoded before the suffix follows it.
     */
    @GET("calendar/{groupId}/{eventId}.ics")
    fun getGroupCalendarEntryAsICS(@Path("groupId") groupId: String, @Path("eventId") eventId: String): Call<ResponseBody>

    @GET("calendar/{groupId}.ics")
    fun getAllGroupCalendarEntriesAsICS(@Path("groupId") groupId: String): Call<ResponseBody>

    @GET("calendar.ics")
    fun getAllCalendarEntriesAsICS(): Call<ResponseBody>

}
