/*
 * Binds the instance_creation form: a title and close button, a RadioGroup and six access radio
 * buttons, an extra-options layout with group and instance-type spinners and a role list, a region
 * layout with four region buttons, a name field, an age-gate check box and a create button.
 * Callers inflate through the three-argument inflate, which delegates to bind. bind looks up every
 * child first, then verifies them one by one and throws on the first absent view, so a binding
 * returned by bind has no null field. Every field is public and final, giving callers direct
 * access without further lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/instance_creation.xml (written by hand).
 */
public final class InstanceCreationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final ImageButton closeButton;
    public final RadioGroup accessGroup;
    public final RadioButton accessPublic;
    /**
     * Holds the radio button with id button_access_hidden.
     */
    public final RadioButton accessFriendsPlus;
    public final RadioButton accessFriends;
    public final RadioButton accessInvitePlus;
    /**
     * Holds the radio button with id button_access_friends_plus.
     */
    public final RadioButton accessInvite;
    /**
     * The radio button with id button_access_group, distinct from accessGroup, the RadioGroup with
     * id instance_creation_access.
     */
    public final RadioButton accessGroupButton;
    public final LinearLayout extraOptions;
    public final Spinner groupSpinner;
    public final Spinner instanceTypeSpinner;
    public final RecyclerView roleList;
    public final LinearLayout regionLayout;
    public final Button regionUs;
    public final Button regionUse;
    public final Button regionEu;
    public final Button regionJp;
    public final EditText nameField;
    public final CheckBox ageGateCheck;
    public final Button createButton;

    /**
     * Parameters follow the field declaration order exactly, and bind passes its lookups in that
     * same order; with six RadioButtons and five Buttons among them, reordering either the
     * parameters or bind's arguments would still compile while wiring views to the wrong fields.
     */
    public InstanceCreationBinding(LinearLayout rootView, TextView titleText, ImageButton closeButton, RadioGroup accessGroup, RadioButton accessPublic, RadioButton accessFriendsPlus, RadioButton accessFriends, RadioButton accessInvitePlus, RadioButton accessInvite, RadioButton accessGroupButton, LinearLayout extraOptions, Spinner groupSpinner, Spinner instanceTypeSpinner, RecyclerView roleList, LinearLayout regionLayout, Button regionUs, Button regionUse, Button regionEu, Button regionJp, EditText nameField, CheckBox ageGateCheck, Button createButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.accessGroup = accessGroup;
        this.accessPublic = accessPublic;
        this.accessFriendsPlus = accessFriendsPlus;
        this.accessFriends = accessFriends;
        this.accessInvitePlus = accessInvitePlus;
        this.accessInvite = accessInvite;
        this.accessGroupButton = accessGroupButton;
        this.extraOptions = extraOptions;
        this.groupSpinner = groupSpinner;
        this.instanceTypeSpinner = instanceTypeSpinner;
        this.roleList = roleList;
        this.regionLayout = regionLayout;
        this.regionUs = regionUs;
        this.regionUse = regionUse;
        this.regionEu = regionEu;
        this.regionJp = regionJp;
        this.nameField = nameField;
        this.ageGateCheck = ageGateCheck;
        this.createButton = createButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InstanceCreationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InstanceCreationBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static InstanceCreationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so the layout gets parent's layout params without
        // being added; the explicit addView then attaches it, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.instance_creation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InstanceCreationBinding bind(View root) {
        // Every view is found first and checked afterwards, so a missing view does not stop the
        // remaining lookups; only the order of the checks below decides which id the exception
        // reports.
        TextView titleText = ViewBindings.findChildViewById(root, R.id.instance_creation_title);
        ImageButton closeButton = ViewBindings.findChildViewById(root, R.id.instance_creation_close);
        RadioGroup accessGroup = ViewBindings.findChildViewById(root, R.id.instance_creation_access);
        RadioButton accessPublic = ViewBindings.findChildViewById(root, R.id.button_access_public);
        RadioButton accessFriendsPlus = ViewBindings.findChildViewById(root, R.id.button_access_hidden);
        RadioButton accessFriends = ViewBindings.findChildViewById(root, R.id.button_access_friends);
        RadioButton accessInvitePlus = ViewBindings.findChildViewById(root, R.id.button_access_invite_plus);
        RadioButton accessInvite = ViewBindings.findChildViewById(root, R.id.button_access_friends_plus);
        RadioButton accessGroupButton = ViewBindings.findChildViewById(root, R.id.button_access_group);
        LinearLayout extraOptions = ViewBindings.findChildViewById(root, R.id.instance_creation_extra_options);
        Spinner groupSpinner = ViewBindings.findChildViewById(root, R.id.instance_creation_group_spinner);
        Spinner instanceTypeSpinner = ViewBindings.findChildViewById(root, R.id.instance_creation_type_spinner);
        RecyclerView roleList = ViewBindings.findChildViewById(root, R.id.instance_creation_role_list);
        LinearLayout regionLayout = ViewBindings.findChildViewById(root, R.id.instance_creation_regions);
        Button regionUs = ViewBindings.findChildViewById(root, R.id.instance_creation_region_us);
        Button regionUse = ViewBindings.findChildViewById(root, R.id.instance_creation_region_use);
        Button regionEu = ViewBindings.findChildViewById(root, R.id.instance_creation_region_eu);
        Button regionJp = ViewBindings.findChildViewById(root, R.id.instance_creation_region_jp);
        EditText nameField = ViewBindings.findChildViewById(root, R.id.instance_creation_name);
        CheckBox ageGateCheck = ViewBindings.findChildViewById(root, R.id.instance_creation_age_gate);
        Button createButton = ViewBindings.findChildViewById(root, R.id.instance_creation_create);
        // Checks follow the lookup order. Example: if instance_creation_region_eu and
        // instance_creation_name are both absent, regionEu's check fails first, so the message
        // ends in a resource name of the form package:id/instance_creation_region_eu and nameField
        // is never checked.
        if (titleText == null) throw missing(root, R.id.instance_creation_title);
        if (closeButton == null) throw missing(root, R.id.instance_creation_close);
        if (accessGroup == null) throw missing(root, R.id.instance_creation_access);
        if (accessPublic == null) throw missing(root, R.id.button_access_public);
        if (accessFriendsPlus == null) throw missing(root, R.id.button_access_hidden);
        if (accessFriends == null) throw missing(root, R.id.button_access_friends);
        if (accessInvitePlus == null) throw missing(root, R.id.button_access_invite_plus);
        if (accessInvite == null) throw missing(root, R.id.button_access_friends_plus);
        if (accessGroupButton == null) throw missing(root, R.id.button_access_group);
        if (extraOptions == null) throw missing(root, R.id.instance_creation_extra_options);
        if (groupSpinner == null) throw missing(root, R.id.instance_creation_group_spinner);
        if (instanceTypeSpinner == null) throw missing(root, R.id.instance_creation_type_spinner);
        if (roleList == null) throw missing(root, R.id.instance_creation_role_list);
        if (regionLayout == null) throw missing(root, R.id.instance_creation_regions);
        if (regionUs == null) throw missing(root, R.id.instance_creation_region_us);
        if (regionUse == null) throw missing(root, R.id.instance_creation_region_use);
        if (regionEu == null) throw missing(root, R.id.instance_creation_region_eu);
        if (regionJp == null) throw missing(root, R.id.instance_creation_region_jp);
        if (nameField == null) throw missing(root, R.id.instance_creation_name);
        if (ageGateCheck == null) throw missing(root, R.id.instance_creation_age_gate);
        if (createButton == null) throw missing(root, R.id.instance_creation_create);
        // The cast requires the layout root to be a LinearLayout; any other root type throws
        // ClassCastException after all checks have passed.
        return new InstanceCreationBinding((LinearLayout) root, titleText, closeButton, accessGroup, accessPublic, accessFriendsPlus, accessFriends, accessInvitePlus, accessInvite, accessGroupButton, extraOptions, groupSpinner, instanceTypeSpinner, roleList, regionLayout, regionUs, regionUse, regionEu, regionJp, nameField, ageGateCheck, createButton);
    }

    /**
     * Only builds the exception, which the caller throws; getResourceName turns the int id into a
     * readable package:type/name string and itself throws Resources.NotFoundException if root's
     * resources do not know the id.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
