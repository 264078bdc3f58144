package actions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lannetec.app.api.data.groups.Group
import com.lannetec.app.api.data.users.Profile
import com.lannetec.app.ui.sections.userProfile.groups.UserProfileGroupsList
import navigation.Navigator
import requests.RequestClickListenerEnum

/** A profile's group row: opens the group. */
fun Group.createClickListener() = View.OnClickListener { Navigator.openGroup(groupId) }

/**
 * QUERY_GROUP_ACTION: opens the full list of the user's groups over the fragment that holds the
 * tapped view.
 */
fun RequestClickListenerEnum.createClickListener(user: Profile) = View.OnClickListener { view ->
    when (this) {
        RequestClickListenerEnum.QUERY_GROUP_ACTION -> UserProfileGroupsList().apply {
            arguments = Bundle().apply {
                putString("userId", user.id)
                putString("displayName", user.displayName)
            }
        }.show(FragmentManager.findFragment<Fragment>(view).childFragmentManager, "UserProfileGroupsList")
    }
}
