package com.lannetec.app.ui.sections.loginFlow

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import analytics.AmplitudeWrapper
import android.view.View
import com.lannetec.app.ui.sections.friends.FriendsListFragment
import com.lannetec.app.ui.sections.home.feed.HomeFeedFragment
import com.lannetec.app.ui.sections.root.AccountUpgradePrompt
import com.lannetec.stubserver.TestLogin
import navigation.Navigator
import org.robolectric.RobolectricTestRunner
import app.api.ApiClients
import app.auth.AccountValidator
import app.auth.AuthManager
import app.auth.CurrentUserHolder
import com.lannetec.app.MainActivity
import com.lannetec.app.R
import com.google.firebase.messaging.RemoteMessage
import com.lannetec.app.core.notifications.FCMService
import com.lannetec.app.ui.sections.deviceAuth.DeviceAuthDrawerFragment
import com.lannetec.app.ui.sections.deviceAuth.DeviceAuthFragment
import com.lannetec.app.ui.sections.deviceAuth.DeviceAuthState
import com.lannetec.app.ui.sections.settings.SettingsFragment
import com.lannetec.app.ui.sections.signInApproval.SignInApprovalDrawerFragment
import com.lannetec.app.ui.sections.loginFlow.LoginTestSupport.startApp
import com.lannetec.app.ui.sections.upgradeFlow.AccountUpgradeFragment
import com.lannetec.stubserver.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Provider sign-in, device sign-in and account upgrade, as far as the stand-in server lets them run. */
@RunWith(RobolectricTestRunner::class)
class SignInServicesTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        activity = startApp()
    }

    @Test
    fun providerTokenTheServerRefusesShowsItsErrorAndNoUser() {
        AuthManager.loginWithProvider("steam", "not-a-provisional-id")
        TestServer.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid provider token", ShadowToast.getTextOfLatestToast())
        assertNull(CurrentUserHolder.currentUser)
    }

    @Test
    fun deviceSignInDrawerReportsAnUnknownCodeAsExpired() {
        LoginTestSupport.signIn("alice", "alice-pass-1")
        val drawer = DeviceAuthDrawerFragment().apply { arguments = Bundle().apply { putString("code", "ABCD-EFGH") } }
        drawer.show(activity.supportFragmentManager, "device_auth_drawer")
        TestServer.await { drawer.core.binding?.labelView?.text == activity.getString(R.string.device_auth_expired_title) }
    }

    /** The code a signing-in device shows, scanned by a signed-in user, is reviewed and signed in. */
    @Test
    fun deviceSignInDrawerSignsTheScannedDeviceIn() {
        CurrentUserHolder.storeUser(LoginTestSupport.signIn("alice", "alice-pass-1"))
        val drawer = DeviceAuthDrawerFragment().apply { arguments = Bundle().apply { putString("code", "AB12-CD34") } }
        drawer.show(activity.supportFragmentManager, "device_auth_drawer")
        TestServer.await { drawer.core.binding?.titleView?.text == "Android" }
        assertTrue(drawer.core.binding!!.valueView.text.contains("Utrecht"))
        drawer.core.binding!!.firstButton.performClick() // Sign in
        TestServer.await { drawer.core.binding?.labelView?.text == activity.getString(R.string.device_auth_success_title) }
        assertEquals(403, ApiClients.authApi.getDeviceAuthInfo("AB12CD34").execute().code()) // approved: no longer offered
    }

    /** Settings' "Sign in another device", with the camera allowed, opens the scanner page with its back button and hint. */
    @Test
    fun deviceSignInPageOpensFromSettingsWithTheCameraAllowed() {
        CurrentUserHolder.storeUser(LoginTestSupport.signIn("alice", "alice-pass-1"))
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        TestServer.await { !Navigator.cooling }
        val settings = SettingsFragment() // as the own profile opens it
        settings.show(activity.supportFragmentManager, "user_profile_settings_fragment")
        TestServer.await { settings.binding?.deviceLogin?.hasOnClickListeners() == true }
        settings.binding!!.deviceLogin.performClick() // Sign in another device
        var page: DeviceAuthFragment? = null
        TestServer.await { page = Navigator.currentFragment() as? DeviceAuthFragment; page?.scanSession != null || page?.viewModel?.state?.value is DeviceAuthState.CameraUnavailable }
        val binding = page!!.core.binding!!
        assertNotNull(binding.imageButton.drawable)
        assertTrue(binding.statusView.text.isNotEmpty())
    }

    /** A sign-in request push, with the app open, opens its drawer; Approve answers the request. */
    @Test
    fun signInRequestPushIsApprovedInItsDrawer() {
        CurrentUserHolder.storeUser(LoginTestSupport.signIn("alice", "alice-pass-1"))
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("device").setMessageId("msg_lrq_1").setData(mapOf("type" to "security.loginRequest", "requestId" to "lrq_1")).build())
        var drawer: SignInApprovalDrawerFragment? = null
        TestServer.await {
            drawer = activity.supportFragmentManager.findFragmentByTag("sign_in_approval_drawer") as? SignInApprovalDrawerFragment
            drawer?.core?.binding?.titleView?.text == "Windows"
        }
        val b = drawer!!.core.binding!!
        assertTrue(b.valueView.text.contains("Berlin"))
        assertEquals(activity.getString(R.string.sign_in_approval_approve), b.firstButton.text.toString())
        b.firstButton.performClick()
        TestServer.await { b.labelView.text == activity.getString(R.string.auth_login_approved_title) }
        assertEquals(emptyList<Any>(), ApiClients.authApi.getLoginRequests().execute().body())
    }

    /** A user without an e-mail, in the upgrade experiment, sees the home banner and reaches the upgrade steps by taps. */
    @Test
    fun aUserWithoutAnEmailReachesTheUpgradeStepsFromTheHomeBanner() {
        // gina signs in; the analytics know her from then on, and her session is kept.
        TestLogin.login("gina", "gina-pass-7")
        TestServer.await { !Navigator.cooling } // the start's navigation cool-down would refuse home
        var loggedIn = false
        CurrentUserHolder.fetchCurrentUser { activity.completeLogin(it, true); loggedIn = true }
        TestServer.await { loggedIn && Navigator.currentFragment() is HomeFeedFragment && !Navigator.cooling }
        // Her next start fetches her flags as the app opens.
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.await { AmplitudeWrapper.client?.variant("mobile-signup-2")?.value == "accountupgrade" }
        TestServer.await { Navigator.currentFragment() is HomeFeedFragment && !Navigator.cooling }
        // Home, opened again by the bottom bar once the flags are in, shows the banner.
        next.findViewById<View>(R.id.bottom_nav_friends)!!.performClick()
        TestServer.await { Navigator.currentFragment() is FriendsListFragment && !Navigator.cooling }
        next.findViewById<View>(R.id.bottom_nav_home)!!.performClick()
        var banner: View? = null
        TestServer.await {
            banner = (Navigator.currentFragment() as? HomeFeedFragment)?.view?.findViewById(R.id.upgrade_banner_image)
            banner?.isShown == true
        }
        banner!!.performClick()
        var prompt: AccountUpgradePrompt? = null
        TestServer.await { prompt = next.supportFragmentManager.fragments.filterIsInstance<AccountUpgradePrompt>().firstOrNull(); prompt?.binding != null }
        prompt!!.requireView().findViewById<View>(R.id.middleCTAText)!!.performClick()
        var upgrade: AccountUpgradeFragment? = null
        TestServer.await {
            upgrade = next.supportFragmentManager.findFragmentByTag("account_upgrade") as? AccountUpgradeFragment
            upgrade?.binding?.emailInput?.isShown == true
        }
        val b = upgrade!!.binding!!
        b.emailInput.setText("gina@example.test")
        LoginTestSupport.advance(600)
        TestServer.await { b.submitButton.isEnabled }
        b.submitButton.performClick()
        assertEquals(activity.getString(R.string.account_upgrade_checking_status_button), b.submitButton.text.toString())
        // The server mails the address the link that continues the upgrade.
        TestServer.await { TestServer.server().log().any { it.startsWith("mail to gina@example.test") } }
        upgrade!!.dismiss()
    }

    @Test
    fun upgradeOfAnAccountWithAnEmailStartsAndWaitsForTheLink() {
        CurrentUserHolder.storeUser(LoginTestSupport.signIn("alice", "alice-pass-1"))
        val dialog = AccountUpgradeFragment()
        dialog.show(activity.supportFragmentManager, "account_upgrade")
        TestServer.await { dialog.binding?.submitButton?.text == activity.getString(R.string.account_upgrade_checking_status_button) }
        dialog.dismiss()
    }

    /** An accepted e-mail changed to one that is taken takes the submit button back. */
    @Test
    fun upgradeEmailChangedToATakenOneCannotBeSubmitted() {
        CurrentUserHolder.storeUser(LoginTestSupport.signIn("gina", "gina-pass-7"))
        val dialog = AccountUpgradeFragment()
        dialog.show(activity.supportFragmentManager, "account_upgrade")
        TestServer.await { dialog.binding?.emailInput?.isShown == true }
        val b = dialog.binding!!
        b.emailInput.setText("gina@example.test")
        LoginTestSupport.advance(600)
        TestServer.await { b.submitButton.isEnabled }
        b.emailInput.setText("bob@example.test")
        LoginTestSupport.advance(600)
        TestServer.await { b.emailInput.error != null }
        assertFalse(b.submitButton.isEnabled)
        dialog.dismiss()
    }

    /** Closing the upgrade's second step while a breached password is being checked leaves the app running. */
    @Test
    fun upgradeClosedWhileABreachedPasswordIsCheckedDoesNotCrash() {
        val dialog = AccountUpgradeFragment().apply { arguments = Bundle().apply { putString("emailToken", "upg_mailed"); putString("displayName", "Gina") } }
        dialog.show(activity.supportFragmentManager, "account_upgrade")
        TestServer.await { dialog.binding?.passwordInput?.isShown == true }
        dialog.binding!!.passwordInput.setText("qwerty123")
        dialog.binding!!.confirmPasswordInput.setText("qwerty123")
        LoginTestSupport.advance(600) // the check goes out
        dialog.dismiss()
        // A later check of the same password answers after the dialog's.
        var later: AccountValidator.PasswordCheckState? = null
        AccountValidator.checkPasswords({ later = it }, "qwerty123", "qwerty123")
        LoginTestSupport.advance(600)
        TestServer.await { later == AccountValidator.PasswordCheckState.COMPROMISED }
    }

    /** In the upgrade's second step, an accepted display name changed to a taken one takes the submit button back. */
    @Test
    fun upgradeDisplayNameChangedToATakenOneCannotBeSubmitted() {
        CurrentUserHolder.storeUser(LoginTestSupport.signIn("gina", "gina-pass-7"))
        val dialog = AccountUpgradeFragment().apply { arguments = Bundle().apply { putString("emailToken", "upg_mailed"); putString("displayName", "Gina") } }
        dialog.show(activity.supportFragmentManager, "account_upgrade")
        TestServer.await { dialog.binding?.passwordInput?.isShown == true }
        val b = dialog.binding!!
        b.passwordInput.setText("gina-upgrade-pass")
        b.confirmPasswordInput.setText("gina-upgrade-pass")
        LoginTestSupport.advance(600)
        TestServer.await { b.submitButton.isEnabled } // her current name, kept
        b.displayNameInput.setText("Alice")
        LoginTestSupport.advance(600)
        TestServer.await { b.displayNameInput.error != null }
        assertFalse(b.submitButton.isEnabled)
        dialog.dismiss()
    }
}
