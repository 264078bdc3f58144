/*
 * Binds the group_instance_row layout: a LinearLayout root holding a title TextView and a
 * RecyclerView. inflate creates the tree and passes its root to bind. bind resolves the title,
 * then the list, and throws NullPointerException naming whichever is absent first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * Views of the home feed's group-instances row (group_instance_row.xml).
 */
public final class GroupInstanceRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final RecyclerView recycler;

    public GroupInstanceRowBinding(LinearLayout rootView, TextView title, RecyclerView recycler) {
        this.rootView = rootView;
        this.title = title;
        this.recycler = recycler;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true; otherwise it is used only for the
     * root's LayoutParams.
     */
    public static GroupInstanceRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_instance_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses a labeled block in which id always holds the id of the lookup in progress. If
     * group_instances_title is found but group_instances_recycler is not, the break leaves id at
     * the recycler and the message names it.
     */
    public static GroupInstanceRowBinding bind(View rootView) {
        int id = R.id.group_instances_title;
        missingId: {
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.group_instances_recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }
            return new GroupInstanceRowBinding((LinearLayout) rootView, title, recycler);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
