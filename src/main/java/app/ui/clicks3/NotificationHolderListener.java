/*
 * Opens a preview anchored on a notification list row when that row is clicked. actionType 0 shows
 * group details built from the notification's group id, title and message; any other value shows a
 * preview of the sending user. In both branches the view holder and the notification are checked
 * for non-null, and the holder's itemView is the anchor passed to the manager.
 */
package app.ui.clicks3;

import android.view.View;

import com.lannetec.app.api.data.notifications.Notification;
import com.lannetec.app.ui.sections.notifications.NotificationsDataAdapter;

import app.cosmetics.UserManager;
import app.group.GroupManager;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationHolderListener implements View.OnClickListener {
    public final NotificationsDataAdapter.NotificationDataAdapterViewHolder holder;
    public final Notification notification;
    public final int actionType;

    public NotificationHolderListener(NotificationsDataAdapter.NotificationDataAdapterViewHolder holder, Notification notification, int actionType) {
        this.holder = holder;
        this.notification = notification;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(notification, "$notification");
                GroupManager.Companion groupManager = GroupManager.instance;
                View itemView = holder.itemView;
                // itemView is checked for non-null before it goes to the group manager, so a
                // holder without a bound row view throws here instead of opening details.
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                groupManager.showGroupDetails(itemView, notification.getGroupId(), notification.getTitle(), notification.getMessage());
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(notification, "$notification");
                UserManager userManager = UserManager.instance;
                View itemView = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                userManager.showUserPreview(itemView, notification.getSenderUserId());
                break;
            }
        }
        return;
    }
}
