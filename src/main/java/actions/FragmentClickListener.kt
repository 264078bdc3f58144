package actions

import android.view.View
import app.emoji.InviteManager
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel

/**
 * Clicks on profile sections, chosen by kind; `payload` must be the type its branch casts to.
 * Kind 2: the location section's invite button invites the profile's user to where the signed-in
 * user is.
 */
class FragmentClickListener(@JvmField val target: Any, @JvmField val kind: Int, @JvmField val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val data = payload as UserProfileViewModel.ProfileData
                InviteManager.showInviteDialog("invite", data.user.displayName, data.user.id)
            }
        }
    }
}
