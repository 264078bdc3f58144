/*
 * Handles a click on a group notification according to actionType. 1 opens the more-options menu
 * keyed by the notification's group id and type. Any other value, including 0, hides the
 * notification by id through hideNotificationV1. The notification is checked for non-null in each
 * branch before use.
 */
package app.ui.clicks3;

import android.view.View;

import com.lannetec.app.api.data.notifications.Notification;
import com.lannetec.app.core.notifications.NotificationManager2;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationGroupListener implements View.OnClickListener {
    public final Notification notification;
    public final int actionType;

    public NotificationGroupListener(Notification notification, int actionType) {
        this.notification = notification;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                Intrinsics.checkNotNullParameter(notification, "$notification");
                NotificationManager2.instance.hideNotificationV1(notification.getId());
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(notification, "$notification");
                String groupId = notification.getGroupId();
                String notificationType = notification.getType();
                // No username is passed here, and the group id takes the place that holds the
                // sender's user id in the user notification menu.
                NotificationManager2.showMoreMenu(groupId, notificationType, null);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(notification, "$notification");
                NotificationManager2.instance.hideNotificationV1(notification.getId());
                break;
            }
        }
        return;
    }
}
