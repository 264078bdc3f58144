package app.ui.google

import android.view.View
import app.auth.GoogleOneTapLauncher

/**
 * Settings' link-Google button: starts the one-tap Google sign-in.
 */
class GoogleLinkClickListener : View.OnClickListener {
    override fun onClick(view: View) = GoogleOneTapLauncher.startOneTapSignIn()
}
