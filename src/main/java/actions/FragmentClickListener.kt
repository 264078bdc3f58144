package actions

import android.view.View
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import com.lannetec.app.ui.sections.userProfile.location.UserProfileLocationFragment

/**
 * Clicks on profile sections, chosen by kind; `payload` must be the type its branch casts to.
 * Kind 2: the location section's request-invite button asks the profile's user for an invite.
 */
class FragmentClickListener(@JvmField val target: Any, @JvmField val kind: Int, @JvmField val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val data = payload as UserProfileViewModel.ProfileData
                (target as UserProfileLocationFragment).sendInviteRequest(data.user)
            }
        }
    }
}
