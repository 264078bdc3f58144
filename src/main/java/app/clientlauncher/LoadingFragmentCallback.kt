/*
 * Receives the permission outcome from ClientLauncher.launchClient. On success, it builds a
 * LoadingFragment whose controller is ClientLauncher, passes the avatar-change flag in its
 * arguments and shows it. On denial, it calls reset so that another launch can be requested.
 */
package app.clientlauncher

import android.os.Bundle
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.loading.LoadingFragment

class LoadingFragmentCallback : (Boolean) -> Unit {
    override fun invoke(hasCorePermissions: Boolean) {
        if (hasCorePermissions) {
            // Create new loading fragment
            ClientLauncher.loadingFragment = LoadingFragment().apply {
                loadingController = ClientLauncher.instance
                arguments = Bundle().apply {
                    putBoolean("requireAvatarChange", ClientLauncher.avatarChangeRequired)
                }
            }
            ClientLauncher.loadingFragment?.setMenuVisibility(false)

            // Add fragment to UI
            NativeAndroidLayerApplication.instance.mainActivity.supportFragmentManager
                .beginTransaction()
                .apply { ClientLauncher.loadingFragment?.show(this, "loading_fragment") }

        } else {
            ClientLauncher.reset()
        }
    }

    companion object {
        /**
         * One shared instance serves every launch, including the result forwarded through
         * ForwardCallback.
         */
        val instance: LoadingFragmentCallback = LoadingFragmentCallback()
    }
}
