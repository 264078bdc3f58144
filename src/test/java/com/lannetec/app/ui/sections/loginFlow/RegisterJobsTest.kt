package com.lannetec.app.ui.sections.loginFlow

import android.view.View
import android.widget.TextView
import org.robolectric.RobolectricTestRunner
import app.api.ApiClients
import app.auth.CurrentUserHolder
import app.settings.UserSettings
import com.lannetec.app.MainActivity
import com.lannetec.app.R
import com.lannetec.app.ui.sections.shared.alert.GenericAlertDialog
import com.lannetec.app.ui.sections.loginFlow.LoginTestSupport.advance
import com.lannetec.app.ui.sections.loginFlow.LoginTestSupport.startApp
import com.lannetec.app.ui.sections.loginFlow.LoginTestSupport.step
import com.lannetec.app.ui.sections.home.feed.HomeFeedFragment
import com.lannetec.app.ui.sections.loginFlow.new_.AddEmailVerifyFragment
import com.lannetec.app.ui.sections.loginFlow.new_.RegisterAccountFragment
import com.lannetec.app.ui.sections.loginFlow.new_.RegisterLandingFragment
import com.lannetec.stubserver.TestServer
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Calendar

/** Registration from the program's start: birth-date gate, account step with its checks, e-mail code step. */
@RunWith(RobolectricTestRunner::class)
class RegisterJobsTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // An earlier test's lockout would show on the start's register step.
        UserSettings.remove("registerAgeLockoutAt", true)
        activity = startApp()
    }

    private fun landing(email: String, birthYear: Int): RegisterLandingFragment {
        Navigator.openLoginFlow(1, null)
        val landing = step<RegisterLandingFragment>(activity)
        val b = landing.binding!!
        b.email.text = email
        b.month.text = "3"
        b.day.text = "4"
        b.year.text = birthYear.toString()
        return landing
    }

    /** Fills the account step with both policies accepted and submits it: the e-mail code step shows. */
    private fun submitAccount(username: String, password: String): AddEmailVerifyFragment {
        val b = step<RegisterAccountFragment>(activity).binding!!
        b.username.text = username
        b.password.text = password
        b.passwordConfirm.text = password
        b.tosCheckbox.setChecked(true)
        b.privacyCheckbox.setChecked(true)
        advance(600)
        TestServer.await { b.continueButton.isEnabled }
        b.continueButton.performClick()
        return step<AddEmailVerifyFragment>(activity)
    }

    @Test
    fun underThirteenLocksRegistrationForADay() {
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        val landing = landing("kid@example.test", thisYear - 10)
        landing.binding!!.continueButton.performClick()
        assertEquals(View.VISIBLE, landing.binding!!.ageLockout.visibility)
        // Opening the step again within 24 hours shows the lockout straight away.
        Navigator.openLoginFlow(1, null)
        val again = step<RegisterLandingFragment>(activity)
        assertEquals(View.GONE, again.binding!!.registerForm.visibility)
    }

    @Test
    fun registrationCreatesTheAccountAndVerifiesTheMailedCode() {
        landing("frank@example.test", 1990).binding!!.continueButton.performClick()
        val account = step<RegisterAccountFragment>(activity)
        val b = account.binding!!
        b.username.text = "frankly"
        b.password.text = "password"
        b.passwordConfirm.text = "password"
        advance(600)
        TestServer.await { b.password.error != null }
        assertEquals(account.getString(com.lannetec.app.R.string.vrc_reg_1_password_chars), b.password.error.toString())
        val verify = submitAccount("frankly", "frank-pass-6")
        assertEquals("frankly", CurrentUserHolder.currentUser!!.displayName)
        assertTrue(verify.binding!!.textView.text.contains("f******@example.test"))
        assertEquals(200, ApiClients.authApi.login().execute().code())
        // Resend code mails a new code (the server writes its mail to its log).
        val resend = verify.binding!!.footerLinks.findViewById<TextView>(R.id.end_view)!!
        assertEquals(activity.getString(R.string.login_verify_resend), resend.text.toString())
        val mailed = TestServer.server().log().size
        resend.performClick()
        TestServer.await { TestServer.server().log().size > mailed }
        verify.binding!!.loginField.text = TestServer.server().log().last().takeLast(6)
        assertTrue(verify.binding!!.button.isEnabled)
        TestServer.await { !Navigator.cooling } // the start's navigation cool-down would refuse home
        verify.binding!!.button.performClick()
        // The terms and privacy policy accepted on the form are remembered: home opens, no policy step.
        TestServer.await { Navigator.currentFragment() is HomeFeedFragment }
        assertEquals("frankly", CurrentUserHolder.currentUser!!.displayName)
    }

    /** Leaving the e-mail code step (its back, then Log Out) shows the login flow again. */
    @Test
    fun logOutFromTheVerificationStepShowsTheLoginFlow() {
        landing("ivy@example.test", 1992).binding!!.continueButton.performClick()
        val verify = submitAccount("ivyleaf", "ivy-pass-8")
        TestServer.await { !Navigator.cooling } // the start's navigation cool-down would refuse the login flow
        verify.binding!!.loginHeader.findViewById<View>(R.id.back_view)!!.performClick()
        TestServer.await { (activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as? GenericAlertDialog)?.core?.binding != null }
        (activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as GenericAlertDialog).core.binding!!.statusText.performClick()
        val start = step<RegisterLandingFragment>(activity)
        TestServer.await { CurrentUserHolder.currentUser == null }
        assertTrue(start.requireView().isShown)
    }
}
