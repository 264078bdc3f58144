/*
 * Click listener that sends one response for a single notification, chosen by action code: 0 and 2
 * respond "delete", 1 responds "reject", and any other value hides the notification through
 * hideNotificationV1. Every case null-checks the notification before reading its id.
 */
package app.ui.clicks3;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.lannetec.app.api.data.notifications.Notification;
import com.lannetec.app.core.notifications.NotificationManager2;

public final class NotificationActionClickListener implements View.OnClickListener {
    public final Notification notification;

    /**
     * The same action code means different responses in the other notification listeners, so
     * callers must use this class's mapping.
     */
    public NotificationActionClickListener(Notification notification, int action) {
        this.action = action;
        this.notification = notification;
    }
    public final int action;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int viewTypeTitle;
        Notification notification;
        String notificationId;
        switch (action) {
            case 0:
                String deleteV2 = "delete";
                notification = this.notification;
                Intrinsics.checkNotNullParameter(notification, "$notification");
                notificationId = notification.getId();
                NotificationManager2.instance.respondToNotification(notificationId, deleteV2);
                return;
            case 1:
                String rejectV2 = "reject";
                notification = this.notification;
                Intrinsics.checkNotNullParameter(notification, "$notification");
                notificationId = notification.getId();
                NotificationManager2.instance.respondToNotification(notificationId, rejectV2);
                return;
            // Identical in effect to case 0; both codes send "delete".
            case 2:
                String deleteV2Recheck = "delete";
                notification = this.notification;
                Intrinsics.checkNotNullParameter(notification, "$notification");
                notificationId = notification.getId();
                NotificationManager2.instance.respondToNotification(notificationId, deleteV2Recheck);
                return;
            // Every code outside 0 to 2 hides rather than responds, so an unexpected code hides
            // the notification.
            default:
                notification = this.notification;
                Intrinsics.checkNotNullParameter(notification, "$notification");
                notificationId = notification.getId();
                NotificationManager2.instance.hideNotificationV1(notificationId);
        }
    }
}
