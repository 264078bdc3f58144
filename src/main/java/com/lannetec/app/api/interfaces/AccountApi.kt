/*
 * Declares the Retrofit endpoints for upgrading an account, from reading its status, through an
 * email step, to finalizing it. Retrofit builds the implementation, and each method returns an
 * unexecuted Call that the caller runs with execute or enqueue. startAccountUpgrade and
 * addEmailWithOtp send the same AccountUpgrade body to different paths.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import com.lannetec.app.api.data.accounts.AccountUpgrade
import com.lannetec.app.api.data.accounts.AccountUpgradeFinalize
import com.lannetec.app.api.data.accounts.UpgradeInfo
import com.lannetec.app.api.data.accounts.UpgradeStatus
import com.lannetec.app.api.data.shared.GenericResponse

interface AccountApi {
    @GET("account/upgrade")
    fun getUpgradeStatus(): Call<UpgradeStatus>

    @POST("account/upgrade")
    fun startAccountUpgrade(@Body body: AccountUpgrade): Call<GenericResponse>

    @POST("account/upgrade/email")
    fun addEmailWithOtp(@Body body: AccountUpgrade): Call<GenericResponse>

    /**
     * Both emailToken methods put the token in the query string, where Retrofit URL-encodes it.
     */
    @GET("account/upgrade/verify")
    fun tokenVerification(@Query("emailToken") emailToken: String): Call<UpgradeInfo>

    @GET("account/upgrade/redirect")
    fun redirectFromEmailVerification(@Query("emailToken") emailToken: String): Call<GenericResponse>

    @POST("account/upgrade/finalize")
    fun finalizeAccountUpgrade(@Body body: AccountUpgradeFinalize): Call<GenericResponse>
}
