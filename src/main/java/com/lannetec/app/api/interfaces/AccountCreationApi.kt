/*
 * Declares one Retrofit call that posts a RegisterAccount body to auth/register and decodes the
 * reply as a User.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

import com.lannetec.app.api.data.accounts.RegisterAccount
import com.lannetec.app.api.data.users.User

interface AccountCreationApi {
    @POST("auth/register")
    fun register(@Body body: RegisterAccount): Call<User>
}
