/*
 * Shows the first login step, with OAuth provider buttons, an email login button and two footer
 * links, on a binding inflated through reflection. onStepReady wires the handlers and
 * onDestroyViewHook removes each of them.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.net.toUri
import app.ui.clicks.SecondaryClickListener
import app.databinding.LoginOAuthBinding
import java.lang.reflect.Method

class LoginLandingFragment : LoginStepFragment<LoginOAuthBinding>() {

    // The binding's static inflate method is resolved once by name and invoked reflectively.
    private val inflateMethod: Method = LoginOAuthBinding::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    )

    /**
     * The static method is invoked with a null receiver, and its result is cast to the binding
     * type.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LoginOAuthBinding =
        { inflater, parent, attachToParent ->
            inflateMethod.invoke(null, inflater, parent, attachToParent) as LoginOAuthBinding
        }

    private val stepTag = "LoginLanding"
    override val pageName: String get() = stepTag

    /**
     * Does nothing without a binding; the start footer link opens a password page in the browser,
     * and the end link replaces this step with registration.
     */
    override fun onStepReady() {
        val b = binding ?: return

        b.oauthOptions.setOnProviderClick { provider ->
            launchOAuth(provider)
        }

        b.loginButton.setOnClickListener(SecondaryClickListener(6, this))

        b.loginFooterLinks.setOnStartClick {
            val browserIntent = Intent(Intent.ACTION_VIEW, "https://login.example/home/password".toUri())
            startActivity(browserIntent)
        }

        b.loginFooterLinks.setOnEndClick {
            replaceStep(RegisterLandingFragment(), true)
        }
    }

    /**
     * Clears every handler set in onStepReady so the views no longer refer to this fragment.
     */
    override fun onDestroyViewHook() {
        val b = binding ?: return
        b.oauthOptions.setOnProviderClick(null)
        b.loginButton.setOnClickListener(null)
        b.loginFooterLinks.setOnStartClick(null)
        b.loginFooterLinks.setOnEndClick(null)
    }
}
