/*
 * Builds an instance-creation request from the creation fragment's form and sends it through the
 * instances API when the view is clicked. The click reads the checked access radio button, the
 * instance-type and group spinners, the role list, the name field and the age-gate checkbox from
 * the fragment's binding. It then enqueues the request with a CreateInstanceCallback for the same
 * fragment and records the call in the fragment's pendingCalls.
 */
package com.lannetec.app.ui.sections.worldDetails.instances

import android.view.View
import app.api.ApiClients
import app.auth.CurrentUserHolder
import com.lannetec.app.R
import com.lannetec.app.api.data.groups.Group
import com.lannetec.app.api.data.instances.CreateInstanceRequest

class InstanceCreateClickListener(private val fragment: InstanceCreationFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // If the fragment has no binding, the click does nothing and the button keeps its state.
        val binding = fragment.binding ?: return

        // The button is disabled before the request is sent, so a second tap cannot queue a second
        // request; nothing in this method enables it again.
        binding.createButton.isEnabled = false

        val selectedAccessButtonId = binding.accessGroup.checkedRadioButtonId
        val accessType = when (selectedAccessButtonId) {
            R.id.button_access_public -> "public"
            R.id.button_access_hidden -> "hidden"
            R.id.button_access_friends -> "friends"
            // Friends-plus and invite-plus both send "private"; invite-plus is told apart only by
            // the isInvitePlus flag below.
            R.id.button_access_friends_plus, R.id.button_access_invite_plus -> "private"
            R.id.button_access_group -> "group"
            else -> "public"
        }

        // The type is read from the spinner only for group access when the spinner has an adapter;
        // every other case sends "members".
        val roles =
            if (selectedAccessButtonId == R.id.button_access_group && binding.instanceTypeSpinner.adapter != null) {
                (binding.instanceTypeSpinner.selectedItem as GroupInstanceType).apiName
            } else {
                "members"
            }

        val isInvitePlus = selectedAccessButtonId == R.id.button_access_invite_plus

        // For group access the selected group is the owner; otherwise the current user's id is
        // used, or an empty string when no user is held.
        val ownerId = if (selectedAccessButtonId == R.id.button_access_group) {
            (binding.groupSpinner.selectedItem as Group).groupId
        } else {
            CurrentUserHolder.currentUser?.id ?: ""
        }

        // Only roles marked selected in the adapter are sent; without an adapter the list is
        // empty.
        val roleIds = if (binding.roleList.adapter != null) {
            val adapter = binding.roleList.adapter as InstanceCreationRoleAdapter
            adapter.roles.filter { it.isSelected }.map { it.id }
        } else {
            emptyList()
        }

        val nameText = binding.nameField.text
        // An empty or null name field sends null rather than an empty string.
        val description = if (!nameText.isNullOrEmpty()) binding.nameField.text.toString() else null

        val ageGateEnabled = binding.ageGateCheck.isChecked

        val request = CreateInstanceRequest(
            fragment.worldId,
            accessType,
            fragment.selectedRegion,
            ownerId,
            roleIds,
            roles,
            ageGateEnabled,
            null,
            isInvitePlus,
            null,
            null,
            description
        )

        val call = ApiClients.instancesApi.createInstance(request)

        call.enqueue(CreateInstanceCallback(fragment))
        // The call is recorded after it is enqueued, so the fragment holds every call this
        // listener has started.
        fragment.pendingCalls.add(call)
    }
}
