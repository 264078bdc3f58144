/*
 * Holds the views of one group-instance entry (group_instance_item layout): a header with the
 * group's circular icon and name, then a thumbnail, world name, region flag, type label, badge,
 * size text and an action button. inflate inflates the layout and calls bind. bind finds the ten
 * children by id in a fixed order and stops at the first one not found, throwing
 * NullPointerException that names it. The root is reached only through getRoot; each child is a
 * public final field set once by the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of one group instance in a list (group_instance_item.xml).
 */
public final class GroupInstanceItemBinding implements ViewBinding {
    /**
     * Private, unlike the children, so getRoot is the only way to read it.
     */
    private final LinearLayout rootView;
    public final LinearLayout groupHeader;
    public final CircleImageView groupIcon;
    public final TextView groupName;
    public final ImageView thumbnail;
    public final TextView worldName;
    public final ImageView regionFlag;
    public final TextView typeLabel;
    public final ImageView badge;
    public final TextView sizeText;
    public final AppCompatButton actionView;

    public GroupInstanceItemBinding(LinearLayout rootView, LinearLayout groupHeader, CircleImageView groupIcon, TextView groupName, ImageView thumbnail, TextView worldName, ImageView regionFlag, TextView typeLabel, ImageView badge, TextView sizeText, AppCompatButton actionView) {
        this.rootView = rootView;
        this.groupHeader = groupHeader;
        this.groupIcon = groupIcon;
        this.groupName = groupName;
        this.thumbnail = thumbnail;
        this.worldName = worldName;
        this.regionFlag = regionFlag;
        this.typeLabel = typeLabel;
        this.badge = badge;
        this.sizeText = sizeText;
        this.actionView = actionView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload here, so callers always pass parent and the flag. parent must be
     * non-null when attachToParent is true.
     */
    public static GroupInstanceItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_instance_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the ids one at a time inside the labeled block missingId. Before each lookup, id is
     * set to the id being searched, so a null result breaks out with id still naming that view.
     * For example, if group_header is found but group_instance_group_icon is not, the break leaves
     * id equal to group_instance_group_icon and no later id is looked up. The block's only normal
     * exit is the return, so reaching the throw means a lookup returned null.
     */
    public static GroupInstanceItemBinding bind(View rootView) {
        // Seeded with the first id so the message is correct if the very first lookup fails.
        int id = R.id.group_header;
        missingId: {
            LinearLayout groupHeader = rootView.findViewById(id);
            if (groupHeader == null) {
                break missingId;
            }
            id = R.id.group_instance_group_icon;
            CircleImageView groupIcon = rootView.findViewById(id);
            if (groupIcon == null) {
                break missingId;
            }
            id = R.id.group_instance_group_name;
            TextView groupName = rootView.findViewById(id);
            if (groupName == null) {
                break missingId;
            }
            id = R.id.group_instance_thumbnail;
            ImageView thumbnail = rootView.findViewById(id);
            if (thumbnail == null) {
                break missingId;
            }
            id = R.id.group_instance_world_name;
            TextView worldName = rootView.findViewById(id);
            if (worldName == null) {
                break missingId;
            }
            id = R.id.group_instance_region_flag;
            ImageView regionFlag = rootView.findViewById(id);
            if (regionFlag == null) {
                break missingId;
            }
            id = R.id.group_instance_type_label;
            TextView typeLabel = rootView.findViewById(id);
            if (typeLabel == null) {
                break missingId;
            }
            id = R.id.group_instance_badge;
            ImageView badge = rootView.findViewById(id);
            if (badge == null) {
                break missingId;
            }
            id = R.id.group_instance_size_text;
            TextView sizeText = rootView.findViewById(id);
            if (sizeText == null) {
                break missingId;
            }
            id = R.id.group_instance_action;
            AppCompatButton actionView = rootView.findViewById(id);
            if (actionView == null) {
                break missingId;
            }
            // View.findViewById also tests rootView itself, not only its descendants. The cast
            // throws ClassCastException if the layout's top element is not a LinearLayout.
            return new GroupInstanceItemBinding((LinearLayout) rootView, groupHeader, groupIcon, groupName, thumbnail, worldName, regionFlag, typeLabel, badge, sizeText, actionView);
        }
        // concat joins the fixed prefix with the readable resource name of whichever id was being
        // looked up when the block broke.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
