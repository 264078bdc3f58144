package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lannetec.app.R;

/**
 * A group card (layout group_card): banner and icon with their loading spinners, the group's
 * name, its member count and the "representing" badge. The card is the root.
 */
public final class GroupCardBinding implements ViewBinding {
    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final ProgressBar bannerProgress;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ProgressBar iconProgress;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final TextView memberCount;

    @NonNull
    public final TextView representingBadge;

    private GroupCardBinding(@NonNull CardView card) {
        this.card = card;
        this.bannerImage = card.findViewById(R.id.banner_image);
        this.bannerProgress = card.findViewById(R.id.banner_progress);
        this.iconImage = card.findViewById(R.id.icon_image);
        this.iconProgress = card.findViewById(R.id.icon_progress);
        this.groupName = card.findViewById(R.id.group_name_text);
        this.memberCount = card.findViewById(R.id.member_count);
        this.representingBadge = card.findViewById(R.id.representing_badge);
    }

    /** Inflates a card for parent without attaching it (the list attaches it). */
    @NonNull
    public static GroupCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return new GroupCardBinding((CardView) inflater.inflate(R.layout.group_card, parent, false));
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return card;
    }
}
