/*
 * View binding for the challenge_reward layout: a LinearLayout root and eight required children.
 * inflate creates the layout, attaches it only on request, and passes it to bind. bind resolves
 * the children in field order and throws a NullPointerException naming the first id it cannot
 * find. Unlike the children, the root field is private and is reached only through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * Views of the sheet that shows a claimed badge (challenge_reward.xml).
 */
public final class ChallengeRewardBinding implements ViewBinding {
    /**
     * Private, unlike the child views, so callers reach it only through getRoot.
     */
    private final LinearLayout rootView;
    public final ImageView icon;
    public final ImageView sparkle1;
    public final ImageView sparkle2;
    public final ImageView sparkle3;
    public final ImageView sparkle4;
    public final TextView title;
    public final TextView info;
    public final AppCompatButton closeButton;

    public ChallengeRewardBinding(LinearLayout rootView, ImageView icon, ImageView sparkle1, ImageView sparkle2, ImageView sparkle3, ImageView sparkle4, TextView title, TextView info, AppCompatButton closeButton) {
        this.rootView = rootView;
        this.icon = icon;
        this.sparkle1 = sparkle1;
        this.sparkle2 = sparkle2;
        this.sparkle3 = sparkle3;
        this.sparkle4 = sparkle4;
        this.title = title;
        this.info = info;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
     */
    public static ChallengeRewardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.challenge_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChallengeRewardBinding bind(View rootView) {
        // Starts out holding the first id, and each later lookup overwrites it before searching.
        // After a break it therefore still names the view that was missing.
        int id = R.id.badge_icon;
        missingId: {
            // View.findViewById also checks the root itself, not just its descendants.
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.sparkle1;
            ImageView sparkle1 = rootView.findViewById(id);
            if (sparkle1 == null) {
                break missingId;
            }
            id = R.id.sparkle2;
            ImageView sparkle2 = rootView.findViewById(id);
            if (sparkle2 == null) {
                break missingId;
            }
            id = R.id.sparkle3;
            ImageView sparkle3 = rootView.findViewById(id);
            if (sparkle3 == null) {
                break missingId;
            }
            id = R.id.sparkle4;
            ImageView sparkle4 = rootView.findViewById(id);
            if (sparkle4 == null) {
                break missingId;
            }
            id = R.id.badge_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.badge_info;
            TextView info = rootView.findViewById(id);
            if (info == null) {
                break missingId;
            }
            id = R.id.badge_close_button;
            AppCompatButton closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }
            // The cast assumes the layout's root element is a LinearLayout. Any other root throws
            // ClassCastException rather than the missing-view error.
            return new ChallengeRewardBinding((LinearLayout) rootView, icon, sparkle1, sparkle2, sparkle3, sparkle4, title, info, closeButton);
        }
        // Reached only through a break. For example, a layout without badge_title fails on the
        // sixth lookup and the message names that entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
