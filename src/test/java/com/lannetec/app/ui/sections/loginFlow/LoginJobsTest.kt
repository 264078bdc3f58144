/*
 * Runs the login flow from a cold start: setUp launches MainActivity through
 * LoginTestSupport.startApp, and each test fills the current step's binding, clicks, and checks
 * CurrentUserHolder and the root layout. awaitRootAs needs both the user id and a resumed root
 * layout fragment, so a stored user alone does not count as logged in. Two-factor tests answer
 * wrong codes first and check the step's error and the missing user before sending a good one.
 * Policy tests raise the config's terms version before logging in, so the policy step appears.
 */
package com.lannetec.app.ui.sections.loginFlow

import android.widget.TextView
import org.robolectric.RobolectricTestRunner
import app.api.ApiClients
import app.auth.CurrentUserHolder
import com.google.gson.Gson
import com.lannetec.app.api.data.config.Config
import com.lannetec.app.MainActivity
import com.lannetec.app.R
import com.lannetec.app.ui.sections.loginFlow.LoginTestSupport.startApp
import com.lannetec.app.ui.sections.loginFlow.LoginTestSupport.step
import com.lannetec.app.ui.sections.loginFlow.new_.LoginEmailFragment
import com.lannetec.app.ui.sections.loginFlow.new_.LoginRecoveryCodeFragment
import com.lannetec.app.ui.sections.loginFlow.new_.LoginTwoFactorFragment
import com.lannetec.app.ui.sections.loginFlow.new_.PolicyUpdateFragment
import com.lannetec.app.ui.sections.loginFlow.new_.RegisterLandingFragment
import com.lannetec.stubserver.TestServer
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** Login, two-factor, policy update and logout, from the program's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * A new activity is built before each test and never reused.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        activity = startApp()
    }

    /**
     * Walks from the register landing through the login landing to the e-mail step and submits it;
     * it does not wait for the answer.
     */
    private fun logIn(username: String, password: String) = LoginTestSupport.logIn(activity, username, password)

    private fun awaitRootAs(userId: String) =
        TestServer.await { CurrentUserHolder.currentUser?.id == userId && MainActivity.rootLayoutFragment?.isResumed == true }

    @Test
    fun goodPasswordOpensTheRootLayoutAsTheUser() {
        logIn("alice", "alice-pass-1")
        awaitRootAs("usr_alice")
        assertEquals("Alice", CurrentUserHolder.currentUser!!.displayName)
    }

    @Test
    fun wrongPasswordShowsTheErrorAndKeepsTheUserOut() {
        logIn("alice", "not-her-password")
        // startApp reset earlier toasts, so the latest one comes from this login attempt.
        TestServer.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid Username/Email or Password", ShadowToast.getTextOfLatestToast())
        assertNull(CurrentUserHolder.currentUser)
        // After a refusal the e-mail step stays and keeps the typed username.
        assertEquals("alice", step<LoginEmailFragment>(activity).binding!!.secondField.text)
    }

    @Test
    fun authenticatorCodeFinishesLoginAndAWrongOneIsRefused() {
        logIn("bob", "bob-pass-2")
        val twoFactor = step<LoginTwoFactorFragment>(activity)
        val b = twoFactor.binding!!
        // The server refuses "000000"; verifying turns false once the answer is in.
        b.usernameField.text = "000000"
        b.continueButton.performClick()
        TestServer.await { !twoFactor.verifying }
        assertEquals(twoFactor.getString(0x7f13022d), b.usernameField.error.toString())
        // The refusal sets lockedOut, so it is cleared to let the second attempt go through.
        twoFactor.lockedOut = false
        b.usernameField.text = "123456"
        b.continueButton.performClick()
        awaitRootAs("usr_bob")
    }

    /** The e-mail step takes the code the server mailed (written to its log). */
    @Test
    fun emailCodeStepFinishesLogin() {
        logIn("carol", "carol-pass-3")
        val b = step<LoginTwoFactorFragment>(activity).binding!!
        // The header title is compared with a string resource id, telling this e-mail-code mode
        // apart from the authenticator mode.
        assertEquals(activity.getString(0x7f130217), b.headerView.title)
        // The code is the last six characters of the newest server log line recording a mail to
        // this user.
        b.usernameField.text = TestServer.server().log().last { it.startsWith("mail to carol@example.test") }.takeLast(6)
        b.continueButton.performClick()
        awaitRootAs("usr_carol")
    }

    @Test
    fun recoveryCodeFinishesLoginAndAWrongOneIsRefused() {
        logIn("bob", "bob-pass-2")
        val link = step<LoginTwoFactorFragment>(activity).binding!!.footerLinks.findViewById<TextView>(R.id.region_icon_0388)!!
        assertTrue(link.isShown)
        assertEquals(activity.getString(R.string.login_use_recovery_code), link.text.toString())
        link.performClick()
        val recovery = step<LoginRecoveryCodeFragment>(activity)
        val b = recovery.binding!!
        b.fieldView.text = "ABCD-1234"
        // The recovery field lowercases its input, so the stored text differs from the typed text.
        assertEquals("abcd-1234", b.fieldView.text)
        b.submitButton.performClick()
        TestServer.await { !recovery.isVerifying }
        // The wrong code leaves an error on the field and no current user.
        assertEquals(recovery.getString(R.string.login_redo_auth_error), b.fieldView.error.toString())
        assertNull(CurrentUserHolder.currentUser)
        b.fieldView.text = "K3M9-X2P7" // one of bob's recovery codes
        b.submitButton.performClick()
        awaitRootAs("usr_bob")
    }

    /** The server's terms are newer than the ones alice accepted. */
    private fun newerTerms() {
        // Serializes the live config to a JSON tree, sets currentTOSVersion to 9 and parses it
        // back into a new Config; this must happen before login so the policy check sees it.
        val config = Gson().toJsonTree(MainActivity.config).asJsonObject.apply { addProperty("currentTOSVersion", 9) }
        MainActivity.config = Gson().fromJson(config, Config::class.java)
    }

    @Test
    fun newerPolicyMustBeAcceptedBeforeTheRootLayout() {
        newerTerms()
        logIn("alice", "alice-pass-1")
        val policy = step<PolicyUpdateFragment>(activity)
        val b = policy.binding!!
        // The action button stays disabled until the checkbox row is checked.
        assertFalse(b.actionButton.isEnabled)
        b.checkboxRow.setChecked(true)
        b.actionButton.performClick()
        awaitRootAs("usr_alice")
        // Accepting records version 9 on the user, matching the raised config.
        assertEquals(9, CurrentUserHolder.currentUser!!.acceptedTOSVersion)
    }

    /** Declining the policy (back) logs out, and the login flow shows again. */
    @Test
    fun backOnThePolicyStepLogsOutToTheLoginFlow() {
        newerTerms()
        logIn("alice", "alice-pass-1")
        step<PolicyUpdateFragment>(activity)
        TestServer.await { !Navigator.cooling } // the start's navigation cool-down would refuse the login flow
        // Back on the policy step declines it, which logs out and shows the register landing.
        activity.onBackPressedDispatcher.onBackPressed()
        val start = step<RegisterLandingFragment>(activity)
        TestServer.await { CurrentUserHolder.currentUser == null }
        assertTrue(start.requireView().isShown)
    }

    @Test
    fun logoutEndsTheSession() {
        logIn("alice", "alice-pass-1")
        awaitRootAs("usr_alice")
        // After logout the root layout is resumed again with no user set.
        CurrentUserHolder.logout(true)
        TestServer.await { CurrentUserHolder.currentUser == null && MainActivity.rootLayoutFragment?.isResumed == true }
        // A login call with no credentials answers 401, showing the server-side session ended too.
        assertEquals(401, ApiClients.authApi.login().execute().code())
    }
}
