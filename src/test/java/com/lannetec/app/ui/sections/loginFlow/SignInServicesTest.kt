package com.lannetec.app.ui.sections.loginFlow

import android.os.Bundle
import org.robolectric.RobolectricTestRunner
import app.auth.AuthManager
import app.auth.CurrentUserHolder
import com.lannetec.app.MainActivity
import com.lannetec.app.R
import com.lannetec.app.ui.sections.deviceAuth.DeviceAuthDrawerFragment
import com.lannetec.app.ui.sections.loginFlow.LoginTestSupport.startApp
import com.lannetec.app.ui.sections.upgradeFlow.AccountUpgradeFragment
import com.lannetec.stubserver.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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

    @Test
    fun upgradeOfAnAccountWithAnEmailStartsAndWaitsForTheLink() {
        CurrentUserHolder.storeUser(LoginTestSupport.signIn("alice", "alice-pass-1"))
        val dialog = AccountUpgradeFragment()
        dialog.show(activity.supportFragmentManager, "account_upgrade")
        TestServer.await { dialog.binding?.submitButton?.text == activity.getString(R.string.account_upgrade_checking_status_button) }
        dialog.dismiss()
    }
}
