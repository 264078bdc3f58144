/*
 * Opens a fixed web address with a VIEW intent started from AuthManager's current activity; it
 * serves as a no-argument action.
 */
package app.auth

import android.content.Intent
import android.net.Uri

object OpenPasswordPageAction : Function0<Unit> {
    override fun invoke() {
        AuthManager.getActivity().startActivity(
            Intent(
                "android.intent.action.VIEW",
                Uri.parse("https://nimbus.example/home/password")
            )
        )
    }
}
