package actions

import android.os.Bundle
import android.view.View
import com.lannetec.app.ui.sections.userProfile.favorite.UserFavoriteFragment
import com.lannetec.app.ui.sections.userProfile.options.UserProfileOptionsFragment

/**
 * Favorite buttons, chosen by kind. Kind 12: the profile options sheet closes and the friend group
 * picker opens for its user.
 */
class FavoriteClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            12 -> {
                val fragment = target as UserProfileOptionsFragment
                fragment.dismiss()
                UserFavoriteFragment().apply {
                    arguments = Bundle().apply {
                        putString("userId", fragment.userId)
                        putString("displayName", fragment.displayName)
                    }
                }.show(fragment.requireActivity().supportFragmentManager, null)
            }
        }
    }
}
