/*
 * Builds, once per process, the shared Retrofit service proxies for the main API. The init block
 * first creates one OkHttpClient. It then builds a Retrofit instance on the main base URL, whose
 * proxies fill the fields, and a second Retrofit on another host used only for account creation.
 * All proxies send through that one client, so they share its interceptors and timeouts. Kotlin
 * runs the whole init block on the object's first access, and callers only read the resulting
 * fields, including the alias fields at the end.
 */
package app.api

import httputil.HttpUtil
import interceptors.RequestInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import com.google.gson.Gson
import com.lannetec.app.api.interfaces.AccountApi
import com.lannetec.app.api.interfaces.AccountCreationApi
import com.lannetec.app.api.interfaces.AuthApi
import com.lannetec.app.api.interfaces.AvatarsApi
import com.lannetec.app.api.interfaces.ChallengesApi
import com.lannetec.app.api.interfaces.EconomyApi
import com.lannetec.app.api.interfaces.EventsApi
import com.lannetec.app.api.interfaces.FavoritesApi
import com.lannetec.app.api.interfaces.FeedApi
import com.lannetec.app.api.interfaces.FeedbackApi
import com.lannetec.app.api.interfaces.FilesApi
import com.lannetec.app.api.interfaces.FriendsApi
import com.lannetec.app.api.interfaces.GroupApi
import com.lannetec.app.api.interfaces.IAPApi
import com.lannetec.app.api.interfaces.IPSApi
import com.lannetec.app.api.interfaces.Instances
import com.lannetec.app.api.interfaces.InventoryApi
import com.lannetec.app.api.interfaces.InviteApi
import com.lannetec.app.api.interfaces.ModerationsApi
import com.lannetec.app.api.interfaces.MutualsApi
import com.lannetec.app.api.interfaces.NotesApi
import com.lannetec.app.api.interfaces.NotificationsApi
import com.lannetec.app.api.interfaces.ReportApi
import com.lannetec.app.api.interfaces.SubscriptionApi
import com.lannetec.app.api.interfaces.UserApi
import com.lannetec.app.api.interfaces.UtilApi
import com.lannetec.app.api.interfaces.WorldsApi

object ApiClients {
    /**
     * Shared by both Retrofit instances, so anything added to it in init applies to every proxy
     * here, accountCreationApi included.
     */
    @JvmField val client: OkHttpClient
    /**
     * Base URL of the main proxies only; the account-creation base URL is passed straight to its
     * builder and not stored.
     */
    @JvmField val baseUrl: String

    /**
     * Each proxy field is a val without an initializer, so it must be assigned exactly once in
     * init or the object will not compile.
     */
    @JvmField val utilApi: UtilApi
    @JvmField val authApi: AuthApi
    @JvmField val userApi: UserApi
    @JvmField val groupApi: GroupApi
    @JvmField val friendsApi: FriendsApi
    @JvmField val worldsApi: WorldsApi
    @JvmField val notificationsApi: NotificationsApi
    @JvmField val favoritesApi: FavoritesApi
    @JvmField val feedApi: FeedApi
    @JvmField val instancesApi: Instances
    @JvmField val feedbackApi: FeedbackApi
    @JvmField val filesApi: FilesApi
    @JvmField val inviteApi: InviteApi
    @JvmField val ipsApi: IPSApi
    @JvmField val accountCreationApi: AccountCreationApi
    @JvmField val avatarsApi: AvatarsApi
    @JvmField val accountApi: AccountApi
    @JvmField val challengesApi: ChallengesApi
    @JvmField val iapApi: IAPApi
    @JvmField val eventsApi: EventsApi
    @JvmField val moderationsApi: ModerationsApi
    @JvmField val reportApi: ReportApi
    @JvmField val mutualsApi: MutualsApi
    @JvmField val notesApi: NotesApi
    @JvmField val inventoryApi: InventoryApi
    @JvmField val economyApi: EconomyApi
    @JvmField val subscriptionApi: SubscriptionApi

    init {
        val authManager = AuthManager()

        client = OkHttpClient.Builder().run {
            // OkHttp runs application interceptors in the order added, so authManager sees each
            // request before RequestInterceptor does, and sees the response after it.
            addInterceptor(authManager)
            addInterceptor(RequestInterceptor())
            // Timeouts given in seconds
            connectTimeout(HttpUtil.defaultTimeout(), TimeUnit.SECONDS)
            readTimeout(HttpUtil.defaultTimeout(), TimeUnit.SECONDS)
            writeTimeout(HttpUtil.defaultTimeout(), TimeUnit.SECONDS)

            build()
        }

        // Must be assigned before the Retrofit builder below reads ApiClients.baseUrl, since init
        // runs top to bottom.
        baseUrl = serverUrl("https://api.service.example/api/1/")

        val retrofit = Retrofit.Builder().run {
            // Qualified with the object name so the stored field is passed, not anything resolved
            // on the builder that run uses as receiver.
            client(ApiClients.client)
            baseUrl(ApiClients.baseUrl)
            addConverterFactory(GsonConverterFactory.create(Gson()))
            // Retrofit delivers the results of enqueued calls to their Callback through this
            // executor.
            callbackExecutor(mainThreadExecutor)
            build()
        }
        // Retrofit.create returns a proxy built from the interface's annotations; each proxy uses
        // this instance's client, base URL and Gson converter.
        utilApi = retrofit.create(UtilApi::class.java)
        authApi = retrofit.create(AuthApi::class.java)
        userApi = retrofit.create(UserApi::class.java)
        groupApi = retrofit.create(GroupApi::class.java)
        friendsApi = retrofit.create(FriendsApi::class.java)
        worldsApi = retrofit.create(WorldsApi::class.java)
        notificationsApi = retrofit.create(NotificationsApi::class.java)
        favoritesApi = retrofit.create(FavoritesApi::class.java)
        feedApi = retrofit.create(FeedApi::class.java)
        instancesApi = retrofit.create(Instances::class.java)
        feedbackApi = retrofit.create(FeedbackApi::class.java)
        filesApi = retrofit.create(FilesApi::class.java)
        inviteApi = retrofit.create(InviteApi::class.java)
        ipsApi = retrofit.create(IPSApi::class.java)
        avatarsApi = retrofit.create(AvatarsApi::class.java)
        accountApi = retrofit.create(AccountApi::class.java)
        challengesApi = retrofit.create(ChallengesApi::class.java)
        iapApi = retrofit.create(IAPApi::class.java)
        eventsApi = retrofit.create(EventsApi::class.java)
        moderationsApi = retrofit.create(ModerationsApi::class.java)
        reportApi = retrofit.create(ReportApi::class.java)
        mutualsApi = retrofit.create(MutualsApi::class.java)
        notesApi = retrofit.create(NotesApi::class.java)
        inventoryApi = retrofit.create(InventoryApi::class.java)
        economyApi = retrofit.create(EconomyApi::class.java)
        subscriptionApi = retrofit.create(SubscriptionApi::class.java)

        // Account creation goes to a different host but shares the same client
        val retrofitForAccountCreation = Retrofit.Builder().run {
            client(ApiClients.client)
            baseUrl(serverUrl("https://www.service.example/api/1/"))
            addConverterFactory(GsonConverterFactory.create(Gson()))
            callbackExecutor(mainThreadExecutor)
            build()
        }
        accountCreationApi = retrofitForAccountCreation.create(AccountCreationApi::class.java)
    }

    // The same proxies under the other names callers reach them by.
    @JvmField val httpClient: OkHttpClient = client
    @JvmField val usersApi: UserApi = userApi
    @JvmField val groupsApi: GroupApi = groupApi
    @JvmField val invitesApi: InviteApi = inviteApi
    @JvmField val calendarApi: EventsApi = eventsApi
    @JvmField val accountsApi: AccountApi = accountApi
    /**
     * accountsApi and accountUpgradeApi hold the very same AccountApi proxy, not two separate
     * clients.
     */
    @JvmField val accountUpgradeApi: AccountApi = accountApi
    @JvmField val worlds: WorldsApi = worldsApi
    @JvmField val reports: ReportApi = reportApi
}
