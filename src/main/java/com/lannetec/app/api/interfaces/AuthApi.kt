/*
 * Declares the Retrofit endpoints for sign-in and related checks: the current user, logout, push
 * login requests, name and email availability, email, TOTP and OTP codes, step-up checks, device
 * approval, Steam and Oculus sign-in, and provider login, linking and finalizing. Several paths
 * are declared twice, and the second overload adds an explicit Authorization or Cookie header for
 * that one request. Many replies are typed Any, so the caller must interpret the decoded body.
 */
package com.lannetec.app.api.interfaces

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import com.google.gson.JsonObject
import com.lannetec.app.api.data.auth.AccessData
import com.lannetec.app.api.data.auth.FinalizeOAuthAccount
import com.lannetec.app.api.data.auth.OAuthToken
import com.lannetec.app.api.data.auth.StepUpAuthorization
import com.lannetec.app.api.data.auth.TwoFactorCode
import com.lannetec.app.api.data.auth.Verify
import com.lannetec.app.api.data.auth.device.DeviceAuthApproveRequest
import com.lannetec.app.api.data.auth.device.DeviceAuthApproveResponse
import com.lannetec.app.api.data.auth.device.DeviceAuthInfo
import com.lannetec.app.api.data.auth.oculus.OculusOAuthPayload
import com.lannetec.app.api.data.auth.push2fa.LoginRequestDetails
import com.lannetec.app.api.data.auth.push2fa.LoginRequestRespondRequest
import com.lannetec.app.api.data.auth.steam.SteamProvisionalId
import com.lannetec.app.api.data.shared.GenericResponse
import com.lannetec.app.api.data.signup.EmailExistsResponse
import com.lannetec.app.api.data.users.User
import com.lannetec.app.api.data.users.UsernameExistsResponse

interface AuthApi {

    @GET("auth/user")
    fun login(): Call<User>

    /**
     * Same request as login(), but the caller supplies the whole Authorization header value,
     * including any scheme prefix the server expects.
     */
    @GET("auth/user")
    fun login(@Header("Authorization") authHeaderValue: String): Call<User>

    /**
     * The reply is declared as Void, so its body is not decoded and only the status shows success.
     */
    @PUT("logout")
    fun logout(): Call<Void>

    @GET("auth/twofactorauth/push/requests")
    fun getLoginRequests(): Call<List<LoginRequestDetails>>

    @GET("auth/twofactorauth/push/requests/{requestId}")
    fun getLoginRequest(@Path("requestId") requestId: String): Call<LoginRequestDetails>

    @POST("auth/twofactorauth/push/requests/{requestId}/respond")
    fun respondToLoginRequest(@Path("requestId") requestId: String, @Body body: LoginRequestRespondRequest): Call<Void>

    /**
     * Both exists checks call auth/exists and differ only in the query parameters they send and
     * how the reply is typed. Here, username and displayName are both non-null and always sent.
     */
    @GET("auth/exists")
    fun usernameExists(@Query("username") username: String, @Query("displayName") displayName: String): Call<UsernameExistsResponse>

    @GET("auth/exists")
    fun emailExists(@Query("email") username: String): Call<EmailExistsResponse>

    @POST("auth/twofactorauth/emailotp/verify")
    fun emailVerify(@Body body: TwoFactorCode): Call<Verify>

    @POST("auth/steam/openid")
    fun steamOpenIdLogin(@Body body: SteamProvisionalId): Call<Any>

    @POST("auth/steam/openid")
    fun steamOpenIdLogin(@Header("Cookie") cookieValue: String, @Body body: SteamProvisionalId): Call<Any>

    /**
     * The map is sent as the request body, and the reply decodes as the same SteamProvisionalId
     * type that steamOpenIdLogin posts.
     */
    @POST("auth/steam/callback")
    fun steamOpenIdCallback(@Body world: Map<String, String>): Call<SteamProvisionalId>

    @POST("auth/stepupauth/password/verify")
    fun stepUpVerify(@Body body: StepUpAuthorization): Call<Verify>

    @POST("auth/stepupauth/emailotp/verify")
    fun stepUpEmailVerify(@Body body: TwoFactorCode): Call<Verify>

    @POST("auth/stepupauth/totp/verify")
    fun stepUpTotpVerify(@Body body: TwoFactorCode): Call<Verify>

    @POST("auth/device/approve")
    fun approveDeviceAuth(@Body body: DeviceAuthApproveRequest): Call<DeviceAuthApproveResponse>

    @GET("auth/device/info")
    fun getDeviceAuthInfo(@Query("userCode") userCode: String): Call<DeviceAuthInfo>

    @GET("auth/confirmEmail")
    fun confirmEmail(@Query("verify_email") verifyEmail: String, @Query("id") id: String): Call<JsonObject>

    /**
     * The path joins provider and version with no separator, so provider p and version v give
     * auth/pv. Provider is URL-encoded, but version is inserted raw (encoded = true), so a slash
     * in versionNumber stays a path separator. Every provider method below builds its path the
     * same way.
     */
    @POST("auth/{provider}{version}")
    fun loginWithProvider(@Path("provider") oauthService: String, @Path(value = "version", encoded = true) versionNumber: String, @Body oauthToken: OAuthToken): Call<Any>

    @POST("auth/{provider}{version}")
    fun loginWithProvider(@Header("Cookie") cookie: String, @Path("provider") oauthService: String, @Path(value = "version", encoded = true) versionNumber: String, @Body oauthToken: OAuthToken): Call<Any>

    @POST("auth/{provider}{version}/link")
    fun linkProvider(@Path("provider") oauthService: String, @Path(value = "version", encoded = true) versionNumber: String, @Body oauthToken: OAuthToken): Call<Any>

    @POST("auth/{provider}{version}/link")
    fun linkProvider(@Header("Cookie") cookie: String, @Path("provider") oauthService: String, @Path(value = "version", encoded = true) versionNumber: String, @Body oauthToken: OAuthToken): Call<Any>

    /**
     * The provisional id and the id token both go in the query string and are URL-encoded there.
     */
    @GET("auth/{provider}{version}/unlinked")
    fun getProviderLinkedStatus(@Path("provider") oauthService: String, @Path(value = "version", encoded = true) versionNumber: String, @Query("provisionalId") provisionalId: String, @Query("idToken") oculusIdToken: String): Call<Any>

    @POST("auth/{provider}{version}/access")
    fun getProviderAccessToken(@Path("provider") oauthService: String, @Path(value = "version", encoded = true) versionNumber: String): Call<AccessData>

    @POST("auth/{provider}{version}/unlink")
    fun unlinkProvider(@Path("provider") oauthService: String, @Path(value = "version", encoded = true) versionNumber: String): Call<GenericResponse>

    /**
     * continueToken fills its own path segment. Because it is URL-encoded, a slash in it is
     * escaped rather than splitting the path.
     */
    @POST("auth/{provider}{version}/{continueToken}/finalize")
    fun finalizeProvider(@Path("provider") oauthService: String, @Path(value = "version", encoded = true) versionNumber: String, @Path("continueToken") continueToken: String, @Body body: FinalizeOAuthAccount): Call<Any>

    @POST("auth/oculus/web")
    fun oculusWebLogin(@Header("Cookie") cookie: String, @Body oculusOAuthPayload: OculusOAuthPayload): Call<Any>

    @POST("auth/oculus/web")
    fun oculusWebLogin(@Body oculusOAuthPayload: OculusOAuthPayload): Call<Any>

    /**
     * totpVerify and otpVerify take the same TwoFactorCode body and differ only in path. Each
     * decodes a Verify reply, as the email and step-up code checks do.
     */
    @POST("auth/twofactorauth/totp/verify")
    fun totpVerify(@Body twoFactorCode: TwoFactorCode): Call<Verify>

    @POST("auth/twofactorauth/otp/verify")
    fun otpVerify(@Body twoFactorCode: TwoFactorCode): Call<Verify>

}
