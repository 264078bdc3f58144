/*
 * Hosts the player and the native screens around it, and drives the session from launch to logout.
 * onCreate restores saved state, prepares analytics, integrity, stored cookies and One Tap, then
 * loadStartupData runs StartupCheck on a thread and, on success, asks for the config.
 * fetchCurrentUser and completeLogin bring a session in: completeLogin copies the API cookies to
 * the client, checks both policy versions and either runs the post-login setup and shows the root
 * layout or opens the policy step. Failures leave through registerPushToken, which cleans up push
 * registrations before the logout request, or straight through logOut. Shared state lives in
 * companion fields and UnityPlayerActivity statics.
 */
package com.lannetec.app

import EQcY.mGgB.OAuO

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton

import analytics.AmplitudeWrapper
import analytics.SessionTrackingPlugin
import callbacks.CurrentUserCallback
import callbacks.PrepareFailureListener
import callbacks.RetryClickListener
import callbacks.TokenFailureListener

import app.clientlauncher.ClientLauncher
import app.api.ApiClients
import app.iap.IAPManager
import app.iap.PurchasesUpdatedCallback
import app.api.AuthManager
import app.api.serverUrl
import app.auth.CurrentUserHolder
import app.auth.GoogleOneTapLauncher
import app.auth.LogoutCallback
import app.files.PermissionManager
import app.files.ToastUtils
import app.localization.LocalizationManager
import app.settings.UserSettings

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration as AmplitudeConfiguration
import com.amplitude.android.events.Identify
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.hcaptcha.sdk.HCaptcha
import com.unity3d.player.UnityPlayer
import com.unity3d.player.UnityPlayerActivity
import tasks.ActivityRunnable
import com.lannetec.app.api.data.config.Config
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.core.notifications.DeleteAllRegistrationsCallback
import com.lannetec.app.core.notifications.FCMService
import com.lannetec.app.core.notifications.NotificationManager2
import com.lannetec.app.core.notifications.TokenHandler
import com.lannetec.app.core.notifications.UnsubscribeAllContinuation
import com.lannetec.app.ui.sections.home.feed.HomeFeedFragment
import com.lannetec.app.ui.sections.loginFlow.new_.LoginFlowContainerFragment
import com.lannetec.app.ui.sections.root.RootLayoutFragment
import com.lannetec.app.ui.sections.worldDetails.WorldFragment

import guard.lifecycle.LifecycleGuard

import java.security.MessageDigest
import java.util.Locale

import kotlinx.coroutines.CoroutineScope

import navigation.Navigator
import navigation.RootFragmentListener

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import services.UpdateCheckSuccessHandler
import updates.UpdateCheckFailureListener

import com.lannetec.mobile.playstore.R

/**
 * Extends UnityPlayerActivity, whose statics (mainActivity, clientReady, authCookie,
 * twoFactorAuthCookie, readyForClientAuth, authProvider) this class reads and writes as state
 * shared with the player.
 */
class MainActivity : UnityPlayerActivity(), UnityPlayerActivity.IApplication {
    companion object {

        /**
         * Delegates to CurrentUserHolder, so every reader sees the same user; null means signed
         * out, and clearSession sets it so.
         */
        @JvmStatic
        var currentUser: User?
            get() = CurrentUserHolder.currentUser
            set(value) {
                CurrentUserHolder.currentUser = value
            }

        /**
         * The remote config. completeLogin compares both policy versions against currentUser. Any
         * mismatch shows the terms screen instead of finishing login. Null equals null, so two
         * nulls count as accepted.
         */
        @JvmField
        var config: Config? = null

        /**
         * Written to the saved state in onSaveInstanceState and read back in onCreate when the
         * restored bundle has it.
         */
        @JvmField
        var pendingDeepLinkId: String = OAuO.ilnc("dkL")

        /**
         * Delegates to Navigator; isRootLayoutReady and onKeyDown rely on it being non-null once
         * the root layout is in place.
         */
        @JvmStatic
        var rootLayoutFragment: RootLayoutFragment?
            get() = Navigator.rootLayoutFragment
            set(value) {
                Navigator.rootLayoutFragment = value
            }

        /**
         * When set, the next Back press that finds the root layout ready opens a fresh home feed
         * instead of normal back handling; that press clears the flag either way.
         */
        @JvmField
        var hasPendingScene = false

        /**
         * Computed once, on first read, so the application instance must already exist.
         */
        val deviceIdHash: String by lazy {
            // Reads a Settings.Secure value by name; its bytes, in the platform default charset,
            // are what the digest hashes.
            val deviceId: String = Settings.Secure.getString(
                NativeAndroidLayerApplication.getInstance().contentResolver,
                OAuO.ilnc("dkA")
            )

            val digest = MessageDigest.getInstance(OAuO.ilnc("dkG"))
            val delimiter = OAuO.ilnc("dkU")
            // Each digest byte becomes two upper-case hex digits, and the delimiter goes between
            // bytes and also before the first and after the last. For bytes 0x0A and 0xFF and a
            // delimiter d, the result is d0AdFFd.
            digest.digest(deviceId.toByteArray()).joinToString(delimiter, delimiter, delimiter) { "%02X".format(it) }
        }

        /**
         * Built on first use by AppScopeFactory; the supervisor job means one failed child
         * coroutine does not cancel its siblings.
         */
        val mainActivityScope: CoroutineScope by lazy { AppScopeFactory() }

        @JvmStatic
        fun reloadSession(currentActivity: MainActivity) {
            // Re-runs the login call with the cookies AuthManager holds now; CurrentUserCallback
            // handles the answer for the given activity.
            ApiClients.authApi.login().enqueue(CurrentUserCallback(currentActivity))
        }

        @JvmStatic
        fun showRootLayout(currentActivity: MainActivity, savedInstanceState: Bundle? = null) {
            FirebaseCrashlytics.getInstance().log(OAuO.ilnc("dkz"))
            val fragmentManager = currentActivity.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            val loadingFragment = RootLayoutFragment()
            loadingFragment.arguments = null
            // Navigator records the root once it attaches, then opens its first page.
            fragmentManager.addFragmentOnAttachListener(RootFragmentListener { currentActivity.openFirstPage() })
            // The old root's page goes first, or Navigator would take it for the new root's page.
            fragmentManager.findFragmentById(R.id.rootNavHostFragment)?.let { fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
            // Before the state is saved a plain commit is used; after onSaveInstanceState a plain
            // commit would throw, so the state-loss variant runs and the change may be lost if the
            // activity is recreated.
            if (!fragmentManager.isStateSaved) {
                fragmentTransaction.replace(R.id.root, loadingFragment)
                fragmentTransaction.commit()
            } else {
                fragmentTransaction.replace(R.id.root, loadingFragment)
                fragmentTransaction.commitAllowingStateLoss()
            }
        }

        /**
         * True when the intent of UnityPlayerActivity.mainActivity carries that extra as a non-null
         * string, whatever its content.
         */
        fun isLaunchedFromWorldLink(): Boolean {
            val activity: Activity? = UnityPlayerActivity.mainActivity
            if (activity != null && activity.intent != null) {
                val extras = UnityPlayerActivity.mainActivity.intent.extras
                if (extras != null && extras.getString(OAuO.ilnc("dkr")) != null) {
                    return true
                }
            }
            return false
        }

        /**
         * Queues one popBackStack per entry counted now. The pops run asynchronously, so the stack
         * is empty only after the fragment manager executes them, not when this returns.
         */
        fun clearBackStack() {
            val fragmentManager =
                NativeAndroidLayerApplication.getInstance().mainActivity.supportFragmentManager
            val count = fragmentManager.backStackEntryCount
            for (i in 0 until count) {
                fragmentManager.popBackStack()
            }
        }

        /**
         * Ready means Navigator holds a root layout fragment.
         */
        fun isRootLayoutReady(): Boolean = rootLayoutFragment != null

        /**
         * Set once analytics knows the signed-in user; logOut resets analytics only while it is
         * true.
         */
        var analyticsUserSet = false
    }

    /** The e-mail address a One Tap sign-in was started for, until its result arrives. */
    var pendingSignInEmail: String? = null

    /**
     * Registered in onCreate with OneTapResultCallback. It is lateinit, so startSignIn and
     * SignInIntentLauncher need onCreate to have run first.
     */
    lateinit var signInLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Both set in onCreate from the One Tap client and request built there.
     */
    lateinit var identityClient: SignInClient
    lateinit var identityRequest: BeginSignInRequest

    // Waits for Unity to be ready before handing over the launch intent.
    val unityReadyTimer: CountDownTimer = object : CountDownTimer(1000L, 1000L) {
        // Ticks are ignored; only onFinish, one second after each start, does work.
        override fun onTick(millisUntilFinished: Long) {}

        // Polls once a second until UnityPlayerActivity.clientReady is true. If authCookie is
        // still null at that point, it logs and stops without handling the intent.
        override fun onFinish() {
            val tag = OAuO.ilnc("dku")
            if (UnityPlayerActivity.clientReady) {
                if (UnityPlayerActivity.authCookie != null) {
                    handleLaunchIntent()
                    cancel()
                } else {
                    Log.w(tag, OAuO.ilnc("dkj"))
                }
            } else {
                Log.i(tag, OAuO.ilnc("dkQ"))
                // Restarting from onFinish turns the one-second countdown into a poll, one check
                // per second, until the client is ready.
                start()
            }
        }
    }

    /**
     * Opens the first page once the root layout is attached: the home feed for a signed-in user
     * (whose session the client may then use), the login flow otherwise.
     */
    fun openFirstPage() {
        if (currentUser != null) {
            // The client may now ask for the session, and is told to sign in with it.
            UnityPlayerActivity.readyForClientAuth = true
            UnityPlayer.UnitySendMessage("NativeLayerManager", "PassLoginInfo", "")
            // Sign-up leaves showOnboardingWorlds set: the home feed then shows the onboarding
            // world suggestions, once (the flag is cleared as it is read).
            val showOnboardingWorlds = UserSettings.getValue(false, "showOnboardingWorlds") as Boolean
            UserSettings.putValue("showOnboardingWorlds", false, false)
            Navigator.openHome(0, showOnboardingWorlds)
        } else {
            Navigator.openLoginFlow(0, null)
        }
    }

    /**
     * The top bar's side buttons: the left one (login) opens the login flow, the right one (menu)
     * opens the user's profile on its settings.
     */
    fun showDrawer(gravity: Int) {
        // Any gravity other than LEFT, END and RIGHT included, takes the profile branch.
        if (gravity == Gravity.LEFT) {
            Navigator.openLoginFlow(0, null)
        } else {
            Navigator.openUserProfile(1, null)
        }
    }

    /** The top bar's profile picture: opens the signed-in user's own profile. */
    fun collapseUI() {
        Navigator.openUserProfile(3, null)
    }

    /** The top bar's subscription icon: the purchase options, unless a subscription is active. */
    fun openVRCPlusPage() {
        IAPManager.checkActiveSubscription(this)
    }

    /** The top bar's hide button: shows the client (its view, focus and timer) in place of the native screens. */
    fun hideUI() {
        showClient()
    }

    override fun onTravelStarted() {
        Log.i(OAuO.ilnc("dkx"), OAuO.ilnc("dk5"))
    }

    override fun onWorldLoadFinished() {
        Log.i(OAuO.ilnc("dkN"), OAuO.ilnc("dkB"))
        val prefs = UserSettings
        // Adds one to the total from getTotalWorldsVisited and stores it, so each finished load
        // counts, reloads of the same world included.
        prefs.putValue(OAuO.ilnc("dkg"), prefs.getTotalWorldsVisited() + 1, true)
    }

    override fun onWorldLoadProgress(value: Float) {
        // Only logs; the value is appended as given, whatever its range.
        val message = OAuO.ilnc("dka") + value
        Log.i(OAuO.ilnc("dk0"), message)
    }

    override fun onWorldLoadStarted() {
        Log.i(OAuO.ilnc("dkp"), OAuO.ilnc("dk7"))
    }

    /**
     * Shows the spinner and hides the retry button, then runs StartupCheck on a new thread and
     * lets onResult decide what follows. Success sends the config request with ConfigCallback and
     * hides both views. Failure logs, shows a toast and brings back the retry button, whose
     * listener onCreate set with RetryClickListener.
     */
    fun loadStartupData(savedInstanceState: Bundle?) {

        findViewById<ProgressBar>(R.id.main_activity_progress_bar)!!.visibility = View.VISIBLE
        findViewById<AppCompatButton>(R.id.main_activity_try_again_button)!!.visibility = View.GONE

        val onResult: (Boolean) -> Unit = { success ->
            if (success) {
                ApiClients.utilApi.config().enqueue(ConfigCallback(this, savedInstanceState))

                findViewById<ProgressBar>(R.id.main_activity_progress_bar)!!.visibility = View.GONE
                findViewById<AppCompatButton>(R.id.main_activity_try_again_button)!!.visibility =
                    View.GONE
                // The retry button is hidden and its listener cleared once startup has passed.
                findViewById<AppCompatButton>(R.id.main_activity_try_again_button)!!.setOnClickListener(
                    null
                )
            } else {
                Firebase.crashlytics.log(OAuO.ilnc("dk8"))

                Log.e(OAuO.ilnc("dkI"), OAuO.ilnc("dkC"))

                ToastUtils.show(Toast.LENGTH_LONG, getString(R.string.general_error_an_error_occured))

                findViewById<ProgressBar>(R.id.main_activity_progress_bar)!!.visibility = View.GONE
                findViewById<AppCompatButton>(R.id.main_activity_try_again_button)!!.visibility =
                    View.VISIBLE
            }
        }

        // The context is the main activity the application recorded in onCreate.
        val context = NativeAndroidLayerApplication.getInstance().mainActivity
        Thread(StartupCheck(context, onResult)).start()
    }

    /**
     * Drops the session on the device: three stored values, the client's two cookies and the
     * current user. readyForClientAuth goes false first, so the client may no longer ask for the
     * session while it is cleared.
     */
    fun clearSession() {
        Firebase.crashlytics.log(OAuO.ilnc("dkd"))

        UnityPlayerActivity.readyForClientAuth = false
        UserSettings.remove(OAuO.ilnc("dkH"), false)
        UserSettings.remove(OAuO.ilnc("dkk"), false)
        UserSettings.remove(OAuO.ilnc("dky"), false)

        UnityPlayerActivity.authCookie = null
        UnityPlayerActivity.twoFactorAuthCookie = null

        currentUser = null
    }

    /**
     * Checks the stored session against the server. A user in the answer completes login.
     * Anything else reports failure and logs out through registerPushToken.
     */
    fun fetchCurrentUser(sessionToken: String) {
        // The session cookie and the stored second-factor cookie go out with every API call from here on.
        AuthManager.authCookie = sessionToken
        AuthManager.twoFactorAuthCookie = UnityPlayerActivity.twoFactorAuthCookie
        // The login call carries the cookies set just above; each outcome below either completes
        // login or signs out.
        ApiClients.authApi.login().enqueue(object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                if (!response.isSuccessful) {
                    val errorCode = response.code()
                    Log.e(OAuO.ilnc("dkh"), OAuO.ilnc("dkS") + errorCode)
                    // A failed status signs out through registerPushToken on the application's
                    // main activity: with a user set it cleans up push and logs out, with none it
                    // logs out at once.
                    NativeAndroidLayerApplication.getInstance().mainActivity.registerPushToken()
                    ToastUtils.show(Toast.LENGTH_SHORT, getString(R.string.general_error_failed_to_get_current_user))

                    return
                }

                // A success with no body returns with no toast and no logout, leaving the screen
                // as it is.
                val user = response.body() ?: return

                // A body whose id is null is treated like no user: toast and sign-out.
                if (user.id != null) {
                    completeLogin(user, true)

                    return
                }

                ToastUtils.show(Toast.LENGTH_SHORT, getString(R.string.general_error_failed_to_get_current_user))
                registerPushToken()
            }

            override fun onFailure(call: Call<User>, t: Throwable) {
                NativeAndroidLayerApplication.getInstance().mainActivity.registerPushToken()
                ToastUtils.show(Toast.LENGTH_SHORT, getString(R.string.general_error_failed_to_get_current_user))
            }
        })
    }

    /**
     * Puts the login flow into R.id.rootNavHostFragment on the back stack, so Back returns to the
     * page under it. With both parameters at their defaults the arguments bundle is empty.
     */
    fun showLoginFlow(logInWithWearable: Boolean = false, errorMessage: String? = null) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val loginFlowFragment = LoginFlowContainerFragment().apply {
            arguments = Bundle().apply {
                if (logInWithWearable) {
                    putBoolean(OAuO.ilnc("dko"), true)
                }
                if (errorMessage != null) {
                    putString(OAuO.ilnc("dkw"), errorMessage)
                }
            }
        }
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.replace(R.id.rootNavHostFragment, loginFlowFragment)
        fragmentTransaction.commit()
    }

    fun hideKeyboard() {
        Firebase.crashlytics.log(OAuO.ilnc("dkY"))

        // With nothing focused the token is null, and hideSoftInputFromWindow does nothing. The
        // service name is a hidden string; a name that gives no service skips the call.
        val inputManager = getSystemService(OAuO.ilnc("dk9")) as? InputMethodManager
        inputManager?.hideSoftInputFromWindow(
            currentFocus?.windowToken,
            0
        )
    }

    /**
     * Hands a world link from the launch intent to the client. Without a world id nothing happens.
     * With the client ready it sends the instance type and then the world id to the same receiver
     * and switches to the client view; with it not ready it only logs.
     */
    fun handleLaunchIntent() {
        val worldId = intent.extras?.getString(OAuO.ilnc("dki"))
        val instanceId = intent.extras?.getString(OAuO.ilnc("dkFc"))
        if (worldId == null) {
            return
        }
        val publicType = OAuO.ilnc("dkFF")
        // Public only when the intent's instance id equals publicType exactly; a missing id counts
        // as not public.
        val isInstanceType_Public = instanceId != null && instanceId == publicType

        val tag = OAuO.ilnc("dkFJ")
        if (UnityPlayerActivity.clientReady) {
            Log.i(tag, OAuO.ilnc("dkFE"))
            runOnUiThread(ActivityRunnable(6, this))

            if (UnityPlayerActivity.clientReady) {
                val message = OAuO.ilnc("dkF3") + worldId + OAuO.ilnc("dkFu") + isInstanceType_Public
                val unityTag = OAuO.ilnc("dkFj")
                Log.i(unityTag, message)

                val goType = if (!isInstanceType_Public) OAuO.ilnc("dkFQ") else publicType
                val receiver = OAuO.ilnc("dkFX")
                UnityPlayer.UnitySendMessage(receiver, OAuO.ilnc("dkFn"), goType)

                Log.i(unityTag, OAuO.ilnc("dkFK") + isInstanceType_Public)
                UnityPlayer.UnitySendMessage(receiver, OAuO.ilnc("dkFV"), worldId)
                Log.i(unityTag, OAuO.ilnc("dkFM"))

                UnityPlayerActivity.mainActivity.hideUI()
                UnityPlayerActivity.mainActivity.showClient()
            } else {
                // Reached only if clientReady turned false between the outer check and this one.
                Toast.makeText(UnityPlayerActivity.mainActivity, OAuO.ilnc("dkF6"), Toast.LENGTH_LONG).show()
            }
        } else {
            Log.e(
                tag, OAuO.ilnc("dkFS") + worldId + OAuO.ilnc("dkFh")
                        + isInstanceType_Public + OAuO.ilnc("dkF2")
            )
        }
    }

    /**
     * Signs out through push cleanup. With no current user it calls logOut at once. Otherwise,
     * when FCMService has a registration, it fetches the user's push registrations and hands them
     * to DeleteAllRegistrationsCallback with an UnsubscribeAllContinuation wrapping
     * onPushUnregistered. Without a registration, onPushUnregistered runs now and the logout
     * request goes out with LogoutCallback.
     */
    fun registerPushToken(logInWithWearable: Boolean = false) {
        Firebase.crashlytics.log(OAuO.ilnc("dkFO"))

        if (currentUser == null) {
            logOut(logInWithWearable)
            return
        }

        // The !! asserts a user with an id; a current user whose id is null throws here.
        val userId = currentUser!!.id!!
        // The Boolean argument is ignored; the logout request goes out either way.
        val onPushUnregistered: (Boolean) -> Unit = {
            ApiClients.authApi.logout().enqueue(LogoutCallback(logInWithWearable))
        }

        val registration = FCMService.registration
        if (registration != null) {
            val resultHandler = UnsubscribeAllContinuation(onPushUnregistered, this)
            ApiClients.notificationsApi.getPushNotificationRegistrations(userId)
                .enqueue(DeleteAllRegistrationsCallback(userId, resultHandler))
        } else {
            Log.e(OAuO.ilnc("dkFI"), OAuO.ilnc("dkFC"))
            onPushUnregistered(false)
        }
    }

    /**
     * Finishes sign-in: clears the back stack, stores the user if one is given (called with none,
     * it keeps the current one), copies the API cookies to the client, hides the keyboard and then
     * branches on the policy check. With both versions accepted it runs the post-login setup in
     * order and shows the root layout. Otherwise it opens the login flow on its policy step.
     */
    fun completeLogin(user: User? = null, logInWithWearable: Boolean = false) {
        FirebaseCrashlytics.getInstance().log(OAuO.ilnc("dkF4"))

        clearBackStack()

        if (user != null) {
            currentUser = user
        }
        // The client signs in with the session the API calls carry.
        UnityPlayerActivity.authCookie = AuthManager.authCookie
        UnityPlayerActivity.twoFactorAuthCookie = AuthManager.twoFactorAuthCookie

        Log.i(
            OAuO.ilnc("dkFv"),
            OAuO.ilnc("dkFW") + user?.displayName + OAuO.ilnc("dkFf") + user?.id + ')'
        )
        NativeAndroidLayerApplication.getInstance().mainActivity.hideKeyboard()

        if (currentUser?.acceptedTOSVersion == config?.currentTOSVersion
            && currentUser?.acceptedPrivacyVersion == config?.currentPrivacyVersion
        ) {
            // PermissionResultLogger receives the outcome of the request and logs only a grant.
            PermissionManager.requestPermission(0, PermissionResultLogger, OAuO.ilnc("dkFq"))

            val channelSoundUri = Uri.parse(
                OAuO.ilnc("dkFt") + packageName + '/' + R.raw.notification
            )

            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            val channelTag = OAuO.ilnc("dkFL")
            Log.i(channelTag, OAuO.ilnc("dkFA"))
            val name = OAuO.ilnc("dkFG")
            val description = name
            // Two high-importance channels are built: the first plays the bundled raw sound with
            // notification audio attributes, the second is silent. Creating a channel whose id
            // already exists updates only its name and description, so later runs do not reset the
            // user's sound or importance choices.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel =
                NotificationChannel(OAuO.ilnc("dkFl"), name, importance).apply {
                    setShowBadge(true)
                    enableLights(true)
                    lightColor = Color.RED
                    enableVibration(true)
                    setDescription(description)
                    setSound(channelSoundUri, audioAttributes)
                }

            Log.i(channelTag, OAuO.ilnc("dkF1"))
            val channelOutgoing = OAuO.ilnc("dkFU")
            val descriptionOutgoing = channelOutgoing
            val importanceOutgoing = NotificationManager.IMPORTANCE_HIGH
            val channelOutgoingPush =
                NotificationChannel(OAuO.ilnc("dkFP"), channelOutgoing, importanceOutgoing).apply {
                    setShowBadge(true)
                    enableLights(true)
                    lightColor = Color.RED
                    enableVibration(true)
                    setDescription(descriptionOutgoing)
                    setSound(null, null)
                }

            val notificationManager = getSystemService(NotificationManager::class.java)!!
            notificationManager.createNotificationChannels(
                listOf(channel, channelOutgoingPush)
            )

            Log.i(channelTag, OAuO.ilnc("dkFR"))

            FirebaseMessaging.getInstance().subscribeToTopic(OAuO.ilnc("dkFb"))

            val userId = currentUser?.id
            Log.i(OAuO.ilnc("dkFz"), OAuO.ilnc("dkFZ"))
            // TokenHandler gets the user id, possibly null, and receives the FCM token only on
            // success; a failed token fetch has no listener here.
            val tokenHandler = TokenHandler(userId)
            FirebaseMessaging.getInstance().token.addOnSuccessListener { tokenHandler(it) }

            // Store billing: IAPManager's client is built once and connected; once ready, unfinished
            // subscription purchases are reconciled.
            if (IAPManager.billingClient != null) {
                IAPManager.reconcilePurchases()
            } else {
                IAPManager.billingClient = BillingClient.newBuilder(this)
                    .setListener(PurchasesUpdatedCallback())
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build()
                // reconcilePurchases runs only when setup answers OK; any other code, or a
                // disconnection, just stops with no retry here.
                IAPManager.billingClient?.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(result: BillingResult) {
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) IAPManager.reconcilePurchases()
                    }

                    override fun onBillingServiceDisconnected() {
                        Log.w("IAPManager", "Billing service disconnected")
                    }
                })
            }

            val analyticsUser = currentUser
            FirebaseCrashlytics.getInstance().log(OAuO.ilnc("dkF5"))

            val logger = AmplitudeWrapper.amplitude
            val analyticsTag = OAuO.ilnc("dkFN")
            // Analytics is tied to the user only when both the Amplitude instance and a user
            // exist; either missing piece only logs, and analyticsUserSet keeps its value.
            if (logger == null) {
                Log.e(analyticsTag, OAuO.ilnc("dkFB"))
            } else if (analyticsUser == null) {
                Log.e(analyticsTag, OAuO.ilnc("dkFg"))
            } else {
                FirebaseCrashlytics.getInstance().log(OAuO.ilnc("dkF0") + analyticsUser.id)

                AmplitudeWrapper.setUserProperty(6, analyticsUser.displayName.toString())
                AmplitudeWrapper.setUserProperty(7, UserSettings.isReceiveMobileInvitations().toString())

                AmplitudeWrapper.amplitude?.setUserId(analyticsUser.id)

                analyticsUserSet = true
            }

            // Tracked whether or not the user could be attached to analytics.
            AmplitudeWrapper.trackEvent(14)

            val monitorTag = OAuO.ilnc("dkF7")
            Log.i(monitorTag, OAuO.ilnc("dkFd"))
            Log.i(monitorTag, OAuO.ilnc("dkFH"))
            // Also done in onResume and exitToNativeUI. isRunning stops a second schedule, and old
            // pending pings are dropped before the new handler takes over. The first ping comes
            // after 10000 ms.
            if (currentUser?.id != null) {
                if (ActivityMonitor.isRunning) {
                    Log.w(monitorTag, OAuO.ilnc("dkFy"))
                } else {
                    val stopMonitoringHandler = ActivityMonitor.handler
                    stopMonitoringHandler?.removeCallbacksAndMessages(null)

                    Log.i(monitorTag, OAuO.ilnc("dkFT"))
                    ActivityMonitor.isRunning = true

                    ActivityMonitor.handler = Handler(Looper.getMainLooper())
                    ActivityMonitor.handler!!.postDelayed(ActivityPingTask, 10000L)
                }
            } else {
                Log.w(monitorTag, OAuO.ilnc("dkFk"))
            }

            // The update check's handlers get NoOpBooleanCallback, so whatever Boolean they pass
            // it is dropped.
            val updateCallback = NoOpBooleanCallback
            val updateContext: Context = NativeAndroidLayerApplication.getInstance().mainActivity
            val appUpdateManager = AppUpdateManagerFactory.create(updateContext)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener(UpdateCheckSuccessHandler(updateCallback))
            appUpdateInfoTask.addOnFailureListener(UpdateCheckFailureListener(updateCallback))

            // On a world-link launch, the intent is handled now if the client is ready.
            // Otherwise the timer polls for it while the root layout shows.
            if (isLaunchedFromWorldLink()) {
                unityReadyTimer.cancel()

                if (UnityPlayerActivity.clientReady) {
                    if (UnityPlayerActivity.authCookie != null) {
                        Log.i(OAuO.ilnc("dkFY"), OAuO.ilnc("dkF9"))
                        handleLaunchIntent()
                    }
                    // With the client ready but authCookie null, this returns without handling the
                    // link and without showing the root layout.
                    return
                }
                Log.i(OAuO.ilnc("dkFe"), OAuO.ilnc("dkFi"))
                unityReadyTimer.start()

                showRootLayout(this)
                return
            }
            showRootLayout(this)
            return
        }

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The login flow opens on its policy step: the terms first, then the privacy policy.
        val tosPrivacyFragment = LoginFlowContainerFragment()
        val policyType = if (currentUser?.acceptedTOSVersion != config?.currentTOSVersion) "tos" else "privacy"
        tosPrivacyFragment.arguments = Bundle().apply { putString("policyUpdate", policyType) }
        // backStackEntryCount is read right after clearBackStack queued its asynchronous pops, so
        // it can still count the old entries. With an empty stack the policy screen replaces the
        // whole root; otherwise it goes into the nav host on the back stack.
        if (fragmentManager.backStackEntryCount == 0) {
            fragmentTransaction.replace(R.id.root, tosPrivacyFragment)
        } else {
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.replace(
                R.id.rootNavHostFragment,
                tosPrivacyFragment
            )
        }
        fragmentTransaction.commit()
    }

    /**
     * Ends the session on the device: clears in-app notifications, resets analytics if a user was
     * attached, clears the session, tells a ready client, hides the keyboard and clears the back
     * stack. A wearable logout then removes fifteen stored values and restarts the process.
     * Otherwise the root layout shows again and, with currentUser now null, its first page is the
     * login flow.
     */
    fun logOut(logInWithWearable: Boolean) {
        FirebaseCrashlytics.getInstance().log(OAuO.ilnc("dkJJ"))

        NotificationManager2.notifications.clear()

        val analyticsTracker = AmplitudeWrapper
        if (analyticsUserSet) {
            AmplitudeWrapper.trackEvent(27)

            AmplitudeWrapper.amplitude?.reset()

            analyticsTracker.clearUserProperty(6)
            analyticsTracker.clearUserProperty(7)
            analyticsTracker.clearUserProperty(6)

            analyticsUserSet = false
        }

        // clearSession runs after the analytics reset and before the client message, so the
        // cookies and currentUser are already null when the client is told.
        clearSession()
        if (UnityPlayerActivity.clientReady) {
            Log.i(OAuO.ilnc("dkJE"), OAuO.ilnc("dkJ3"))
            UnityPlayer.UnitySendMessage(
                OAuO.ilnc("dkJu"), OAuO.ilnc("dkJj"),
                OAuO.ilnc("dkJQ")
            )
        }
        hideKeyboard()

        clearBackStack()

        if (logInWithWearable) {
            UserSettings.remove(OAuO.ilnc("dkJX"), false)
            UserSettings.remove(OAuO.ilnc("dkJn"), false)
            UserSettings.remove(OAuO.ilnc("dkJK"), false)
            UserSettings.remove(OAuO.ilnc("dkJV"), false)
            UserSettings.remove(OAuO.ilnc("dkJM"), false)
            UserSettings.remove(OAuO.ilnc("dkJ6"), false)
            UserSettings.remove(OAuO.ilnc("dkJS"), false)
            UserSettings.remove(OAuO.ilnc("dkJh"), false)
            UserSettings.remove(OAuO.ilnc("dkJ2"), false)
            UserSettings.remove(OAuO.ilnc("dkJO"), false)
            UserSettings.remove(OAuO.ilnc("dkJ8"), false)
            UserSettings.remove(OAuO.ilnc("dkJI"), false)
            UserSettings.remove(OAuO.ilnc("dkJC"), false)
            UserSettings.remove(OAuO.ilnc("dkJr"), false)
            UserSettings.remove(OAuO.ilnc("dkJ4"), false)

            restartApp(false)
        } else {
            showRootLayout(this)
        }
    }

    /**
     * Starts MainActivity as a new task that clears the old one, then ends the process with status
     * 0. The flag is written to UserSettings and startActivity is called before the exit, while
     * the process is still alive.
     */
    fun restartApp(logInWithWearable: Boolean = false) {
        val intent = Intent(NativeAndroidLayerApplication.getInstance(), MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        UserSettings.putValue(OAuO.ilnc("dkJs"),
            logInWithWearable, true
        )
        startActivity(intent)
        Runtime.getRuntime().exit(0)
    }

    /**
     * Stores the scene JSON both in UnityPlayerActivity.authProvider and in UserSettings; onCreate
     * also fills authProvider from UserSettings.
     */
    fun setPendingScene(sceneJson: String) {
        FirebaseCrashlytics.getInstance().log(OAuO.ilnc("dkJv"))

        UnityPlayerActivity.authProvider = sceneJson
        UserSettings.putValue(OAuO.ilnc("dkJW"), sceneJson,
            false
        )
    }

    /**
     * Attaches only once; after unityContainer is set, calls with any other parent are ignored.
     */
    fun attachUnityView(parent: FrameLayout) {
        Firebase.crashlytics.log(OAuO.ilnc("dkJf"))

        try {
            if (unityContainer == null) {
                parent.addView(mUnityPlayer.getFrameLayout())
                unityContainer = parent
            }
        } catch (ex: IllegalArgumentException) {
            val message = OAuO.ilnc("dkJq") + ex.message
            Toast.makeText(
                this,
                if (UnityPlayerActivity.clientEnabled) message else OAuO.ilnc("dkJt"),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Starts One Tap with the request built in onCreate. On success SignInIntentLauncher records
     * the e-mail and launches the returned intent sender through signInLauncher; a failure is only
     * logged. Both listeners are tied to this activity and are dropped when it stops.
     */
    fun startSignIn(email: String) {
        identityClient.beginSignIn(identityRequest)
            .addOnSuccessListener(this, SignInIntentLauncher(email, this))
            .addOnFailureListener(this) { Log.e("MainActivity", "Sign-in request failed", it) }
    }

    /**
     * Reads three query parameters and picks one action. A user id with data starts the account
     * token check with AccountUpgradeCallback. Otherwise a world id with data confirms the e-mail.
     * Any other mix only logs and tracks one event.
     */
    fun handleDeepLink(uri: Uri?) {
        if (uri == null) {
            return
        }

        val data = uri.getQueryParameter(OAuO.ilnc("dkJG"))
        val userId = uri.getQueryParameter(OAuO.ilnc("dkJ1"))
        val worldId = uri.getQueryParameter(OAuO.ilnc("dkJP"))

        Log.i(
            OAuO.ilnc("dkJz"),
            StringBuilder().append(OAuO.ilnc("dkJU")).append(data)
                .append(OAuO.ilnc("dkJR")).append(userId).append(OAuO.ilnc("dkJb")).append(worldId).toString()
        )
        AmplitudeWrapper.trackEvent(20)

        if (userId != null && data != null) {
            ApiClients.accountApi.tokenVerification(data)
                .enqueue(AccountUpgradeCallback(userId, this, data))
        } else if (worldId != null && data != null) {
            AmplitudeWrapper.trackEvent(21)

            ApiClients.authApi.confirmEmail(data, worldId)
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        // The code() check treats any 2xx other than 200 as a failure too, for
                        // example 204.
                        if (!response.isSuccessful || response.code() != 200) {
                            // runCatching turns an unreadable or non-JSON error body into null,
                            // which reaches the event as the text null.
                            val jsonError: JsonElement? = runCatching {
                                Gson().fromJson(response.errorBody()?.string(), JsonObject::class.java)
                            }.getOrNull()
                            AmplitudeWrapper.trackEvent(
                                23,
                                mapOf(AmplitudeWrapper.EventProperty.ERROR to jsonError.toString())
                            )

                            // A failed confirmation signs out through registerPushToken; success
                            // reloads the session instead.
                            registerPushToken()
                            return
                        }

                        AmplitudeWrapper.trackEvent(22)
                        reloadSession(this@MainActivity)
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        AmplitudeWrapper.trackEvent(
                            23,
                            mapOf(AmplitudeWrapper.EventProperty.ERROR to t.message)
                        )

                        registerPushToken()
                    }
                })
        }
    }

    /**
     * Builds the base context with font scale fixed at 1 and the app's chosen locale, then forces
     * the display metrics to the default density. At 480 dpi the factor is 160 / 480 = 0.333, so a
     * density of 3.0 becomes 1.0 and densityDpi becomes 160.
     */
    override fun attachBaseContext(base: Context) {
        val newConfig = Configuration(base.resources.configuration)

        newConfig.fontScale = 1.0f

        val languageCode = LocalizationManager.getCurrentLanguageCode()
        val separator = OAuO.ilnc("dkJx")
        // A code that contains the separator gives a language and a region with a leading r
        // dropped, for example parts pt and rBR give Locale("pt", "BR"). Parts after the second
        // are ignored.
        val locale = if (languageCode.contains(separator)) {
            val parts = languageCode.split(separator).toTypedArray()
            Locale(parts[0], parts[1].removePrefix("r"))
        } else {
            Locale(languageCode)
        }

        newConfig.setLocale(locale)

        val localisedContext = base.createConfigurationContext(newConfig)

        val metrics = localisedContext.resources.displayMetrics
        val scaleFactor = DisplayMetrics.DENSITY_DEFAULT / metrics.densityDpi.toFloat()

        metrics.density *= scaleFactor
        metrics.scaledDensity *= scaleFactor
        metrics.densityDpi = DisplayMetrics.DENSITY_DEFAULT

        super.attachBaseContext(localisedContext)
    }

    /**
     * Answers -1 while Amplitude is not set up.
     */
    override fun getAnalyticsSessionId(): Long = AmplitudeWrapper.amplitude?.sessionId ?: -1L

    /**
     * Without a token provider it logs, tracks an event with a verdict and sends a fixed answer to
     * the client through IntegrityHelper. With one, it requests a token bound to requestHash and
     * hands success to TokenReceivedHandler and failure to TokenFailureListener.
     */
    override fun getIntegrityToken(requestHash: String) {
        val applicationContext = applicationContext
        val tokenProvider = IntegrityHelper.tokenProvider
        if (tokenProvider == null) {
            Log.e(OAuO.ilnc("dkJB"), OAuO.ilnc("dkJg"))
            AmplitudeWrapper.trackEvent(
                47,
                mapOf(AmplitudeWrapper.EventProperty.VERDICT to OAuO.ilnc("dkJa"))
            )
            IntegrityHelper.sendToClient(OAuO.ilnc("dkJ0"))
        } else {
            val tokenTask = tokenProvider.request(
                StandardIntegrityTokenRequest.builder().setRequestHash(requestHash).build()
            )
            tokenTask.addOnSuccessListener(IntegrityHelper.Companion.TokenReceivedHandler)
                .addOnFailureListener(TokenFailureListener(0, requestHash, applicationContext))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.fontScale != 1.0f) {
            newConfig.fontScale = 1.0f
        }
    }

    /**
     * Sets up in a fixed order: LifecycleGuard and super.onCreate, the saved deep link id and
     * user, the static activity references, integrity preparation, the window and content view,
     * hCaptcha, analytics, stored cookies, One Tap, and last the retry button and loadStartupData.
     * Views are looked up only after setContentView. signInLauncher is registered here because
     * registerForActivityResult must run before the activity starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LifecycleGuard.onCreate(this, savedInstanceState)
        FirebaseCrashlytics.getInstance().log(OAuO.ilnc("dkJH"))

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        if (intent.data != null || savedInstanceState != null) {
            NativeAndroidLayerApplication.getInstance()
        }
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // The user comes back from the JSON onSaveInstanceState wrote; for a saved null user
            // that JSON is the text null, which Gson turns back into null.
            if (savedInstanceState.containsKey(OAuO.ilnc("dkJT"))) {
                pendingDeepLinkId = savedInstanceState.getString(OAuO.ilnc("dkJm"), OAuO.ilnc("dkJo"))
            }
            if (savedInstanceState.containsKey(OAuO.ilnc("dkJY"))) {
                currentUser = Gson().fromJson(savedInstanceState.getString(OAuO.ilnc("dkJ9")), User::class.java)
            }
        }
        UnityPlayerActivity.mainActivity = this
        application = this

        val applicationContext = applicationContext
        IntegrityHelper.context = applicationContext
        // A failure to create the manager or start the prepare call is only logged, and startup
        // goes on.
        try {
            val integrityManager = IntegrityManagerFactory.createStandard(applicationContext)
            integrityManager.prepareIntegrityToken(
                PrepareIntegrityTokenRequest.builder().setCloudProjectNumber(0L).build()
            )
                .addOnSuccessListener(IntegrityHelper.Companion.ProviderReadyHandler)
                .addOnFailureListener(PrepareFailureListener(0))
        } catch (e: Exception) {
            Log.e(OAuO.ilnc("dkJi"), OAuO.ilnc("dkEc"), e)
        }

        val window = window
        window.decorView.setOnSystemUiVisibilityChangeListener(com.unity3d.player.d0_2.a)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        runOnUiThread(com.unity3d.player.e0_2(this))
        // The native screens run in portrait, either way up as the sensor reports.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        setContentView(R.layout.activity_main)

        val application = NativeAndroidLayerApplication.getInstance()
        NativeAndroidLayerApplication.hCaptcha = HCaptcha.getClient(this)
        application.mainActivity = this

        val appContext = applicationContext
        val sessionCallback = UnityTimeSender
        // Amplitude is built once per process; a recreated activity finds it set and skips this
        // whole block, the identify call and the session plugin included.
        if (AmplitudeWrapper.amplitude == null) {
            val apiKey = OAuO.ilnc("dkEE")
            AmplitudeWrapper.amplitude = Amplitude(
                AmplitudeConfiguration(
                    apiKey = apiKey,
                    context = appContext,
                    serverUrl = serverUrl("https://api2.amplitude.com/2/httpapi"),
                    // The vendor's remote configuration host is not reachable from a run.
                    enableAutocaptureRemoteConfig = false,
                    enableDiagnostics = false,
                    useAdvertisingIdForDeviceId = true,
                    useAppSetIdForDeviceId = true
                )
            )
            val identify = Identify()
            identify.set(OAuO.ilnc("dkE3"), OAuO.ilnc("dkEu"))
            identify.set(OAuO.ilnc("dkEj"), false)
            identify.set(OAuO.ilnc("dkEQ"), OAuO.ilnc("dkEX"))
            identify.set(OAuO.ilnc("dkEn"), FCMService.deviceName)

            val versionKey = OAuO.ilnc("dkEK")
            FirebaseCrashlytics.getInstance().log(OAuO.ilnc("dkEM"))
            val packageManager = appContext.packageManager
            val packageName = appContext.packageName
            // versionCode falls back to 0 when the package lookup fails.
            val versionCode = try {
                packageManager.getPackageInfo(packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                0
            }
            identify.set(versionKey, versionCode)

            AmplitudeWrapper.amplitude?.identify(identify)
            AmplitudeWrapper.amplitude?.add(SessionTrackingPlugin(sessionCallback))
        }

        val prefs = UserSettings
        // The stored session cookie goes to the client. The second-factor cookie is read only when
        // a session cookie exists, so without one it keeps whatever value it had.
        val storedAuth = prefs.getValue(null, OAuO.ilnc("dkE6")) as? String
        UnityPlayerActivity.authCookie = storedAuth
        if (storedAuth != null) {
            UnityPlayerActivity.twoFactorAuthCookie = prefs.getValue(null, OAuO.ilnc("dkES")) as? String
        }
        UnityPlayerActivity.authProvider = prefs.getValue(null, OAuO.ilnc("dkEh")) as? String

        signInLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            OneTapResultCallback(this)
        )
        // The One Tap client and request serve startSignIn and the Google buttons of the login
        // screens (GoogleOneTapLauncher), whose result comes back through signInLauncher.
        identityClient = Identity.getSignInClient(this)
        identityRequest = BeginSignInRequest.builder().setGoogleIdTokenRequestOptions(
            BeginSignInRequest.GoogleIdTokenRequestOptions.builder().setSupported(true)
                .setServerClientId(getString(R.string.google_server_client_id)).build()
        ).build()
        GoogleOneTapLauncher.oneTapClient = identityClient
        GoogleOneTapLauncher.signInRequest = identityRequest
        GoogleOneTapLauncher.googleSignInIntentResultLauncher = signInLauncher
        AmplitudeWrapper.trackEvent(45)

        findViewById<AppCompatButton>(R.id.main_activity_try_again_button)!!
            .setOnClickListener(RetryClickListener(this, savedInstanceState, 0))
        loadStartupData(savedInstanceState)
    }

    /**
     * Back with a pending scene and a ready root layout opens a fresh home feed on a cleared stack
     * and consumes the key. Any other Back goes to the dispatcher and then still reaches
     * super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRootLayoutReady()) {
                val scene = hasPendingScene
                hasPendingScene = false

                if (scene) {
                    Navigator.navigateTo(HomeFeedFragment(), clearBackStack = true)

                    return true
                }
            }

            onBackPressedDispatcher.onBackPressed()
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Routes an intent that arrives while the activity exists. A notification tap, marked by a
     * Boolean extra, is routed by its link value: dismiss the notification, open the notifications
     * page on it, do nothing, or open the page for any other link; with no link the page opens in
     * general. The system notification is then cancelled. Otherwise an intent whose data host
     * matches is handled as a deep link. Either way the intent becomes the activity's intent and
     * goes to the player.
     */
    override fun onNewIntent(intent: Intent) {
        val fromNotificationKey = OAuO.ilnc("dkEO")
        if (intent?.extras != null && intent.getBooleanExtra(fromNotificationKey, false)) {
            val notificationCenter = NotificationManager2.instance
            val context = applicationContext
            val bundle = intent.extras
            if (bundle != null && intent.getBooleanExtra(fromNotificationKey, false)) {
                val linkKey = OAuO.ilnc("dkEI")
                if (bundle.containsKey(linkKey)) {
                    val actionType = bundle.getString(OAuO.ilnc("dkEC"), OAuO.ilnc("dkEr"))
                    val link = bundle.getString(linkKey)

                    val groupId = bundle.getString(OAuO.ilnc("dkE4"))
                    val lobbyUserIds = bundle.getString(OAuO.ilnc("dkEs"))
                    when (link) {
                        OAuO.ilnc("dkED") -> {
                            if (groupId != null && lobbyUserIds != null) {
                                // Dismissing needs both the group id and the lobby user ids; with
                                // either missing nothing is dismissed.
                                notificationCenter.dismissNotification(groupId, false)
                            }
                        }

                        OAuO.ilnc("dkEv") -> {
                            if (groupId != null) {
                                // Opens the notifications page on this notification, with its
                                // response dialog.
                                Navigator.openNotifications(0, actionType, groupId)
                            }
                        }

                        OAuO.ilnc("dkEW") -> {
                        }

                        else -> {
                            if (groupId != null) {
                                Navigator.openNotifications(16, actionType, groupId)
                            }
                        }
                    }
                } else {
                    Navigator.openNotifications(22, null, null)
                }

                // getInt answers 0 when the id is absent, so the cancel then targets notification
                // id 0.
                FCMService.NotificationHelper.cancelNotification(context, bundle.getInt(OAuO.ilnc("dkEf")))
            }
        } else {
            val host = intent?.data?.host
            if (host == OAuO.ilnc("dkEq")) {
                handleDeepLink(intent?.data)
            }
        }

        // setIntent makes later reads of intent, as in handleLaunchIntent and
        // isLaunchedFromWorldLink, see this intent.
        setIntent(intent)
        mUnityPlayer?.newIntent(intent)
    }

    /**
     * onTimerTick only adds play time while isInForeground is true.
     */
    override fun onPause() {
        LifecycleGuard.onPause(this)
        super.onPause()

        NativeAndroidLayerApplication.getInstance().isInForeground = false
    }

    /**
     * Only request code 2112 is matched against PermissionManager: each permission in the result
     * completes its pending request as granted or not, and one without a pending request only
     * logs. Empty arrays, as from a cancelled dialog, complete nothing. Other codes only log.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val pm = PermissionManager
        val tag = OAuO.ilnc("dkEA")
        if (requestCode == 2112) {
            for (i in permissions.indices) {
                val permission = permissions[i]
                val pendingRequest = pm.findRequest(permission)
                if (pendingRequest != null) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        pm.completeRequest(pendingRequest, true)
                        Log.i(tag, StringBuilder().append(OAuO.ilnc("dkEl")).append(permission).toString())
                    } else {
                        pm.completeRequest(pendingRequest, false)
                        Log.i(tag, StringBuilder().append(OAuO.ilnc("dkEG")).append(permission).toString())
                    }
                } else {
                    Log.w(tag, OAuO.ilnc("dkE1") + permission)
                }
            }
        } else {
            Log.w(tag, OAuO.ilnc("dkEP") + requestCode)
        }
    }

    /**
     * Marks the app as in the foreground for onTimerTick and starts the activity monitor for a
     * signed-in user, with the same isRunning guard and 10000 ms first delay as completeLogin.
     */
    override fun onResume() {
        LifecycleGuard.onResume(this)
        super.onResume()

        NativeAndroidLayerApplication.getInstance().isInForeground = true

        val monitorTag = OAuO.ilnc("dkEU")
        Log.i(monitorTag, OAuO.ilnc("dkER"))
        Log.i(monitorTag, OAuO.ilnc("dkEb"))
        if (currentUser?.id != null) {
            if (ActivityMonitor.isRunning) {
                Log.w(monitorTag, OAuO.ilnc("dkEZ"))
            } else {
                val stopMonitoringHandler = ActivityMonitor.handler
                stopMonitoringHandler?.removeCallbacksAndMessages(null)

                Log.i(monitorTag, OAuO.ilnc("dkEx"))
                ActivityMonitor.isRunning = true

                ActivityMonitor.handler = Handler(Looper.getMainLooper())
                ActivityMonitor.handler!!.postDelayed(ActivityPingTask, 10000L)
            }
        } else {
            Log.w(monitorTag, OAuO.ilnc("dkEz"))
        }
    }

    /**
     * Saves the deep link id and the user as JSON after super; a null user is written as the text
     * null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Firebase.crashlytics.log(OAuO.ilnc("dkEN"))

        Log.i(OAuO.ilnc("dkEB"), OAuO.ilnc("dkEg"))
        super.onSaveInstanceState(outState)
        outState.putString(OAuO.ilnc("dkEa"), pendingDeepLinkId)
        outState.putString(OAuO.ilnc("dkE0"), Gson().toJson(currentUser))
    }

    /**
     * Tells a ready client the current language, enables the play button, tracks the load time and
     * lets ClientLauncher proceed, passing crashed on as clientOutOfDate.
     */
    override fun onClientLoaded(loadTimeMs: Long, crashed: Boolean) {
        super.onClientLoaded(loadTimeMs, crashed)
        val timeOpen = loadTimeMs

        val language = LocalizationManager.getCurrentLanguageCode()
        if (UnityPlayerActivity.clientReady) {
            val message = OAuO.ilnc("dkEd") + language
            Log.i(OAuO.ilnc("dkEH"), message)
            UnityPlayer.UnitySendMessage(
                OAuO.ilnc("dkEk"),
                OAuO.ilnc("dkEy"), language
            )
        }

        // The ?. calls skip the button while no root layout or bottom nav exists.
        rootLayoutFragment?.bottomNavFragment?.updatePlayButtonState(true)

        AmplitudeWrapper.trackEvent(
            2,
            mapOf(AmplitudeWrapper.EventProperty.ELAPSEDTIME to timeOpen.toString())
        )

        // A launch waits for the client; an out-of-date client gets the update dialog instead.
        ClientLauncher.clientLoaded = true
        ClientLauncher.clientOutOfDate = crashed
        ClientLauncher.instance.travel()
    }

    /**
     * Runs once a minute while the client is shown, so each tick adds one minute of play time.
     */
    override fun onTimerTick() {
        val timeOpen = 60000L
        if (NativeAndroidLayerApplication.getInstance().isInForeground) {
            val prefs = UserSettings
            if (timeOpen > 0L) {
                // 60000 ms / 1000 / 60 / 60 gives about 0.0167 hours per tick, added to the stored
                // total, so sixty ticks add one hour.
                val hours = timeOpen / 1000f / 60f / 60f
                prefs.putValue(OAuO.ilnc("dkET"), hours + prefs.getTotalHoursSpent(),
                    true
                )
            }
        }
    }

    override fun onClientMessage(version: String) {
        val message = OAuO.ilnc("dkEm") + version
        Log.i(OAuO.ilnc("dkEo"), message)
    }

    /**
     * Runs on the way back from the client. If a locale was applied, the whole app restarts
     * instead. Otherwise it refreshes notifications, reloads the top page when it is the home feed
     * or a world page, starts the monitor for a signed-in user if it is not running, and ends the
     * task after a world-link launch.
     */
    fun exitToNativeUI() {
        if (LocalizationManager.localeApplied) {
            restartApp()
        } else {
            NotificationManager2.getNotifications(false, NoOpCallback)
            // Only with a root layout is the top page reloaded; other page types are left as they
            // are.
            rootLayoutFragment?.let { fragment ->
                val topFragment = Navigator.currentFragment()
                if (topFragment is HomeFeedFragment) {
                    topFragment.loadFeed()
                } else if (topFragment is WorldFragment) {
                    topFragment.loadWorld()
                }
            }

            val monitorTag = OAuO.ilnc("dkE9")
            Log.i(monitorTag, OAuO.ilnc("dkEe"))
            Log.i(monitorTag, OAuO.ilnc("dkEi"))
            if (currentUser?.id != null) {
                if (ActivityMonitor.isRunning) {
                    Log.w(monitorTag, OAuO.ilnc("dk3F"))
                } else {
                    val stopMonitoringHandler = ActivityMonitor.handler
                    stopMonitoringHandler?.removeCallbacksAndMessages(null)

                    Log.i(monitorTag, OAuO.ilnc("dk3J"))
                    ActivityMonitor.isRunning = true

                    ActivityMonitor.handler = Handler(Looper.getMainLooper())
                    ActivityMonitor.handler!!.postDelayed(ActivityPingTask, 10000L)
                }
            } else {
                Log.w(monitorTag, OAuO.ilnc("dk3c"))
            }

            // finishAndRemoveTask closes the activity and drops its task from the recent apps
            // list.
            if (isLaunchedFromWorldLink()) finishAndRemoveTask()
        }
    }

    /**
     * Sets the language at the index findLanguageIndex gives for details; the completion goes to
     * NoOpCallback.
     */
    override fun applyNativeLanguage(details: String) {
        val message = OAuO.ilnc("dk33") + details
        Log.i(OAuO.ilnc("dk3u"), message)
        val languageManager = LocalizationManager
        languageManager.setLanguageByIndex(languageManager.findLanguageIndex(details), NoOpCallback)
    }

    override fun onTravelFinished() {
        Log.i(OAuO.ilnc("dk3j"), OAuO.ilnc("dk3Q"))
    }
}
