package app.ui.clicks2

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.lannetec.app.api.data.groups.Group
import com.lannetec.app.api.data.worlds.World
import com.lannetec.app.ui.sections.reviews.ReviewPromptFragment
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationDialog
import com.lannetec.app.ui.sections.userProfile.options.UserProfileOptionsFragment
import com.lannetec.app.ui.sections.worldDetails.instances.InstanceCreationFragment
import com.lannetec.app.ui.sections.worldDetails.instances.WorldInstancesFragment
import navigation.Navigator

/**
 * One listener serves many views. `kind` picks the action, and `target` must be the type that
 * branch casts to, or the cast throws. Kinds 4, 6, 8 and 9 close the dialog they are given.
 */
class EndLinkClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> Navigator.openUserProfile(2, (target as World).authorId)
            2 -> {
                // The sheet gets the world named by the page's own "worldId" argument.
                val fragment = target as WorldInstancesFragment
                val args = bundleOf("worldId" to fragment.requireArguments().getString("worldId"))
                InstanceCreationFragment().apply { arguments = args }
                    .show(fragment.childFragmentManager, null)
            }
            4, 6, 8, 9 -> (target as DialogFragment).dismiss()
            5 -> (target as ReviewPromptFragment).handleSentiment("positive")
            10 -> (target as UserProfileCustomizationDialog).handleVRCPlusButtonClick()
            11 -> Navigator.openGroup((target as Group).groupId)
            12 -> {
                // Opens the user's page on the website.
                val fragment = target as UserProfileOptionsFragment
                fragment.dismiss()
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/home/user/${fragment.userId}")))
            }
        }
    }
}
