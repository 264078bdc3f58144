/*
 * Retrofit calls to list, submit and delete moderation reports.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.lannetec.app.api.data.reports.Report
import com.lannetec.app.api.data.reports.ReportResponse
import com.lannetec.app.api.data.reports.ReportsContainer

interface ReportApi {
    /**
     * All four filters are non-null and always sent; offset pages the list, e.g. offset=20 is sent
     * for the second page of twenty.
     */
    @GET("moderationReports")
    fun getReports(
        @Query("type") type: String,
        @Query("reportStatus") reportStatus: String,
        @Query("offset") offset: Int,
        @Query("reportingUserId") reportingUserId: String
    ): Call<ReportsContainer>

    @POST("moderationReports")
    fun submitReport(@Body req: Report): Call<ReportResponse>

    /**
     * Deletes by report id and parses whatever body comes back as Any.
     */
    @DELETE("moderationReports/{reportId}")
    fun deleteReport(@Path("reportId") reportId: String): Call<Any>
}
