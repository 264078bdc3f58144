/*
 * Shares one click listener between two uses, chosen by kind and its three untyped fields. Kind 0
 * moves the selection in a UserProfileCustomizationAdapter: payload is the option, target is the
 * view holder and owner is the adapter. Any other kind treats payload as a URL. It opens that URL
 * through the MainActivity in target and logs an analytics event with the URL and the id of the
 * Group in owner.
 */
package listeners2;

import kotlin.collections.MapsKt;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.groups.Group;
import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter;

import analytics.AmplitudeWrapper;

import kotlin.Pair;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object target;
    public final Object owner;

    public ClickActionListener(Object payload, Object target, Object owner, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object owner = this.owner;
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                UserProfileCustomizationAdapter.CustomizationOption option = (UserProfileCustomizationAdapter.CustomizationOption) payload;
                Intrinsics.checkNotNullParameter(option, "$option");
                UserProfileCustomizationAdapter.CustomizationItemViewHolder itemViewHolder = (UserProfileCustomizationAdapter.CustomizationItemViewHolder) target;
                Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                UserProfileCustomizationAdapter adapter = (UserProfileCustomizationAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                // Options that cannot be selected, and taps on the row that is already selected,
                // do nothing.
                if (option.getCanSelect()) {
                    int bindingAdapterPosition = itemViewHolder.getBindingAdapterPosition();
                    // The old selection is kept in previousPosition before it is overwritten, so the previous
                    // row and the new row are both redrawn.
                    int previousPosition = adapter.getSelectedPosition();
                    // Example: with row 2 selected, tapping row 5 sets the selection to 5, redraws
                    // rows 2 and 5, then passes the option to the onOptionSelect callback.
                    if (bindingAdapterPosition != previousPosition) {
                        adapter.setSelectedPosition(itemViewHolder.getBindingAdapterPosition());
                        adapter.notifyItemChanged(previousPosition);
                        adapter.notifyItemChanged(adapter.getSelectedPosition());
                        ((Function1) adapter.getOnOptionSelect()).invoke(option);
                        return;
                    }
                    return;
                }
                return;
            default:
                String url = (String) payload;
                MainActivity activity = (MainActivity) target;
                // ACTION_VIEW lets the system choose an app to show the parsed URL.
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                activity.startActivity(browserIntent);
                Group group = (Group) owner;
                // Event 9 is sent with two properties, the link URL and the group id, after the
                // activity has been started.
                AmplitudeWrapper.trackEvent(9, MapsKt.mapOf(new Pair<>(AmplitudeWrapper.EventProperty.LINKURL, url), new Pair<>(AmplitudeWrapper.EventProperty.GROUPID, group.getId())));
                return;
        }
    }
}
