package app.api

import adapter.ApiAdapter
import gsonconverter.GsonConverterFactory
import http.HttpClient
import httputil.HttpUtil
import interceptors.RequestInterceptor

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

/**
 * One process-wide set of API proxies, built on first access. Every service shares one client, so
 * its interceptors and timeouts apply to all calls.
 */
object ApiClients {
    val client: HttpClient
    val baseUrl: String

    val utilApi: UtilApi
    val authApi: AuthApi
    val userApi: UserApi
    val groupApi: GroupApi
    val friendsApi: FriendsApi
    val worldsApi: WorldsApi
    val notificationsApi: NotificationsApi
    val favoritesApi: FavoritesApi
    val feedApi: FeedApi
    val instancesApi: Instances
    val feedbackApi: FeedbackApi
    val filesApi: FilesApi
    val inviteApi: InviteApi
    val ipsApi: IPSApi
    val accountCreationApi: AccountCreationApi
    val avatarsApi: AvatarsApi
    val accountApi: AccountApi
    val challengesApi: ChallengesApi
    val iapApi: IAPApi
    val eventsApi: EventsApi
    val moderationsApi: ModerationsApi
    val reportApi: ReportApi
    val mutualsApi: MutualsApi
    val notesApi: NotesApi
    val inventoryApi: InventoryApi
    val economyApi: EconomyApi
    val subscriptionApi: SubscriptionApi

    init {
        val authManager = AuthManager()

        client = HttpClient.Builder().run {
            // authManager goes in ahead of RequestInterceptor. Swapping the two lines changes
            // which interceptor sees each request first.
            interceptors.add(authManager)
            interceptors.add(RequestInterceptor())
            // Timeouts given in seconds
            connectTimeout = HttpUtil.defaultTimeout()
            readTimeout = HttpUtil.defaultTimeout()
            writeTimeout = HttpUtil.defaultTimeout()

            HttpClient(this)
        }

        // Must be set before the adapter below reads it. Keep the trailing slash so relative
        // endpoint paths resolve beneath api/1/.
        baseUrl = "https://api.service.example/api/1/"

        val retrofit = ApiAdapter.Builder().run {
            // The qualified name reads the object's property, not the builder's own client field
            // that the bare name would shadow.
            client = ApiClients.client
            baseUrl(ApiClients.baseUrl)
            // Request and response bodies are mapped as JSON with a default Gson instance.
            converterFactories.add(GsonConverterFactory(Gson()))
            build()
        }
        // Every proxy from here to subscriptionApi shares this adapter. accountCreationApi is the
        // only property built separately, further down.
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
        val retrofitForAccountCreation = ApiAdapter.Builder().run {
            // Reusing the client keeps authManager and the timeouts on the second host too.
            client = ApiClients.client
            baseUrl("https://www.service.example/api/1/")
            converterFactories.add(GsonConverterFactory(Gson()))
            build()
        }
        accountCreationApi = retrofitForAccountCreation.create(AccountCreationApi::class.java)
    }
}
