/*
 * Serves as the base class for the screens of the new login flow. Once the view is bound,
 * onViewBound sends an analytics event tagged with the subclass's pageName and then calls the
 * onStepReady hook, where subclasses wire up their views. Steps move by replacing the parent
 * fragment manager's view_042e container. goBack and goBackOrShowLanding first hide the keyboard
 * from whichever view has focus. The companion's launchOAuth starts third-party sign-in outside
 * any step instance, with one branch for each provider.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import analytics.AmplitudeWrapper
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import retrofit2.Call
import app.auth.CurrentUserHolder
import app.auth.DiscordOAuth
import app.auth.GoogleOneTapLauncher
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.baseClasses.AppFragment
import com.lannetec.app.ui.sections.loginFlow.SteamAuthDialogFragment
import com.lannetec.app.ui.sections.loginFlow.views.LoginOAuthOptionsView
import app.helpers.openCustomTab
import app.files.Logger

abstract class LoginStepFragment<VB : ViewBinding> : AppFragment<VB>() {
    abstract val pageName: String

    /**
     * Read through core on every access, so it may be null. RecoveryCodeVerifyHandler skips its UI
     * updates in that case.
     */
    val binding: VB? get() = core.binding

    /**
     * Tags log lines with the same page name sent to analytics.
     */
    val logTag: String get() = pageName

    /**
     * Ties a Retrofit call to the fragment's cancellable registry.
     */
    fun registerCall(call: Call<*>) = registerCancellable(call)

    open fun onStepReady() {}

    /**
     * Pass true to let goBack return here later. goBackOrShowLanding passes false, so the landing
     * step is not stacked on an empty history.
     */
    fun replaceStep(
        fragment: LoginStepFragment<*>,
        addToBackStack: Boolean,
    ) {
        parentFragmentManager.commit {
            replace(R.id.view_042e, fragment)
            if (addToBackStack) this.addToBackStack(null)
        }
    }

    /**
     * The focused view's window token is null when nothing has focus.
     */
    fun goBack() {
        val imm = NativeAndroidLayerApplication.instance
            .getSystemService("input_method") as InputMethodManager
        imm.hideSoftInputFromWindow(
            NativeAndroidLayerApplication.instance.mainActivity.currentFocus?.windowToken,
            0,
        )
        parentFragmentManager.popBackStack()
    }

    // Pops the previous step, or shows the landing step when there is none
    fun goBackOrShowLanding() {
        val imm = NativeAndroidLayerApplication.instance
            .getSystemService("input_method") as InputMethodManager
        imm.hideSoftInputFromWindow(
            NativeAndroidLayerApplication.instance.mainActivity.currentFocus?.windowToken,
            0,
        )
        // With entries left, it pops one. With none, there is no previous step, so it swaps in the
        // landing step.
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
            return
        }
        replaceStep(LoginLandingFragment(), false)
    }

    /**
     * Declared final so that every step sends the page event before its own setup in onStepReady
     * runs.
     */
    final override fun onViewBound() {
        AmplitudeWrapper.trackEvent(
            29,
            mapOf(
                AmplitudeWrapper.EventProperty.PAGENAME to pageName,
            ))
        onStepReady()
    }

    companion object {
        @JvmStatic
        fun launchOAuth(provider: LoginOAuthOptionsView.Provider) {
            AmplitudeWrapper.trackEvent(
                79,
                mapOf(
                    AmplitudeWrapper.EventProperty.ACCOUNTTYPE to provider.apiName,
                ))
            when (provider) {
                LoginOAuthOptionsView.Provider.GOOGLE -> {
                    GoogleOneTapLauncher.startOneTapSignIn()
                    return
                }
                LoginOAuthOptionsView.Provider.DISCORD -> {
                    DiscordOAuth.launchDiscordOAuth(
                        NativeAndroidLayerApplication.instance.mainActivity,
                    )
                    return
                }
                LoginOAuthOptionsView.Provider.APPLE -> {
                    val activity = NativeAndroidLayerApplication.instance.mainActivity
                    Logger.info("AppleOAuth", "Launching Apple OAuth")
                    Logger.debug("AppleOAuth", "Apple OAuth URL: https://login.example/home/apple/auth/mobile")
                    CurrentUserHolder.setProvider("apple")
                    activity.openCustomTab("https://login.example/home/apple/auth/mobile")
                    return
                }
                LoginOAuthOptionsView.Provider.STEAM -> {
                    Logger.info("SteamOAuth", "Launching Steam OpenID")
                    val activity = NativeAndroidLayerApplication.instance.mainActivity
                    val dlg = SteamAuthDialogFragment()
                    dlg.show(activity.supportFragmentManager, "SteamOAuth")
                    return
                }
                LoginOAuthOptionsView.Provider.META -> {
                    val activity = NativeAndroidLayerApplication.instance.mainActivity
                    Logger.info("MetaOAuth", "Launching Meta OAuth")
                    Logger.debug("MetaOAuth", "Meta OAuth URL: https://login.example/home/meta/auth/mobile")
                    CurrentUserHolder.setProvider("oculus")
                    activity.openCustomTab("https://login.example/home/meta/auth/mobile")
                    return
                }
            }
        }
    }
}
