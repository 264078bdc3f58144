/*
 * Click listener that acts on one notification by action code: 0 and 1 both hide it through
 * hideNotificationV1, 2 responds "reject", and any other value responds "delete". In every case
 * the notification is null-checked before its id is read and passed to
 * NotificationManager2.instance.
 */
package app.ui.clicks3;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.lannetec.app.api.data.notifications.Notification;
import com.lannetec.app.core.notifications.NotificationManager2;

public final class NotificationClickListener implements View.OnClickListener {
    public final Notification notification;

    /**
     * These codes differ from NotificationActionClickListener, where 0 means delete and the
     * default hides; the class in use decides what a code means.
     */
    public NotificationClickListener(Notification notification, int action) {
        this.action = action;
        this.notification = notification;
    }
    public final int action;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int viewType;
        String response;
        Notification current;
        String notificationId;
        NotificationManager2 manager;
        switch (action) {
            // The hide call takes only the id; the notification object itself is not passed on.
            case 0:
                current = this.notification;
                Intrinsics.checkNotNullParameter(current, "$notification");
                notificationId = current.getId();
                manager = NotificationManager2.instance;
                manager.hideNotificationV1(notificationId);
                return;
            // Same effect as case 0.
            case 1:
                current = this.notification;
                Intrinsics.checkNotNullParameter(current, "$notification");
                notificationId = current.getId();
                manager = NotificationManager2.instance;
                manager.hideNotificationV1(notificationId);
                return;
            case 2:
                response = "reject";
                current = this.notification;
                Intrinsics.checkNotNullParameter(current, "$notification");
                notificationId = current.getId();
                manager = NotificationManager2.instance;
                manager.respondToNotification(notificationId, response);
                return;
            // Any code above 2, or a negative one, sends "delete".
            default:
                response = "delete";
                current = this.notification;
                Intrinsics.checkNotNullParameter(current, "$notification");
                notificationId = current.getId();
                manager = NotificationManager2.instance;
                manager.respondToNotification(notificationId, response);
        }
    }
}
