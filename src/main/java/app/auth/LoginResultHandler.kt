/*
 * Decides the next login step from an already-extracted provider response passed in as Any?.
 * DiscordAccessData or a User means the account is linked: the provider is marked linked and login
 * is completed. Steam and oculus users who lack an email or a verified email are sent to email
 * verification first. StepUpRequirements hands over to AuthManager.linkAccount with no display
 * name, and OAuthSetup opens the account-setup step of the login flow. Any other value, null
 * included, is only logged.
 */
package app.auth

import analytics.AmplitudeWrapper
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.commit
import app.files.Logger
import navigation.Navigator
import com.lannetec.app.api.data.auth.OAuthSetup
import com.lannetec.app.api.data.auth.StepUpRequirements
import com.lannetec.app.api.data.auth.discord.DiscordAccessData
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.loginFlow.new_.LoginFlowContainerFragment

/**
 * Handles OAuth login response types and determines the next action.
 */
class LoginResultHandler(
    private val provider: String,
    private val email: String?
) : Function1<Any?, Unit> {

    override fun invoke(response: Any?) {
        // isOAuth is true only for these three exact lower-case provider strings and is forwarded
        // to completeLogin, so for example "steam" gives false.
        val isOAuth = provider == "google" ||
                      provider == "discord" ||
                      provider == "apple"

        when (response) {
            is DiscordAccessData -> {
                Logger.info("AuthManager", "Discord access data received, user can log in with Discord account")
                AmplitudeWrapper.trackEvent(14, mapOf(
                    AmplitudeWrapper.EventProperty.ACCOUNTTYPE to provider
                ))
                AuthManager.setLinked(provider, true)
                // If the Discord data carries no user, the provider is still marked linked but
                // login is not completed.
                response.user?.let { AuthManager.completeLogin(it, isOAuth) }
            }
            is User -> {
                val user = response
                Logger.info("AuthManager", "$provider Account is linked and user is logged in as ${user.displayName} (${user.id})")
                AmplitudeWrapper.trackEvent(14, mapOf(
                    AmplitudeWrapper.EventProperty.ACCOUNTTYPE to provider
                ))
                AuthManager.setLinked(provider, true)

                // Handle steam/oculus email verification
                if ((provider == "steam" || provider == "oculus") &&
                    (user.hasEmail == false || user.emailVerified == false)) {
                    AuthManager.promptEmailVerification(user)
                } else {
                    AuthManager.completeLogin(user, isOAuth)
                }
            }
            is StepUpRequirements -> {
                Logger.info("AuthManager", "$provider Account requires step-up authentication, showing step-up auth dialog")
                AuthManager.linkAccount(null, provider, email)
            }
            is OAuthSetup -> {
                Logger.info("AuthManager", "$provider Account is unlinked and there is no LanneTec account, showing create account dialog")
                Logger.debug("AccountCreation", "Showing oauth account setup step")
                // The container is looked up by a fixed view id in the main activity; as? yields
                // null when nothing is there or the fragment is of another type.
                val fragment = NativeAndroidLayerApplication.instance.mainActivity.supportFragmentManager
                    .findFragmentById(2131363125) as? LoginFlowContainerFragment
                if (fragment != null) {
                    // Show the setup step inside the login flow that is already open
                    fragment.childFragmentManager.commit {
                        replace(2131362862, LoginFlowContainerFragment.newInstance(provider, response))
                        addToBackStack(null)
                    }
                } else {
                    // With no open flow, a new container is opened through Navigator, with the
                    // provider and setup object passed under these bundle keys.
                    val bundle = Bundle()
                    bundle.putString("oAuthProvider", provider)
                    bundle.putSerializable("oAuthSetupObject", response)
                    Navigator.navigateTo(LoginFlowContainerFragment(), bundle)
                }
            }
            else -> {
                Log.e("AuthManager", "Error parsing $provider login response: Unexpected response type", null as Throwable?)
            }
        }
    }
}
