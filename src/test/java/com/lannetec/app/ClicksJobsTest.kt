/*
 * Robolectric tests that start MainActivity, wait with TestServer.await until the root layout or
 * config is ready, then click real views and check what follows. Each test builds its own activity
 * after StartState.clear has run, and an @After hook resets LocalizationManager.localeApplied.
 * Clicks go through the view tree or a fragment's binding. Results are read back from the fragment
 * manager, Navigator, the shadow activity's started intents, AmplitudeWrapper or ModalTracker.
 */
package com.lannetec.app

import analytics.AmplitudeWrapper
import analytics.ModalTracker
import android.os.Looper
import android.view.View
import app.api.ApiClients
import app.auth.CurrentUserHolder
import app.localization.LocalizationManager
import app.settings.UserSettings
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.lannetec.app.ui.sections.deviceAuth.DeviceAuthFragment
import com.lannetec.app.ui.sections.settings.SettingsFragment
import com.lannetec.app.ui.sections.shared.reports.ReportFragment
import com.lannetec.app.core.notifications.NotificationManager2
import com.lannetec.app.ui.sections.loginFlow.new_.LoginFlowContainerFragment
import com.lannetec.app.ui.sections.notifications.NotificationsMoreFragment
import com.lannetec.app.ui.sections.root.RootLayoutLoginPromptFragment
import com.lannetec.stubserver.TestServer
import navigation.Navigator
import okio.ByteString.Companion.encodeUtf8
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The merged click classes of the root screens, and the app's own analytics, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ClicksJobsTest {
    /**
     * Runs before every test, so each activity below is built only after StartState.clear.
     */
    @Before
    fun clearState() = StartState.clear()

    /** A new process starts with no language applied; opening settings saves the default one. */
    @After
    fun clearLocale() {
        // Without this reset, a test that opened settings would leave the flag set for the next
        // test in the same process.
        LocalizationManager.localeApplied = false
    }

    @Test
    fun loginPromptButtonOpensTheLoginFlowAndCloses() {
        // setup() drives the activity through create, start and resume and makes it visible before
        // get() returns it.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The bottom bar is clicked only once the root layout fragment is added.
        TestServer.await { Navigator.rootLayoutFragment?.isAdded == true }
        // No user is signed in here, so the Friends tab answers with the login prompt rather than
        // the friends page.
        activity.findViewById<View>(R.id.bottom_nav_friends)!!.performClick()
        TestServer.await { activity.supportFragmentManager.findFragmentByTag("login_prompt") is RootLayoutLoginPromptFragment }
        // This cast cannot fail, because the await above already required this tag to hold a
        // RootLayoutLoginPromptFragment.
        val prompt = activity.supportFragmentManager.findFragmentByTag("login_prompt") as RootLayoutLoginPromptFragment
        prompt.binding!!.socialSev7Button2.performClick() // ProfileClickListener kind 1
        // Both parts must hold together: the login flow is now current, and the prompt has removed
        // itself.
        TestServer.await { Navigator.currentFragment() is LoginFlowContainerFragment && !prompt.isAdded }
    }

    @Test
    fun appOpenEventStartsTheFlagClientAndModalsAreCountedOnce() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The start's requests finish here, so none is answered into the next test's activity.
        TestServer.await { Navigator.rootLayoutFragment?.isAdded == true }
        AmplitudeWrapper.trackEvent(45) // Mobile_AppOpen, through SessionTrackingPlugin
        // A sessionStartTime of -1 means no session has started yet; the event must both create
        // the client and start a session.
        TestServer.await { AmplitudeWrapper.client != null && AmplitudeWrapper.sessionStartTime != -1L }
        ModalTracker.trackModal("login_prompt")
        ModalTracker.trackModal("login_prompt")
        // The assertion requires that a second trackModal with the same name adds no second entry
        // to shownModals.
        assertEquals(1, ModalTracker.shownModals.count { it == "login_prompt" })
    }

    @Test
    fun settingsRowsOpenNotificationSettingsLicencesAndDeviceLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.await { MainActivity.config != null && Navigator.currentFragment() != null }
        TestServer.await { !Navigator.cooling } // the navigation cool-down after the first page
        // Drains tasks posted to the main looper, so the cool-down's follow-up work runs before
        // the user is set.
        shadowOf(Looper.getMainLooper()).idle()
        // The header follows HTTP Basic: "Basic " plus the base64 of user and password joined by a
        // colon.
        CurrentUserHolder.currentUser =
            ApiClients.authApi.login("Basic " + "alice:alice-pass-1".encodeUtf8().base64()).execute().body()!!
        val settings = SettingsFragment() // as the own profile opens it
        settings.show(activity.supportFragmentManager, "user_profile_settings_fragment")
        TestServer.await { settings.binding?.notifications?.hasOnClickListeners() == true } // set once the user has loaded
        settings.binding!!.notifications.performClick() // ActionClickListener kind 5
        // nextStartedActivity takes the oldest started intent off the shadow's queue, so each
        // assertion reads the intent started by the click just before it.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        settings.binding!!.licenses.performClick() // MultiActionClickListener kind 7
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        settings.binding!!.deviceLogin.performClick() // ClickDispatcher kind 6
        TestServer.await { Navigator.currentFragment() is DeviceAuthFragment && !settings.isAdded }
        TestServer.await { UserSettings.getAppLocale() != null } // the language the sheet saved on opening
    }

    @Test
    fun notificationMenuUnsubscribeRowClosesTheMenuAndOpensTheUserReport() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.await { Navigator.rootLayoutFragment?.isAdded == true }
        NotificationManager2.showMoreMenu("usr_bob", "friendRequest", "Bob") // a notification row's options button
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<NotificationsMoreFragment>().single()
        menu.requireView().findViewById<View>(R.id.notificationsMoreUnsubscribeUser)!!.performClick() // clicks3 ActionClickListener kind 0
        TestServer.await {
            !menu.isAdded && Navigator.rootLayoutFragment!!.childFragmentManager.findFragmentByTag("reportFragment") is ReportFragment
        }
        val report = Navigator.rootLayoutFragment!!.childFragmentManager.findFragmentByTag("reportFragment")!!
        // The report is opened for the same user id that was given to showMoreMenu.
        assertEquals("usr_bob", report.requireArguments().getString("contentId"))
    }
}
