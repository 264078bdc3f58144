/*
 * Click listener whose action code selects one of three behaviors: opening a report dialog from a
 * notifications sheet, opening a link and tracking it, or selecting an avatar in a picker list.
 * The three Object fields are cast in onClick to the types the chosen case expects, so a mismatch
 * throws ClassCastException at click time.
 */
package app.ui.clicks3;

import analytics.AmplitudeWrapper;
import app.moderation.ReportManager;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.groups.Group;
import com.lannetec.app.api.data.ips.IPSOnboardingAvatar;
import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.sections.avatars.AvatarPickerListAdapter;
import com.lannetec.app.ui.sections.avatars.AvatarPickerListAdapterListener;
import com.lannetec.app.ui.sections.notifications.NotificationsMoreFragment;

import java.util.Map;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object text;
    public final Object extra;
    /**
     * 0 selects the report dialog, 1 the link, and any other value the avatar picker.
     */
    public final int action;

    public ActionClickListener(Object target, Object text, Object extra, int index) {
        this.action = index;
        this.target = target;
        this.text = text;
        this.extra = extra;
    }

    /**
     * Fixes action 1: text is the URL to open, target is the activity that starts it, and extra is
     * the group whose id is logged.
     */
    public ActionClickListener(String text, MainActivity target, Group extra) {
        this.action = 1;
        this.text = text;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object extraObj;
        Object targetObj;
        Object textObj;
        switch (action) {
            // Action 0 expects a NotificationsMoreFragment target and String text and extra. It
            // calls dismiss on the sheet, then opens the report dialog with type 3.
            case 0:
                String label = (String) text;
                String value = (String) extra;
                NotificationsMoreFragment sheet = (NotificationsMoreFragment) target;
                sheet.dismiss();
                ReportManager.INSTANCE.openReportDialog(3, label, value);
                return;
            case 1:
                targetObj = text;
                String linkUrl = (String) targetObj;

                textObj = target;
                MainActivity mainActivity = (MainActivity) textObj;
                // The view intent is started before the event is tracked, so if startActivity
                // throws, nothing is logged.
                extraObj = new Intent("android.intent.action.VIEW", Uri.parse(linkUrl));
                mainActivity.startActivity((Intent) extraObj);

                AmplitudeWrapper.EventProperty linkProp = AmplitudeWrapper.EventProperty.LINKURL;
                targetObj = linkUrl;

                // The event carries two properties, the link URL and the group's id, and is passed
                // to trackEvent with event code 9.
                Pair[] pairs = new Pair[2];
                Pair linkPair = new Pair<>(linkProp, targetObj);

                pairs[0] = linkPair;

                textObj = AmplitudeWrapper.EventProperty.GROUPID;
                targetObj = extra;

                Group group = (Group) targetObj;
                targetObj = group.getId();

                pairs[1] = new Pair<>(textObj, targetObj);
                Map properties = MapsKt.mapOf(pairs);
                AmplitudeWrapper.INSTANCE.trackEvent(9, properties);
                return;
            default:
                targetObj = text;
                extraObj = extra;
                textObj = target;

                // Here target must be the adapter, text the chosen avatar, and extra the view
                // holder that was clicked.
                AvatarPickerListAdapter adapter = (AvatarPickerListAdapter) textObj;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                IPSOnboardingAvatar ipsOnboardingAvatar = (IPSOnboardingAvatar) targetObj;

                AvatarPickerListAdapter.AvatarViewHolder avatarViewHolder = (AvatarPickerListAdapter.AvatarViewHolder) extraObj;

                AvatarPickerListAdapterListener listener = adapter.getListener();
                // The listener is optional; when it is null, the selection below is still updated
                // and redrawn.
                if (listener != null) {
                    listener.onAvatarSelected(ipsOnboardingAvatar);
                }

                // Both the old and the new positions are redrawn, old first. If they are
                // equal, the same position is redrawn twice.
                int previousPosition = adapter.getSelectedPosition();
                // The holder's binding-adapter position is read at click time, and the old
                // selection was saved first so that it can be redrawn.
                adapter.setSelectedPosition(avatarViewHolder.getBindingAdapterPosition());
                adapter.notifyItemChanged(previousPosition);
                int newPosition = adapter.getSelectedPosition();
                adapter.notifyItemChanged(newPosition);

                return;
        }
    }
}
