package services

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The store's update check answered: callback learns whether an update is available.
 */
class UpdateCheckSuccessHandler(private val callback: (Boolean) -> Unit) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) = callback(info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
}
