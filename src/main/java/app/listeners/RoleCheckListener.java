/*
 * Keeps a list of group roles consistent after one role's checkbox changes. It records the new
 * state, clears conflicting selections, recomputes which roles must stay selected, then asks the
 * adapter to redraw. The first role in the adapter's list is handled apart from the rest. The list
 * must hold at least one role, since get(0) is read on every call.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class RoleCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final com.lannetec.app.api.data.groups.GroupRole role;
    public final com.lannetec.app.ui.sections.worldDetails.instances.InstanceCreationRoleAdapter adapter;

    public RoleCheckListener(com.lannetec.app.api.data.groups.GroupRole groupRole, com.lannetec.app.ui.sections.worldDetails.instances.InstanceCreationRoleAdapter instanceCreationRoleAdapter) {
        this.role = groupRole;
        this.adapter = instanceCreationRoleAdapter;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean checked) {
        com.lannetec.app.api.data.groups.GroupRole groupRole = this.role;
        com.lannetec.app.ui.sections.worldDetails.instances.InstanceCreationRoleAdapter instanceCreationRoleAdapter = this.adapter;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(instanceCreationRoleAdapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
        groupRole.setSelected(checked);
        // Checking or unchecking the everyone role deselects every other role; this loop runs
        // whatever the checked value is.
        if (groupRole.isEveryone()) {
            for (com.lannetec.app.api.data.groups.GroupRole role : instanceCreationRoleAdapter.getRoles()) {
                if (!kotlin.jvm.internal.Intrinsics.areEqual(role, groupRole)) {
                    role.setSelected(false);
                }
            }
        } else {
            // Any other change deselects the first role and lifts its must-select flag, treating
            // index 0 as the role that gives way.
            instanceCreationRoleAdapter.getRoles().get(0).setSelected(false);
            instanceCreationRoleAdapter.getRoles().get(0).setMustBeSelected(false);
        }
        ArrayList<com.lannetec.app.api.data.groups.GroupRole> arrayList = instanceCreationRoleAdapter.getRoles();
        // a selected role that is neither a management role nor "everyone"
        boolean ordinaryRoleSelected = false;
        // Example with roles [everyone, manager, member], where manager is a management role:
        // checking member sets ordinaryRoleSelected, so manager gets mustBeSelected true and
        // member gets false.
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator<com.lannetec.app.api.data.groups.GroupRole> it = instanceCreationRoleAdapter.getRoles().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                com.lannetec.app.api.data.groups.GroupRole role = it.next();
                if (role.isSelected() && !role.isManagementRole() && !role.isEveryone()) {
                    ordinaryRoleSelected = true;
                    break;
                }
            }
        }
        Iterator<com.lannetec.app.api.data.groups.GroupRole> it2 = instanceCreationRoleAdapter.getRoles().iterator();
        while (it2.hasNext()) {
            com.lannetec.app.api.data.groups.GroupRole role = it2.next();
            // Every role, including the first, is reset here. The first role's flag is overwritten
            // again below, so that step must stay after this loop.
            role.setMustBeSelected(role.isManagementRole() && ordinaryRoleSelected);
        }
        // any selected role other than "everyone"
        boolean otherRoleSelected = false;
        if (!instanceCreationRoleAdapter.getRoles().isEmpty()) {
            Iterator<com.lannetec.app.api.data.groups.GroupRole> it3 = instanceCreationRoleAdapter.getRoles().iterator();
            while (true) {
                if (!it3.hasNext()) {
                    break;
                }
                com.lannetec.app.api.data.groups.GroupRole role = it3.next();
                if (role.isSelected() && !role.isEveryone()) {
                    otherRoleSelected = true;
                    break;
                }
            }
        }
        // In the example, member is selected, so everyone may be left unchecked. When no role
        // other than everyone is selected, the first role must be selected.
        instanceCreationRoleAdapter.getRoles().get(0).setMustBeSelected(!otherRoleSelected);
        androidx.fragment.app.Fragment fragment = navigation.Navigator.INSTANCE.getRootLayoutFragment();
        if (fragment != null) {
            android.view.View view = fragment.getView();
            if (view != null) {
                // The redraw is posted to the root fragment's view. If there is no root fragment,
                // or it has no view, this call does not refresh the adapter.
                view.post(instanceCreationRoleAdapter::notifyDataSetChanged);
            }
        }
    }
}
