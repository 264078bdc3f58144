/*
 * Click listener for one notification's menu actions: 0 and any unlisted code respond "delete", 1
 * opens the more menu for the sender, 2 opens it for the notification's group, and 3 hides the
 * notification through hideNotificationV1. Every case null-checks the notification before reading
 * it.
 */
package app.ui.clicks3;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.lannetec.app.api.data.notifications.Notification;
import com.lannetec.app.core.notifications.NotificationManager2;

public final class NotificationMenuClickListener implements View.OnClickListener {
    public final Notification notification;

    /**
     * Valid codes are 0 to 3; every other value, negative ones included, falls to the delete
     * branch.
     */
    public NotificationMenuClickListener(Notification notification, int action) {
        this.action = action;
        this.notification = notification;
    }
    public final int action;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                String deleteResponse = "delete";
                Notification deleted = this.notification;
                Intrinsics.checkNotNullParameter(deleted, "$notification");
                String deletedId = deleted.getId();
                NotificationManager2.instance.respondToNotification(deletedId, deleteResponse);
                return;
            case 1:
                Notification fromSender = this.notification;
                Intrinsics.checkNotNullParameter(fromSender, "$notification");
                // The sender's id, the notification type and the sender's name are passed in that
                // order.
                String senderUserId = fromSender.getSenderUserId();
                String senderType = fromSender.getType();
                String senderUsername = fromSender.getSenderUsername();
                NotificationManager2.showMoreMenu(senderUserId, senderType, senderUsername);
                return;
            case 2:
                Notification fromGroup = this.notification;
                Intrinsics.checkNotNullParameter(fromGroup, "$notification");
                // The group variant passes the group id in the sender id's slot and null for the
                // name.
                String groupId = fromGroup.getGroupId();
                String groupType = fromGroup.getType();
                NotificationManager2.showMoreMenu(groupId, groupType, null);
                return;
            case 3:
                Notification hidden = this.notification;
                Intrinsics.checkNotNullParameter(hidden, "$notification");
                // Only the id is passed to the hide call.
                String hiddenId = hidden.getId();
                NotificationManager2.instance.hideNotificationV1(hiddenId);
                return;
            // Same response as case 0.
            default:
                String defaultResponse = "delete";

                Notification current = this.notification;
                Intrinsics.checkNotNullParameter(current, "$notification");
                String currentId = current.getId();
                NotificationManager2.instance.respondToNotification(currentId, defaultResponse);
        }
    }
}
