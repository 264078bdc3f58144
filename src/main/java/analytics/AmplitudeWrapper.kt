/*
 * Turns integer codes into Amplitude event and user property names, sends them through one shared
 * Amplitude instance, and starts an Experiment client for feature flags. The state lives in this
 * single object. The amplitude field must be assigned elsewhere first, because initialize and
 * every sending method check it and drop their work while it is null. SessionTrackingPlugin calls
 * initialize whenever a Mobile_AppOpen event (code 45) passes through, so the experiment client is
 * started from event tracking. Event properties are keyed by the EventProperty enum and turned
 * into plain string keys just before sending.
 */
package analytics

import android.util.Log
import app.files.Logger
import com.amplitude.android.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.events.Identify
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.ExperimentConfig
import com.amplitude.experiment.ServerZone
import com.amplitude.experiment.Source
import com.lannetec.app.core.NativeAndroidLayerApplication

object AmplitudeWrapper {
    /**
     * Shared by every method here. While it is null, initialize only logs an error, and tracking
     * and identify calls build their data and then send nothing.
     */
    var amplitude: Amplitude? = null
    var initialized = false
    /**
     * Holds -1 when no session is known. SessionTrackingPlugin writes it: the app-open event's
     * sessionId, or -1 if that id is absent or the session has ended.
     */
    var sessionStartTime: Long = -1L
    /**
     * This is set only after initialize gets past its null check; until then it is null and no
     * flag has a variant.
     */
    var client: ExperimentClient? = null

    /**
     * Each call builds a new config and runs the full start sequence again, so it can repeat on
     * every app-open event the plugin sees.
     */
    fun initialize() {
        if (amplitude == null) {
            Log.e("AmplitudeWrapper", "Amplitude has not been initialized!", null)
            // Returning here leaves client unassigned, so no experiment start is attempted.
            return
        }

        // The application instance serves as the Android context for the experiment SDK.
        val app = NativeAndroidLayerApplication.instance

        // experiment client configuration against the lab endpoints. The SDK keeps one client per
        // instance, so later initialize calls get the same client back.
        val config = ExperimentConfig.builder()
            .initialVariants(emptyMap())
            .source(Source.LOCAL_STORAGE)
            .serverUrl("https://api.lab.amplitude.com/")
            .flagsServerUrl("https://flag.lab.amplitude.com/")
            .serverZone(ServerZone.US)
            .fetchTimeoutMillis(10_000L)
            .retryFetchOnFailure(true)
            .automaticExposureTracking(true)
            .build()
        // Binds the experiment client to Amplitude analytics rather than giving it a separate user
        // identity.
        val experimentClient = Experiment.initializeWithAmplitudeAnalytics(app, "EXPERIMENT_DEPLOYMENT_KEY", config)
        // Assigned before start, so client stays set even when start fails below.
        client = experimentClient

        try {
            // get() blocks whichever thread called initialize, including the one running
            // SessionTrackingPlugin.execute, until the start future completes or fails.
            experimentClient.start().get()
        } catch (e: Exception) {
            // The failure is only printed; initialize returns normally, and the caller cannot tell
            // a failed start from a successful one.
            e.printStackTrace()
        }
    }

    /**
     * The user property name of a setting code. Valid keys are 1 to 13; any other value throws
     * NullPointerException.
     */
    fun getSettingKey(settingCode: Int): String = when (settingCode) {
        1 -> "releasePlatform"
        2 -> "inVRMode"
        3 -> "store"
        4 -> "appVersionName"
        5 -> "appVersionCode"
        6 -> "displayName"
        7 -> "setting_ReceiveMobileInvitations"
        8 -> "mobileReviewEligible"
        9 -> "setting_googlelinked"
        10 -> "setting_discordlinked"
        11 -> "setting_applelinked"
        12 -> "setting_steamlinked"
        13 -> "setting_metalinked"
        else -> throw NullPointerException()
    }

    /**
     * Unsets the named user property. When amplitude is null, the identify is built and then
     * dropped.
     */
    fun clearUserProperty(property: Int) {
        val identify = Identify()
        // The code is mapped before amplitude is checked, so an unknown code throws even when
        // nothing would be sent.
        val name = getSettingKey(property)

        identify.unset(name)

        amplitude?.let {
            it.identify(identify)
        }
    }

    /**
     * Sets the user property to the given value. The Int is mapped to a property name by
     * getSettingKey. Nothing is sent while amplitude is null.
     */
    fun setUserProperty(property: Int, value: Any) {
        val identify = Identify()
        val name = getSettingKey(property)

        // The value is passed on as given with no conversion, so its runtime type is what the user
        // property receives.
        identify.set(name, value)

        amplitude?.let {
            it.identify(identify)
        }
    }

    /**
     * The local String eventName deliberately hides the Int parameter of the same name.
     */
    @Suppress("NAME_SHADOWING")
    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        eventName: Int,
        properties: Map<EventProperty, Any?> = emptyMap()
    ) {
        // Unknown codes throw here, before anything is logged or sent. For example, 53 becomes
        // "ModalEvent", which ModalTracker sends.
        val eventName = when (eventName) {
            1 -> "Client_LaunchClient"
            2 -> "Client_IsLoaded"
            3 -> "Feed_CategoryClicked"
            4 -> "Feedback_ReportContent"
            5 -> "Group_AcceptJoinRequest"
            6 -> "Group_BlockGroup"
            7 -> "Group_JoinGroup"
            8 -> "Group_LeaveGroup"
            9 -> "Group_Link_Clicked"
            10 -> "Group_ReportGroup"
            11 -> "Group_RequestToJoinGroup"
            12 -> "Group_Unblock"
            13 -> "Login_LoginFail"
            14 -> "Login_LoginSuccess"
            15 -> "Login_AccountVerificationCheckFailed"
            16 -> "Login_CachedLoginAttempt"
            17 -> "Login_NoCachedLoginCredentials"
            18 -> "Login_CachedLoginSuccess"
            19 -> "Login_InvalidUserObject"
            20 -> "Login_EmailVerificationCheck"
            21 -> "Login_EmailVerificationCheckAttempt"
            22 -> "Login_EmailVerificationCheckSuccess"
            23 -> "Login_EmailVerificationCheckFailed"
            24 -> "Login_CachedLoginNullUser"
            25 -> "Login_ColdBoot"
            26 -> "Login_CachedLoginFailed"
            27 -> "Logout"
            28 -> "Notification_Response"
            29 -> "PageHit"
            30 -> "Search_ManualSearch"
            31 -> "Signup_AccountCreationAttempt"
            32 -> "Signup_AccountCreationFail"
            33 -> "Signup_AccountCreated"
            34 -> "Signup_RegistrationStart"
            35 -> "Social_SendFriendRequest"
            36 -> "Social_Unfriend"
            37 -> "TwoFactorAuth_VerifyFail"
            38 -> "TwoFactorAuth_VerifySuccess"
            39 -> "User_Link_Clicked"
            40 -> "World_AddFavorite"
            41 -> "World_RemoveFavorite"
            42 -> "User_AddFavorite"
            43 -> "User_RemoveFavorite"
            44 -> "Onboarding_OptionChosen"
            // SessionTrackingPlugin matches this exact string, so tracking code 45 also records
            // the session start and runs initialize.
            45 -> "Mobile_AppOpen"
            46 -> "Mobile_LoginPromptShown"
            47 -> "Moderation_PlayIntegrityVerdict"
            48 -> "Mobile_Review-ReviewEligibilityMet"
            49 -> "Mobile_Review-PromptSubmitted"
            50 -> "Mobile_Review-PromptClosed"
            51 -> "Mobile_Review-FeedbackFormSubmitted"
            52 -> "Mobile_Review-FeedbackFormClosed"
            53 -> "ModalEvent"
            54 -> "ModalEvent_Dismissed"
            55 -> "Mobile_Vrcplus_ManageSubscripton"
            56 -> "Mobile_Vrcplus_Click"
            57 -> "Mobile_Vrcplus_Buy_Clicked"
            58 -> "Mobile_Balance_Click"
            59 -> "Mobile_CreditPurchasedrawer_Click"
            60 -> "Mon_ReadTiliaTOS"
            61 -> "Mon_UITokenPurchaseAttempted"
            62 -> "Mobile_Balance_Updated"
            63 -> "Avatar_Selected"
            64 -> "Social_Boop"
            65 -> "Event_View_Tab"
            66 -> "Event_Invite_Me"
            67 -> "Event_Join_Initiate"
            68, 69 -> "Event_Followed"
            70 -> "Event_More_Events_Search"
            71 -> "Event_More_Events_Group"
            72 -> "Event_View_On_Website"
            73 -> "Event_Export_ICS"
            74 -> "Event_Report"
            75 -> "Event_Shared"
            76 -> "Event_Viewed_Live_Events"
            77 -> "Event_Viewed_Upcoming_Events"
            78 -> "Event_Viewed"
            79 -> "Login_ThirdPartyClick"
            80 -> "LoginCancel_ThirdPartyClick"
            81 -> "Login_ConfirmLinking"
            82 -> "Setting_DiscordLinkInitiated"
            83 -> "Setting_GoogleLinkInitiated"
            84 -> "Setting_AppleLinkInitiated"
            85 -> "Setting_SteamLinkInitiated"
            86 -> "Login_LoginintoThirdParty"
            87 -> "Login_AuthorizeMatch"
            88 -> "Setting_GoogleLinked"
            89 -> "Setting_AppleLinked"
            90 -> "Setting_SteamLinked"
            91 -> "Setting_GoogleUnlinked"
            92 -> "Setting_AppleUnlinked"
            93 -> "Setting_SteamUnlinked"
            94 -> "Setting_DiscordLinked"
            95 -> "Setting_DiscordUnlinked"
            96 -> "Discord_Friends_Ingested"
            97 -> "Social_InviteToVRC"
            98 -> "Mobile_ShopOpened"
            99 -> "Mon_ListingViewed"
            100 -> "Mon_ConfirmPurchase"
            101 -> "Mobile_ListingBought"
            else -> throw NullPointerException()
        }

        // Logged before the amplitude check, so it appears even when the event is then dropped.
        Logger.debug("AmplitudeWrapper", "Track called for event: $eventName")

        // With no instance the method warns and returns, so the event is lost and is not queued.
        amplitude ?: run {
            Logger.warn("AmplitudeWrapper", "Amplitude has not been initialized!")
            return
        }

        amplitude?.let { state ->
            Logger.debug("AmplitudeWrapper", "Sending event: $eventName")

            // copy the properties and filter out null values
            val props = properties.mapKeys {
                // Each enum constant carries its own distinct key string, so mapping the keys to
                // strings cannot merge two entries.
                it.key.key
            }

            val sourcePair = mapOf("source" to "nativeUI-android")
            // Entries from the right-hand map win on equal keys, so a caller's
            // EventProperty.SOURCE replaces "nativeUI-android". Example: {SOURCE to "deepLink",
            // USERID to null} gives {"source": "deepLink", "userId": null}.
            val merged = sourcePair + props
            // Continuing that example, only {"source": "deepLink"} is left, because null values
            // are removed after the merge.
            val resultMap = merged.filter { it.value != null }.toMap()

            // The instance is read again here, so the event goes to whatever amplitude holds at
            // this moment.
            amplitude?.let { client ->
                val event = BaseEvent()
                event.eventType = eventName
                // The SDK receives its own mutable copy, so changes to it do not reach resultMap.
                event.eventProperties = resultMap.toMutableMap()
                client.track(event)
            }
            return
        } ?: Logger.warn("AmplitudeWrapper", "Amplitude instance is null!")
    }

    /**
     * Keys of the properties sent with tracked events.
     */
    enum class EventProperty(val key: String) {
        ACCESSEDFROMCLIENT("accessedFromClient"),
        CLIENTLAUNCHSOURCE("clientLaunchSource"),
        CLIENTLAUNCHTYPE("clientLaunchType"),
        COMMUNITYLABSENABLED("communityLabsEnabled"),
        CONTENTID("contentId"),
        CONTENTNAME("contentName"),
        CONTENTTYPE("contentType"),
        EMOJIID("emojiId"),
        ERROR("error"),
        GROUPID("groupId"),
        GROUPNAME("groupName"),
        HASSKIPPEDONBOARDING("hasSkippedOnboarding"),
        INSTANCEID("instanceId"),
        LASTPAGENAME("lastPageName"),
        LINKURL("linkUrl"),
        NOTIFICATION("notification"),
        NOTIFICATIONCOUNT("notificationCount"),
        OPTIONINDEX("optionIndex"),
        PAGENAME("pageName"),
        PLAYLISTFAVORITESCOUNT("playlistFavoritesCount"),
        PLAYLISTNAME("playlistName"),
        REASON("reason"),
        REPORTTYPE("reportType"),
        RESPONSETYPE("responseType"),
        SEARCHAREA("searchArea"),
        SEARCHCOUNT("searchCount"),
        SEARCHINVOKEDFROM("searchInvokedFrom"),
        SEARCHTERM("searchTerm"),
        SEARCHTERMINITIAL("searchTermInitial"),
        SEARCHTERMSIMILARITY("searchTermSimilarity"),
        SEARCHTYPE("searchType"),
        SELECTEDWORLDID("selectedWorldId"),
        SOURCE("source"),
        SOURCE_ID("source_id"),
        TARGETUSERID("targetUserId"),
        TWOFACTORAUTHTYPE("twoFactorAuthType"),
        USERID("userId"),
        VERDICT("verdict"),
        WORLDAUTHORID("worldAuthorId"),
        WORLDAUTHORNAME("worldAuthorName"),
        WORLDID("worldId"),
        WORLDNAME("worldName"),
        MODALSOPENED("modalsOpened"),
        ATTRIBUTION("attribution"),
        ACCOUNTTYPE("accountType"),
        FAVORITEUSERLISTNAME("favoriteUserListName"),
        FAVORITEUSERLISTCOUNT("favoriteUserListCount"),
        ELAPSEDTIME("elapsedTime"),
        REVIEWELIGIBILITYCRITERIA("reviewEligibilityCriteria"),
        SENTIMENT("sentiment"),
        FEEDBACK("feedback"),
        MODALNAME("modalName"),
        SUBSCRIPTIONTYPE("subscriptionType"),
        SUBSCRIPTIONSTORE("subscriptionstore"),
        PRICE("price"),
        LOCAL_CURRENCY_TYPE("localCurrencyType"),
        PRODUCT_ID("productId"),
        AMOUNT_TOKENS("amountTokens"),
        BALANCE_AMOUNT("balanceAmount"),
        NEW_BALANCE_AMOUNT("newBalanceAmount"),
        BALANCE_UPDATED_BY_AMOUNT("balanceUpdatedByAmount"),
        RETURN_BOOP("returnBoop"),
        EVENTID("event_id"),
        EVENTCATEGORY("event_category"),
        EVENTSTATUS("event_status"),
        ISFOLLOWED("isFollowed"),
        SELLERID("sellerId")
    }
}
